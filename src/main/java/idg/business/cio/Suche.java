/*
 * Shows the search page, base_url plus assets/cfm/search.cfm, in a WebView, with the screen
 * orientation set from MyApp.orient at creation and after each configuration change. A start-page
 * link closes the activity, switches the shared tab host to tab 0 and shows its tab bar. The back
 * link only closes it, and all other links load in place. The progress dialog shown at creation is
 * dismissed when a page finishes.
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

public class Suche extends Activity{
	private MyProgressDialog progressBar;

	@Override
	public void onConfigurationChanged (Configuration newConfig){
	    super.onConfigurationChanged(newConfig);
		MyApp appState = ((MyApp)getApplicationContext());

	    // orient 1 lets the system choose the orientation; any other value locks it to portrait.
	    if (appState.orient == 1){
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	    }else{
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
	}
	
	@Override
    public void onCreate(Bundle icicle) {
       
		super.onCreate(icicle);
        setContentView(R.layout.webview);
        MyApp appState = ((MyApp)getApplicationContext());
        
        if (appState.orient == 1){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else{
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


		final WebView wvc = (WebView) findViewById(R.id.webview);
	    wvc.getSettings().setJavaScriptEnabled(true);
	    
		progressBar = MyProgressDialog.show(this, "", "L\u00e4dt Inhalte,bitte warten...");
		
	    wvc.setWebViewClient(new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	if(url.equals(getResources().getString(R.string.base_url))) {
	        		// finish() only schedules the close, so the tab switch below still runs.
	        		finish();
	        		MyApp appState = ((MyApp)getApplicationContext());
	        		appState.tab.setCurrentTab(0);
	        		TabWidget tab = appState.tab.getTabWidget();
	        		tab.setVisibility(View.VISIBLE);
		    		return true;
		    	}
		    	if (url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")) {
		    		finish();
		    		return true;
		    	}
		    	else {
		    	return false;
		    	}
			    
		     }

			  public void onPageFinished(WebView view, String url) {
		            wvc.setVisibility(WebView.VISIBLE);
		    				if (progressBar.isShowing ()) {
			    	    	    progressBar.dismiss ();
			    	    	    }
		
		  }
	    });
	    wvc.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/search.cfm");

	    }
	

}
