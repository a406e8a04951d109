/*
 * Whitepaper page that works like Whitepaper for loading, orientation and URL handling. Its
 * buttons differ in one way: they never finish the activity. home switches the shared TabHost to
 * its first tab and shows its tab bar, and back does the same once the WebView has no history
 * left.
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

public class Whitepaper2 extends Activity
{
	private ProgressDialog progressBar;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  final MyApp appState = ((MyApp)getApplicationContext());
	  // Same orientation rule as in onCreate. orient 1 leaves the orientation free, and any other
	  // value locks portrait.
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
		
		
		 
		progressBar =  ProgressDialog.show(Whitepaper2.this, "", 
                "Lädt Inhalte, bitte warten...", true);
		
		
		webView.setWebViewClient(new WebViewClient()
		{
			
			
			// Unlike the buttons below, both caught URLs still call finish. The base URL also
			// resets the tab to the first one.
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				boolean erg = true;

				if(url.equals(getResources().getString(R.string.base_url)))
				{
					//Close activity and go back to TabView
					finish();
					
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
				
				// false only for links other than the two caught URLs, which then load in this
				// WebView.
				return erg;
			}

			public void onPageFinished(WebView view, String url) { 
				
				// Dismiss the progressbar after the page finished loading
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
		}
		});
		webView.loadUrl("http://www.news-app.example/whitepaper_mobile/index.php");
	}
	
	//OnClicks der Buttons
	public void home(View v)
	{
		
		//Go back to TabView
		final MyApp appState = ((MyApp)getApplicationContext());
		// The activity stays alive in its tab, so returning to it later shows the same page and
		// history.
		appState.tab.setCurrentTab(0);
		TabWidget tabWidget = appState.tab.getTabWidget();
		tabWidget.setVisibility(View.VISIBLE);	
	}
	public void back(View v)
	{
		WebView webView = (WebView)findViewById(R.id.webview);
		// Each press goes back one page. When there are no more pages, the press only switches
		// tabs, and the activity remains open.
		if(webView.canGoBack())
		{
		    webView.goBack();
		}
		else
		{
			//Go back to TabView
			final MyApp appState = ((MyApp)getApplicationContext());
			appState.tab.setCurrentTab(0);
			TabWidget tabWidget = appState.tab.getTabWidget();
			tabWidget.setVisibility(View.VISIBLE);
		}
	}
}
