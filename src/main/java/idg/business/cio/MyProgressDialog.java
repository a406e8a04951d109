/*
 * Extends ProgressDialog with a static show factory that builds, titles, sets indeterminate and
 * displays the dialog in one call, returning it so the caller can dismiss it later.
 */
package idg.business.cio;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog the web screens show while a page loads.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	/**
	 * Creates, shows and returns an indeterminate dialog with the given title and message.
	 */
	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		// Shown before returning, so callers always receive a visible dialog.
		dialog.show();
		return dialog;
	}
}
