/*
 * Shows one saved bookmark in a WebView with JavaScript enabled. The address comes from
 * appState.thisaddy, which Bookmarks sets before starting this screen. History, form data and
 * cache are cleared before loading. A progress dialog stays up until a page finishes, and links
 * keep loading inside the same view. home returns to the first tab; back just closes the screen.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

public class Bookmarkview extends Activity
{
	private MyProgressDialog progressBar; 

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// re-apply the orientation chosen in the settings
		super.onConfigurationChanged(newConfig);
		final MyApp appState = ((MyApp) getApplicationContext());
		if (appState.orient == 1)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.bookmarkview);

		final MyApp appState = ((MyApp) getApplicationContext());
		if (appState.orient == 1)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		WebView wvc = (WebView) findViewById(R.id.webview);
		wvc.getSettings().setJavaScriptEnabled(true);
		progressBar = MyProgressDialog.show(Bookmarkview.this, "", "Lädt Inhalte,bitte warten...");
		wvc.clearHistory();
		wvc.clearFormData();
		wvc.clearCache(true);
		wvc.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false; // let the WebView load the URL itself
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished runs for every loaded page, so the isShowing check ensures
				// dismiss is called only while the dialog is still up.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
			}
		});

		wvc.loadUrl(appState.thisaddy);


	}	
	public void home(View v) {

		finish();
		final MyApp appState = ((MyApp) getApplicationContext());
		appState.tab.setCurrentTab(0);
		TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
		t.setVisibility(View.VISIBLE); // Make it visible
	}

	public void back(View v)
	{
		finish();
	}

}
