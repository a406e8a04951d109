package idg.business.cio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class reader extends Activity {
	
	private ProgressDialog progressBar;
	
	private static final FrameLayout.LayoutParams ZOOM_PARAMS =
      new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM); 
	
	
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.werbung);
		
		// Locks portrait on every create, without reading MyApp.orient.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		 WebView webView = (WebView)findViewById(R.id.webview);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setInitialScale(50);
		
	
		webView.getSettings().setBuiltInZoomControls(false);
		
		final MyApp appState = ((MyApp)getApplicationContext());  
		 
		progressBar = ProgressDialog.show(reader.this, "", "Lädt Inhalte, bitte warten ... ", true);
		
		webView.setWebViewClient(new WebViewClient()
		{
			
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				// Set to true by both video branches and to false by the final else.
				boolean erg = true;
				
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
				else if(url.startsWith("http://m.youtube"))
				{
					
						Intent i = new Intent(Intent.ACTION_VIEW);
					      i.setDataAndType(Uri.parse(url), "video/*");
					     
					      view.getContext().startActivity(i);
					      erg = true;	
				}
				else
				{
					erg =false;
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
		try 
		{
	         //check if the link exists
	         URL u = new URL(appState.addy);
	         URLConnection conn1 = u.openConnection();
	         // connect() opens the connection without reading a response. A failure here raises
	         // IOException and the dialog below, and then loadUrl is not reached.
	         conn1.connect();
	         // the probe's connection is closed again; the WebView loads the page itself
	         if (conn1 instanceof HttpURLConnection) ((HttpURLConnection) conn1).disconnect();
	         webView.loadUrl(appState.addy);
	         
	      } 
	      catch (MalformedURLException e) 
	      {
	    	  // new URL rejects the string as malformed before any network access. The dialog then
	    	  // shows the raw address, and OK closes this activity.
	    	  AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		alertDialog.setTitle("Inhalt");
	    		alertDialog.setMessage(appState.addy);
	    		alertDialog.setButton("Ok",new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    			   reader.this.finish();
	    		}
	    	});
	    	alertDialog.show();
	    	
	      } 
	      catch (IOException e) 
	      {
	         AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	  		alertDialog.setTitle("Hinweis");
	  		alertDialog.setMessage("Aktuell ist keine Verbindung zum Internet möglich");
	  		// The button is labeled "App beenden", but its handler only finishes this activity.
	  		alertDialog.setButton("App beenden",new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	  			   reader.this.finish();
	  			   
	  			}
	  		});
	  		alertDialog.show();
	      }

	}
	//OnClicks der Buttons
	public void home(View v)
	{
		// As in the other activities, finish() does not stop this method, so the tab switch below
		// still runs.
		finish();
		final MyApp appState = ((MyApp)getApplicationContext());
		appState.tab.setCurrentTab(0);
		TabWidget tabWidget = appState.tab.getTabWidget();
		tabWidget.setVisibility(View.VISIBLE);	
	}
	public void back(View v)
	{
		
			WebView webView = (WebView)findViewById(R.id.webview);
			// On the first page, back finishes this activity and leaves the tab selection
			// unchanged, unlike home.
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
