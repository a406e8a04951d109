/*
 * Scans QR codes from the back camera's live preview. onResume opens the camera, binds its preview
 * to the preview_view surface and registers this activity as the per-frame callback. Each frame
 * passes through ZXing's luminance source, hybrid binarizer and QRCodeReader. The first frame that
 * decodes releases the camera and writes the text into contents_text_view; frames without a code
 * are ignored. onResume, onPreviewFrame and onPause share the camera field, and releaseCamera
 * nulls it, so the release from onPause after a successful scan does nothing.
 */
package idg.business.cio;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * QR scanner started by QR.qr. It decodes the back camera's preview frames until one holds a QR
 * code, then stops the camera and shows the code's text.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
	/**
	 * Package-private so QrTest can reach the opened camera; it is null before onResume and after
	 * any release.
	 */
	Camera camera;
	private final QRCodeReader qrReader = new QRCodeReader();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_barcode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
		} catch (IOException e) {
			System.out.println("preview display:" + e);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	/**
	 * Decodes one NV21 frame at the camera's preview size. A frame without a code keeps the scan
	 * going.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Read on every frame rather than cached, so a preview size set after onResume still
		// matches the buffer; at 240×240 the luminance plane is the first 57,600 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The crop covers the whole frame, and the final false keeps the image unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = qrReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Releasing first clears the preview callback, so no further frames arrive after a
			// code is found.
			releaseCamera();
			((TextView) findViewById(R.id.contents_text_view)).setText(result.getText());
		} catch (ReaderException e) {
			// no QR code in this frame
		} finally {
			// Runs on both the decoded and the failed path, so no reader state carries over to the
			// next frame.
			qrReader.reset();
		}
	}

	@Override
	protected void onPause() {
		// Frees the camera whenever the activity leaves the foreground; onResume opens it again.
		releaseCamera();
		super.onPause();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
