/*
 * Drives CaptureActivity end to end with Robolectric's camera shadow. The QR tab's scan button
 * starts the scanner, and the test fixes a 240×240 preview size and hands synthetic NV21 frames to
 * the registered callback. A blank frame must leave the camera running and the text empty. A frame
 * drawn from a ZXing-encoded QR matrix must put the encoded text on screen and release the camera.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The QR-Scan tab starts the scanner, which decodes the camera's preview frames. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {
	static final int SIZE = 240;

	/** An NV21 frame: the luminance plane, then the chroma at 128. */
	static byte[] frame(BitMatrix code) {
		// 240×240 luminance bytes plus half as many chroma bytes: 57,600 + 28,800 = 86,400.
		byte[] frame = new byte[SIZE * SIZE * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// Dark modules become 0 and all other pixels 255, so a null code gives an
				// all-white plane; the chroma half keeps the 128 fill.
				frame[y * SIZE + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void scannerShowsTheDecodedCode() throws Exception {
		MainTab main = launch();
		QR qr = (QR) tab(main, 3);
		CaptureActivity scanner = tap(qr, R.id.scan, CaptureActivity.class);
		assertEquals(R.drawable.scanbutton2, background(qr.findViewById(R.id.scan)));

		Camera camera = scanner.camera;
		Camera.Parameters parameters = camera.getParameters();
		// Must equal SIZE, because onPreviewFrame reads the frame size from the camera parameters.
		parameters.setPreviewSize(SIZE, SIZE);
		camera.setParameters(parameters);
		assertTrue(shadowOf(camera).isPreviewing());

		shadowOf(camera).invokePreviewCallback(frame(null));
		assertFalse(shadowOf(camera).isReleased());
		TextView contents = (TextView) scanner.findViewById(R.id.contents_text_view);
		assertEquals("", contents.getText().toString());

		BitMatrix code = new QRCodeWriter().encode(BASE + "qr", BarcodeFormat.QR_CODE, SIZE, SIZE);
		shadowOf(camera).invokePreviewCallback(frame(code));
		assertEquals(BASE + "qr", contents.getText().toString());
		// Release happens only on a successful decode, which is why the blank frame above left the
		// camera open.
		assertTrue(shadowOf(camera).isReleased());
	}
}
