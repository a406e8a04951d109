/*
 * Loads the galleries page in a WebView and keeps every tapped link out of it, since
 * shouldOverrideUrlLoading always returns true. The bare base URL closes the activity and shows
 * the first tab with its bar, the base URL's "index.cfm?type=back" only closes it, and any other
 * link is stored in MyApp.addy before Werbung is started. A progress dialog shown before loading
 * is dismissed when a page finishes.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

public class Mobile extends Activity {
	private MyProgressDialog progressBar;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {   
      super.onConfigurationChanged(newConfig);    
     
      // Same rule as onCreate: orient 1 frees rotation, any other value locks portrait.
      final MyApp appState = (MyApp)getApplicationContext();
      if(appState.orient==1){
    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      else{
    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
      }
        
      
    }	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle); 
		setContentView(R.layout.webview);	
	    final MyApp appState = (MyApp)getApplicationContext();
        if(appState.orient==1){
       	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else{
       	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        }	
    
		final WebView wvc= (WebView)this.findViewById(R.id.webview);
		final WebSettings webSetts=wvc.getSettings();
		
		webSetts.setJavaScriptEnabled(true);
		wvc.clearCache(true);
		final Intent myIntent = new Intent(Mobile.this,Werbung.class);
    
		progressBar = MyProgressDialog.show(Mobile.this,"","L\u00e4dt Inhalte,bitte warten...");
		 wvc.setWebViewClient(new WebViewClient() {
	          public boolean shouldOverrideUrlLoading(WebView view, String url) {	 
	        	System.out.println("The link is:"+url);
	        	// link is only logged; the branches compare the full URL.
	        	String link[]=url.split("\\?");
	        	System.out.println("The part of Link is:"+link[0]);
	        	if(url.equals(getResources().getString(R.string.base_url))){	        	    
	        		Mobile.this.finish();
		        	final MyApp appState = (MyApp)getApplicationContext();
		        	appState.tab.setCurrentTab(0);
		        	final TabWidget t=appState.tab.getTabWidget();
		        	t.setVisibility(View.VISIBLE);
	        	}	        	  
	        	else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")){	        	    
	        		Mobile.this.finish();
	        	}
	        	else{
	        	appState.addy=url;
	        	startActivity(myIntent);
	        	}
	        	// Shared by all three branches, so no link ever loads in this WebView after the
	        	// first page.
	        	return true;
	          }
	          
	          public void onPageFinished(WebView view, String url){
	        	  wvc.setVisibility(View.VISIBLE);
	        	  // Checked because onPageFinished can run more than once.
	        	  if (progressBar.isShowing()) {                                                                         
                      progressBar.dismiss();
	        	  	}               
	        	  
	          }
	         });
		// The initial load does not go through shouldOverrideUrlLoading.
		wvc.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm");
	}

}
