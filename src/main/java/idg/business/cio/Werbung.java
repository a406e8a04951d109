/*
 * Opens the URL that another activity stored in MyApp.addy before starting this one, in a WebView
 * zoomed out to half scale. Links whose path ends in .mp4 or .3gp go to an external video player.
 * All other links load in the same WebView, and the back button steps through its history before
 * it closes the activity.
 */
package idg.business.cio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class Werbung extends Activity {
	
	
private ProgressDialog progressBar;
	
	private static final FrameLayout.LayoutParams ZOOM_PARAMS =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM); 
	
	
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.werbung);
		
		WebView webView = (WebView)findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		// 50 means the page starts at 50 percent scale, and built-in zoom controls are turned off
		// below.
		webView.setInitialScale(50);
		
	
		webView.getSettings().setBuiltInZoomControls(false);	
		

		 
		progressBar =  ProgressDialog.show(Werbung.this, "", 
                "Lädt Inhalte,bitte warten...", true);
		
		final MyApp appState = ((MyApp)getApplicationContext());
		
		webView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				boolean erg = false;
				
				System.out.println("url"+url);
				
				String []link = url.split("\\?");
				
				System.out.println("link"+link[0]);
				
				if(link[0].endsWith(".mp4") || link[0].endsWith(".3gp"))
				{
					 Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setDataAndType(Uri.parse(url), "video/*");
				     
				      view.getContext().startActivity(i);
				      erg = true;
				}
				
				
				return erg;
			}

			
			public void onPageFinished(WebView view, String url) { 
				
				// Dismis the progressbar after the page finished loading
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
				

				
		}
		});
		// appState.addy must already be set by the caller. Technologie sets it just before
		// startActivity.
		webView.loadUrl(appState.addy);
	}
	
	/**
	 * Goes back one page in the WebView while it has history. On the first page, it closes the
	 * activity.
	 */
	public void back(View v)
	{
		
		WebView webView = (WebView)findViewById(R.id.webview);
		if(webView.canGoBack())
		{
		   webView.goBack();
		}
		else
		{
		    finish();
		}
	}	
}
