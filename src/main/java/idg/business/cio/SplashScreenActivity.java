/*
 * Shows the start page from the base_url string resource in a WebView and routes each navigation
 * by comparing the address, cut at its first "?", with a fixed set of known pages. Known app pages
 * load in place behind a progress dialog and hide the tab bar, while the start page and the back
 * link show it again. Share links and unknown addresses are stored in MyApp.addy and passed to the
 * Werbung activity, and video links open an external player. MyApp holds the shared state: load
 * marks a hand-off so onPause skips its reload, start lets the first-finish setup run once, and
 * hinweis, saved in preferences, suppresses the tips dialog.
 */
package idg.business.cio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.google.ads.doubleclick.DfpAdView;

public class SplashScreenActivity extends Activity{
	/**
	 * Replaced by a fresh dialog on each app-page navigation and never set back to null.
	 */
	private ProgressDialog progressBar;
	private WebView wvc = null;
	/**
	 * Holds the tips dialog built in onPageFinished; the bookmark branch uses its own local dialog
	 * instead.
	 */
	AlertDialog alertDialog;
	private DfpAdView adView = null;
	private long lastPressTime;
	private static final long DOUBLE_PRESS_INTERVAL = 2;
	private static final String KEYNAME = "YOUR_AD_KEYNAME";
	@Override
    public void onCreate(Bundle icicle) {
       
		super.onCreate(icicle);
		MyApp appState = ((MyApp)getApplicationContext());
		
		setContentView(R.layout.splash);
        
		wvc = (WebView) findViewById(R.id.webview);
		// Shown and dismissed at once so that progressBar already holds a dialog before the first
		// unconditional dismiss() in the WebView callbacks or onKeyDown.
		progressBar = ProgressDialog.show(this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		progressBar.dismiss();
		
		 wvc.getSettings().setJavaScriptEnabled(true);
		  // History, form data and cache from earlier sessions are dropped before the first
		  // loadUrl, so the start page is fetched anew.
		  wvc.clearHistory();
		  wvc.clearFormData();
		  wvc.getSettings().setAllowFileAccess(true);
		  wvc.clearCache(true);
		  wvc.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			// One Intent is reused for every hand-off; the address travels in MyApp.addy, not in
			// the Intent.
			final Intent myIntent = new Intent(this, Werbung.class);
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// repositions the ad view on GT-P1000 devices
			adView = (DfpAdView) findViewById(R.id.adView);
			// The left margin is half the display width minus 150, and the top margin puts the
			// ad's top edge 250 pixels above the bottom: on a 600 x 1024 display the margins are
			// left 150 and top 774.
			if (Build.DEVICE.equals("GT-P1000")){
	         Display display = getWindowManager().getDefaultDisplay(); 
	         int height = display.getHeight();
	         int width = display.getWidth(); 
	         ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(adView.getLayoutParams());
	    	 marginParams.setMargins(width/2-150, height-250, 0, 0);

	    	 RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
	    	 adView.setLayoutParams(layoutParams);
	     }
			
		  wvc.setWebViewClient(new WebViewClient() {
			  @Override
			 // on each open of a new adress in the webview 
			  public boolean shouldOverrideUrlLoading(WebView view, String url) {
				  System.out.println("The link is:"+url);
				  String[] link = url.split("\\?"); // to get only the part of link without arguments
				  String link2 = url.split("\\/cio-tv/")[0]; // the cio-tv part means its a video 
		      System.out.println("The part of Link is:"+link[0]);
		      // The three share pages are never loaded here: the address goes to Werbung through
		      // MyApp.addy and returning true cancels the load.
		      if (link[0].equals("http://mobile.twitter.com/home")) {
		    		MyApp appState = ((MyApp)getApplicationContext()); // its an global class to share variables between all activities
		    		appState.addy = url;
		    		startActivity(myIntent);
		    		return true;
		    	}
		    	else if(link[0].equals("http://m.facebook.com/sharer.php")) {
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.addy = url;
		    		startActivity(myIntent);
		    		return true;
		    	}
		    	else if(link[0].equals("http://www.linkedin.com/shareArticle")) {
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.addy = url;
		    		startActivity(myIntent);
		    		return true;
		    	}
		    	else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/showArticle.cfm")) {    		
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);  // on the articlepage the tabs are invisible to provide an easier view
		    		// The title is cut off first, so for
		    		// .../showArticle.cfm?type=bookmark&id=7&title=Foo, addy is
		    		// .../showArticle.cfm?type=bookmark&id=7 and info[1] is Foo.
		    		String[] info = url.split("\\&title=");
		    		String addy = info[0];
		    		System.out.println("anzahl von Elemente="+info.length);
		    		// This needs a "?" in addy; without one part[1] throws. The text before "&id"
		    		// picks the action, e.g. "type=email".
		    		String[] part = addy.split("\\?");
		    		String query = part[1];
		    		String[] secondPart = query.split("\\&id");
		    		String type = secondPart[0];
		    		System.out.println("Email:"+type);
		    		if(type.equals("type=email")) {
		    			String applink = "<a href='http://www.news-publisher.example/iphone'target=\u2019_blank\u2019>App hier herunterladen</a>";
		    			String artikeladdy = "<a href='"+addy+"'"+"target=\u2019_blank\u2019>Zum Artikel</a>";
		    			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		    			emailIntent.setType("text/html");
		    			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "lesenswerter Artikel");
		    			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<h4>Hallo,</h4><h4>folgenden lesenswerten Artikel m\u00f6chte ich empfehlen:"+artikeladdy+"</h4><h4>Diese Empfehlung wurde aus der Beispielanwendung verschickt:"+applink+"</h4>"));

		    			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		    			return true;
		    		}
		    		else if(type.equals("type=bookmark")) {
		    			
		    			
		    			// The saved lists are read back first, so a new bookmark is prepended to
		    			// what was stored rather than only to what MyApp holds; if nothing was
		    			// saved the MyApp values stay as they are.
		    			String restoredname = prefs.getString("Name", null);
		    			String restoredaddy = prefs.getString("Addy", null);
		    			if (restoredname != null) {
		    				appState.gesamtname = restoredname;
		    				appState.gesamtaddy = restoredaddy;
		    			}
		    			
		    			
		    			// Without "&title=" in the url the address names the bookmark.
		    			String name = info.length > 1 ? info[1] : addy;
		    			System.out.println("Name:"+name);
		    			System.out.println("Addy:"+addy);
		    			// Names and addresses are two strings joined by "+++", newest first, and
		    			// they grow together: with name A and stored names B+++C the result is
		    			// A+++B+++C.
		    			appState.gesamtname = name+"+++"+appState.gesamtname;
		    			appState.gesamtaddy = addy+"+++"+appState.gesamtaddy;
		    			
		    			SharedPreferences.Editor editor = prefs.edit();
		    			editor.putString("Name", appState.gesamtname);
		    			editor.putString("Addy", appState.gesamtaddy);
		    			// commit() writes synchronously, so the bookmark is stored before the
		    			// confirmation appears.
		    			editor.commit();
		    			
		    			AlertDialog alertDialog = new AlertDialog.Builder(SplashScreenActivity.this).create();
		    			alertDialog.setTitle("Bookmark");
		    			alertDialog.setMessage("Der Artikel wurde gespeichert");
		    			// The OK button only closes the dialog.
		    			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {
		    			}
		    			});
		    			alertDialog.show();
		    			return true;
		    		}
		    		else {
		    			// show a progress dialog while the article is loading
		    			progressBar.dismiss();
		    			progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    			
		    			return false; // in every other case let the browser manage the loading and do what its supposed to do to get the page
		    			
		    		}
		    	}
		    	else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/search.cfm")) {
		    		progressBar.dismiss();
		    		progressBar = ProgressDialog.show(SplashScreenActivity.this, " " , "L\u00e4dt Inhalte, bitte warten ... ");
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		
		    		return false;
		    	}
		    	else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm")) {
		    		progressBar.dismiss();
		    		progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		return false;
		    	}
				else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/ticker.cfm")) {
					progressBar.dismiss();
					progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		return false;
				}
				else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm")) {
					progressBar.dismiss();
					progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		return false;
				}
				else if(url.equals(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm")) {
					progressBar.dismiss();
					progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		return false;
				}  	
				else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/videos.cfm")) {
					progressBar.dismiss();
					progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		return false;   		
				}  	
				else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/videodetail.cfm")) {
					progressBar.dismiss();
					progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
					
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		    		
		    		return false;   		
				}
		    	else if (link2.equals("http://download.news-publisher.example")) {
		    		Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "video/*");
					view.getContext().startActivity(intent);
					return true;
		    	}
		    	else if (url.equals(getResources().getString(R.string.base_url))){
		    		progressBar.dismiss();
		    		progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		// The start page and the back link bring back the tab bar that the app-page
		    		// branches hid.
		    		appState.tab.getTabWidget().setVisibility(View.VISIBLE);
		    		
		    		return false;   		
		    	}
		    	else if (url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")){
		    		progressBar.dismiss();
		    		progressBar = ProgressDialog.show(SplashScreenActivity.this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.tab.getTabWidget().setVisibility(View.VISIBLE);
		    		return false;   		
		    	}
		    	else {
		    		MyApp appState = ((MyApp)getApplicationContext());
		    		appState.addy = url;
		    		// load = 1 stops onPause from reloading the WebView from now on, because
		    		// onPause reloads only while load is 0.
		    		appState.load = 1;
		    		startActivity(myIntent);
			    	    		return true;
		    	}
			 }
	    	 
			  // The address tests are repeated for loads that reach page start. Share pages and
			  // app pages are left alone, the start page and back link just return, and a video
			  // link opens the player. Any other address is stepped back and handed to Werbung,
			  // like the last branch of shouldOverrideUrlLoading.
			  public void onPageStarted(WebView view, String url, Bitmap favicon) {
                  
		          System.out.println("The link is:"+url);
		          String[] link = url.split("\\?"); // the same as above
		          String link2 = url.split("\\/cio-tv/")[0];
		          System.out.println("start link:"+link[0]);
		      // pages that are loaded inside this webview are skipped here
	    	if (!link[0].equals("http://mobile.twitter.com/home")&&!link[0].equals("http://m.facebook.com/sharer.php")&&!link[0].equals("http://www.linkedin.com/shareArticle")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/showArticle.cfm")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/search.cfm")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm")&& !link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/ticker.cfm")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm")&&!url.equals(getResources().getString(R.string.base_url)+"assets/cfm/galleries.cfm")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/videos.cfm")&&!link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/videodetail.cfm")) {
	    		
	    		if (link2.equals("http://download.news-publisher.example")) {
		    		Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "video/*");
					view.getContext().startActivity(intent);
					return;
		    	}
	    	else if (url.equals(getResources().getString(R.string.base_url))){
	    		return;   		
	    	}
	    	else if (url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")){
	    		return;   		
	    	}	
	    	else { 
	    		MyApp appState = ((MyApp)getApplicationContext());
	    		// goBack() leaves the page that has just started, so after Werbung closes the
	    		// WebView shows the previous page rather than the handed-off address.
	    		wvc.goBack(); 
	    		appState.addy = url;
	    		appState.load = 1;
	    		startActivity(myIntent);
		    	    		return;
	    	}
	        
	    }
                }
			  public void onPageFinished(WebView view, String url) {
                  
             
		    		// Skipped while the activity is closing, so no view changes or dialogs are
		    		// made for a window that is going away; the progress dialog is still dismissed
		    		// below.
		    		if (!isFinishing()){
		    		MyApp appState = ((MyApp)getApplicationContext());

		    		if (url.equals(getResources().getString(R.string.base_url))){
		    			// start is set to 1 in both branches, so hiding appState.t, t2 and the ad
		    			// and showing the page and tabs happens only while start is still 0; later
		    			// start-page loads skip both branches.
		    			if ((appState.hinweis == 0)&(appState.start == 0)){
		    			appState.t.setVisibility(View.INVISIBLE);
		    			appState.t2.setVisibility(View.INVISIBLE);
		    			adView.setVisibility(View.INVISIBLE);
		    			wvc.setVisibility(View.VISIBLE);
		    			TabWidget tab = appState.tab.getTabWidget();
		    			tab.setVisibility(View.VISIBLE);
		    			appState.start = 1;
		    			// if the user has not yet checked the option to not show his popup again this popup will show up every time the app starts. Also it should not show up twice and even if the phone is rotated only once
		    			alertDialog = new AlertDialog.Builder(SplashScreenActivity.this).create();
		    			alertDialog.setTitle("Tipps zur Nutzung der App");
		    			alertDialog.setMessage("Innerhalb eines Artikels k\u00f6nnen Sie durch Tippen auf die kleinen Pfeile oberhalb eines Artikels zum n\u00e4chsten Artikel springen, alternativ durch eine Wischgeste horizontal \u00fcber den Artikel.\nErweitern Sie den Lesebereich durch einfaches Tippen auf den Text.");
		    			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {
		    			}
		    			});
		    			
		    			// Only this button stores the choice: hinweis 1 is saved under the key
		    			// "hinweis", and while hinweis is 1 the branch below does the same setup
		    			// without the dialog.
		    			alertDialog.setButton2("Nicht mehr zeigen", new DialogInterface.OnClickListener(){
		    				public void onClick(DialogInterface dialog, int which) {
		    					
		    				 MyApp appState = ((MyApp)getApplicationContext());
		    					appState.hinweis = 1;
		    					SharedPreferences.Editor editor = prefs.edit();
				    			editor.putInt("hinweis", appState.hinweis);
				    			editor.commit();
		    				}
		    			});
		    			// Checked again because the dialog is built after the earlier check, and
		    			// showing a dialog for a finishing activity fails.
		    			if (!isFinishing()){
		    			alertDialog.show();
		    			}
		    			
		    			
		    			
		    			}else if ((appState.hinweis == 1)&(appState.start == 0)){
		    			appState.t.setVisibility(View.INVISIBLE);
		    			appState.t2.setVisibility(View.INVISIBLE);
		    			adView.setVisibility(View.INVISIBLE);
		    			wvc.setVisibility(View.VISIBLE);
		    			TabWidget tab = appState.tab.getTabWidget();
		    			tab.setVisibility(View.VISIBLE);
		    			appState.start = 1;
		    			}

		    		}    		
		    	}
					
			
				// Each new dialog closes the one before it, so this dismisses the only one left.
				if (progressBar.isShowing ()) {
		    	    progressBar.dismiss ();
		    	    }
	
			  }
			  
 }); 
		 
   wvc.loadUrl(getResources().getString(R.string.base_url));
    }
	@Override
	protected void onPause() {  // reloads the page as long as no external page has been opened
		MyApp appState = ((MyApp)getApplicationContext());
		// Each hand-off to Werbung sets MyApp.load to 1 and nothing here resets it, so after the
		// first hand-off pausing no longer reloads the page.
		if (appState.load == 0){
	    wvc.reload();
	    }
		super.onPause();
	  }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Back on any page but the start page reloads the start page and shows the tabs instead of
	    // walking the webview history. On the start page, and before the first page has an
	    // address, the default handling applies.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && wvc.getUrl() != null && !(wvc.getUrl().equals(getResources().getString(R.string.base_url)))) {  // so that the page doesnt close
	    	progressBar.dismiss();
	    	progressBar = ProgressDialog.show(this, "", "L\u00e4dt Inhalte, bitte warten ... ", true);
	        // The tab bar is shown here directly because this loadUrl does not go through the
	        // start-page branch of shouldOverrideUrlLoading that would show it.
	        wvc.loadUrl(getResources().getString(R.string.base_url));
	        MyApp appState = ((MyApp)getApplicationContext());
    		TabWidget tab = appState.tab.getTabWidget();
    		tab.setVisibility(View.VISIBLE);
	        // Returning true consumes Back, so the activity stays open.
	        return true;

	    }

	    return super.onKeyDown(keyCode, event);

	}
	
	
	
}
