package idg.business.cio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

/**
 * Gallery screen. A WebView shows the server's gallery page, and links other than the two URLs
 * handled below open in the Werbung screen.
 */
public class Bilder extends Activity
{
	private ProgressDialog progressBar; 
	private WebView wvc =null;

	/**
	 * Returns true only with an active, available and connected network. Otherwise it shows a
	 * dialog whose only button finishes this screen, and returns false.
	 */
	private boolean checkInternetConnection()
    {
	    // get Connectivity Manager object to check connection
	    ConnectivityManager cm=(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    boolean  isConnected=false;
	    // Check for network connections
	    if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&
	        cm.getActiveNetworkInfo().isConnected()){
	        isConnected=true;
	    }
	    else {
	        System.out.println("Internet Connection Not Present");
	    	final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

	    	// Setting Dialog Title
	    	alertDialog.setTitle("Hinweis");

	    	// Setting Dialog Message
	    	alertDialog.setMessage("Aktuell ist keine Verbindung zum Internet möglich");

	    	// Button that closes this screen
	    	alertDialog.setButton("App beenden", new DialogInterface.OnClickListener() {
	    	      @Override
	    	      public void onClick(DialogInterface dialog, int which) {
	    	    	  finish();
	    	      }
	    	}); 
	    	alertDialog.show();
	    }
	    return isConnected;
    }

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		checkInternetConnection();
		setContentView(R.layout.webview);
		wvc = (WebView) findViewById(R.id.webview);
		wvc.getSettings().setJavaScriptEnabled(true);
		// History, form data and cache are cleared before the first load, so the gallery comes
		// from the server.
		wvc.clearHistory();
		wvc.clearFormData();
		wvc.clearCache(true);

		// This indeterminate dialog stays up until the first onPageFinished call.
		progressBar = ProgressDialog.show(Bilder.this, "", "Lädt Inhalte, bitte warten ... ", true);
		final Intent myIntent=new Intent(this, Werbung.class);
		final MyApp appState = ((MyApp) getApplicationContext());
		wvc.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("url="+url);
				boolean open=false;
				// For the exact base URL, the tab bar is shown on tab 0 and the gallery page is
				// loaded in place of it.
				if (url.equals(getResources().getString(R.string.base_url)))
				{
					appState.tab.setCurrentTab(0); // Switches the "focus" to the widget at idx 0 
					TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
					t.setVisibility(View.VISIBLE); // Make it visible
					view.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm");
					open=true;
				}
				else
				{
					// The "back" link returns to tab 0 with the tab bar visible and is not loaded here.
					if (url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back"))
					{
						appState.tab.setCurrentTab(0); // Switches the "focus" to the widget at idx 0 
						TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
						t.setVisibility(View.VISIBLE); // Make it visible
						open=true;
					}
					else
					{
						// any other link is shown in a separate screen
						appState.addy = url;
						// The target is handed over through appState.addy rather than as an
						// Intent extra, and the same Intent is reused for every link.
						startActivity(myIntent);
				    	open=true;
					}
				}
				return open;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				wvc.setVisibility(View.VISIBLE);	
				
				// onPageFinished runs for every loaded page, so dismiss only runs while the dialog
				// is still showing.
				if (progressBar.isShowing()) 
				{
					progressBar.dismiss();
				}
			}
		});
		wvc.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm");
	}
}
