/*
 * Loads a fixed whitepaper page in a WebView, with a loading dialog that closes after the first
 * finished page. The home and back buttons only switch the shared TabHost to its first tab and
 * show its tab bar. They never call finish and never step through the WebView's history.
 */
package idg.business.cio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

/**
 * Whitepaper start page inside a tab. The base URL and the back URL switch to the first tab and
 * reload the start page in place of the tapped one, without finishing this activity.
 */
public class Video extends Activity
{
	private MyProgressDialog progressBar;
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.whitepaper);
		
		final WebView webView = (WebView)findViewById(R.id.webview);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		progressBar =  MyProgressDialog.show(Video.this, "", 
                "Lädt Inhalte,bitte warten...");
		
		webView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				// Only exact matches with the base URL or its back URL are caught. Every other
				// link returns false and loads inside this WebView.
				if(url.equals(getResources().getString(R.string.base_url)))
				{
					final MyApp appState = ((MyApp)getApplicationContext());
					appState.tab.setCurrentTab(0);
					TabWidget tabWidget = appState.tab.getTabWidget();
					tabWidget.setVisibility(View.VISIBLE);
					
					// Reloading the start page here means this activity shows the whitepaper start
					// again when the user returns to its tab.
					view.loadUrl("http://www.news-app.example/whitepaper_newsapp/");
					return true;
				}
				else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back"))
				{
					final MyApp appState = ((MyApp)getApplicationContext());
					appState.tab.setCurrentTab(0);
					TabWidget tabWidget = appState.tab.getTabWidget();
					tabWidget.setVisibility(View.VISIBLE);
					
					view.loadUrl("http://www.news-app.example/whitepaper_newsapp/");
					return true;
				}
				
				return false;
			}
			
			public void onPageFinished(WebView view, String url) { 
				// Dismiss the progressbar after the page finished loading
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
		}
		});
		webView.loadUrl("http://www.news-app.example/whitepaper_newsapp/");
	}
	//OnClicks der Buttons
	public void home(View v)
	{
		final MyApp appState = ((MyApp)getApplicationContext());
		appState.tab.setCurrentTab(0);
		TabWidget tabWidget = appState.tab.getTabWidget();
		tabWidget.setVisibility(View.VISIBLE);	
	}
	/**
	 * Does the same as home: the WebView history is not used.
	 */
	public void back(View v)
	{
		
			final MyApp appState = ((MyApp)getApplicationContext());
			appState.tab.setCurrentTab(0);
			TabWidget tabWidget = appState.tab.getTabWidget();
			tabWidget.setVisibility(View.VISIBLE);
	
	}	
}
