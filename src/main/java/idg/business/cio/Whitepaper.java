/*
 * Whitepaper page in a WebView, with the shared orientation rule from MyApp.orient applied on
 * create and on each configuration change. The base URL and its back URL are caught: both finish
 * the activity, and the base URL also switches the shared TabHost to its first tab and shows its
 * tab bar. All other links load in place. The home button finishes and returns to the first tab,
 * and the back button walks the WebView history and finishes at its start.
 */
package idg.business.cio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

public class Whitepaper extends Activity
{
	private ProgressDialog progressBar;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  final MyApp appState = ((MyApp)getApplicationContext());
	  // orient 1 lets the system choose the orientation, and any other value keeps portrait.
	  if(appState.orient==1)
	  {
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	  }
	  else
	  {
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  }
	}
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.whitepaper);
		
		final MyApp appState = ((MyApp)getApplicationContext());
		
		if(appState.orient==1)
		  {
			  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		  }
		  else
		  {
			  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  }
		
		final WebView webView = (WebView)findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		
		
		 
		progressBar =  ProgressDialog.show(Whitepaper.this, "", 
                "Lädt Inhalte, bitte warten...", true);
		
		
		webView.setWebViewClient(new WebViewClient()
		{
			
			
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				// erg starts true, so both caught URLs are blocked. Only the final else gives the
				// link to the WebView.
				boolean erg = true;

				if(url.equals(getResources().getString(R.string.base_url)))
				{
					//Close activity and go back to TabView
					finish();
					
					// finish() only marks the activity as done, so the code after it still runs
					// and updates the shared TabHost.
					final MyApp appState = ((MyApp)getApplicationContext());
					appState.tab.setCurrentTab(0);
					TabWidget tabWidget = appState.tab.getTabWidget();
					tabWidget.setVisibility(View.VISIBLE);
				}
				else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back"))
				{
					//Close activity and go back to TabView
					finish();
				}
				else
				{
					erg = false;
				}
				
				return erg;
			}

			public void onPageFinished(WebView view, String url) { 
				
				// Dismiss the progressbar after the page finished loading
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
		}
		});
		// The start page is fixed and does not come from appState.addy.
		webView.loadUrl("http://www.news-app.example/whitepaper_mobile/index.php");
	}
	
	//OnClicks der Buttons
	public void home(View v)
	{
		// Unlike back, home always leaves this activity, whatever history the WebView has.
		finish();
		final MyApp appState = ((MyApp)getApplicationContext());
		appState.tab.setCurrentTab(0);
		TabWidget tabWidget = appState.tab.getTabWidget();
		tabWidget.setVisibility(View.VISIBLE);	
	}
	public void back(View v)
	{
		// When the WebView has no history, back closes the activity but, unlike home, does not
		// change the current tab.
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
