/*
 * Shows the server's article list in a WebView and decides, for each tapped link, where it goes.
 * Share links for Twitter, Facebook and LinkedIn, and any URL that matches no other rule, are
 * written to the shared MyApp.addy and opened in Werbung, which loads that field. Article, search
 * and list pages load in place with the tab bar hidden. Article links of type email open a mail
 * chooser, and links of type bookmark are saved to a list. The base URL and the back URL finish
 * this activity.
 */
package idg.business.cio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;

import idg.business.utils.IDGUtils;

public class Technologie  extends Activity
{
	private MyProgressDialog progressBar;
	
	/**
	 * Applies the shared orientation flag again whenever this activity gets a configuration
	 * change: orient 1 lets the system pick the orientation, and any other value locks the screen
	 * to portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  MyApp appState = ((MyApp)getApplicationContext());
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
		// Repeats the orientation rule from onConfigurationChanged, so the flag also holds when
		// the activity is first created.
		super.onCreate(icicle);
		setContentView(R.layout.webview);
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
		//verhindert, dass Zugriffe sich lokal gemerkt werden und kleben bleiben
		webView.clearCache(true);
		// A single Intent is built once and reused by every branch that hands a URL to Werbung.
		// Werbung reads its target from appState.addy, not from this Intent, so addy must be set
		// before startActivity.
		final Intent myIntent = new Intent(this, Werbung.class);
		
		
		
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		
	
		
		// The dialog stays up until onPageFinished dismisses it.
		progressBar =  MyProgressDialog.show(Technologie.this, "", 
                "Lädt Inhalte,bitte warten...");
				
		
		webView.setWebViewClient(new WebViewClient()
		{
			
			public boolean shouldOverrideUrlLoading(WebView view,final String url){
				
				boolean erg = false;
				System.out.println("The link is:"+url);
				String []link = url.split("\\?");
				System.out.println("The part of Link is:"+link[0]);
				
				if(link[0].equals("http://mobile.twitter.com/home"))
				{
					appState.addy = url;
					startActivity(myIntent);
					erg = true;
				}
				else if(link[0].equals("http://m.facebook.com/sharer.php"))
				{
					appState.addy = url;
					startActivity(myIntent);
					erg = true;
				}
				else if(link[0].equals("http://www.linkedin.com/shareArticle"))
				{
					appState.addy = url;
					startActivity(myIntent);
					erg = true;
				}
				else if(link[0].equals(getResources().getString(R.string.base_url)+ "assets/cfm/showArticle.cfm"))
				{
					
					//Ansicht des Eintrags in Tabs verstecken
					final MyApp appState = ((MyApp)getApplicationContext());
					// tab is the shared TabHost kept in MyApp, so hiding its widget affects the
					// whole tab screen, not just this activity.
					appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
					
					// Both action branches read info[1], the text after "&title="; without it the
					// subject stays empty and the address names the bookmark. addy is the URL up to
					// that marker.
					String []info = url.split("\\&title=");
					String addy = info[0];
					
					System.out.println("anzahl von Elemente="+info.length);
					
					// Worked example: for addy "…showArticle.cfm?type=email&id=5", part[1] is
					// "type=email&id=5" and secondPart[0] is "type=email". A showArticle URL with
					// no "?" would leave part with one element, and part[1] would throw.
					String []part = addy.split("\\?");
					
					
					String []secondPart = part[1].split("\\&id");
				
					String type = secondPart[0];
					
					System.out.println("Email:"+type);
					
					// When type is neither email nor bookmark, erg stays false and the WebView
					// loads the article itself.
					if(type.equals("type=email"))
					{
						String applink = "<a href='"+"http://www.news-app.example/android"+"'"+"target=’_blank’>App hier herunterladen</a>";
						
						// The article address is HTML-escaped before it goes into the href,
						// because Html.fromHtml below parses the whole body as markup.
						String artikeladdy =  "<a href='"+TextUtils.htmlEncode(addy)+"'"+"target=’_blank’>Zum Artikel</a>";
						
						
						erg = true;
					
						
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/html");
	
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, IDGUtils.mailSubjectFromString(info.length > 1 ? info[1] : ""));
						
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<h4>Hallo,</h4><h4>folgenden lesenswerten Artikel möchte ich empfehlen:"+artikeladdy+"</h4><h4>Diese Empfehlung wurde aus der Beispiel News App verschickt:"+applink+"</h4>"));

						startActivity( Intent.createChooser(emailIntent,"Send mail..."));
					}
					else if(type.equals("type=bookmark"))
					{
						
						// The stored lists are read back first, so the new entry is added in front
						// of what was saved earlier and not only in front of the in-memory copy.
						String restoredname = prefs.getString("Name", null);
						String restoredaddy = prefs.getString("Addy", null);
						
						if(restoredname!=null)
						{
							appState.gesamtname = restoredname;
							appState.gesamtaddy = restoredaddy;
						}
						
						//Name des Bookmark holen		
						String name = info.length > 1 ? info[1] : addy;
						
						//Debug
						System.out.println("Name:"+name);
						
						System.out.println("Addy:"+addy);
						
						//Neuen Eintrag vorne anfügen, getrennt durch Pluszeichen
						appState.gesamtname = name + "+++" + appState.gesamtname;
						appState.gesamtaddy = addy + "+++" + appState.gesamtaddy;
						
						//Eintrag speichern
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("Name", appState.gesamtname);
						editor.putString("Addy", appState.gesamtaddy);
						
						// commit writes synchronously, so both keys are on disk before the
						// confirmation dialog appears.
						editor.commit();
						
						//Dialog ausgeben das alles okay ist
						AlertDialog alertDialog = new AlertDialog.Builder(Technologie.this).create();
						alertDialog.setTitle("Bookmark");
						alertDialog.setMessage("Der Artikel wurde gespeichert");
						// The OK listener is empty. The dialog just closes, and the article page
						// stays as it was, since erg is true.
						alertDialog.setButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
							}
						);
						alertDialog.show();
						
						erg = true;
						
					}				
										
				}
				else if(link[0].equals(getResources().getString(R.string.base_url)+ "assets/cfm/search.cfm"))
				{
					//Ansicht des Eintrags in Tabs verstecken
					final MyApp appState = ((MyApp)getApplicationContext());
					// No erg = true here and in the list branch below: these pages still load in
					// the WebView, only the tab bar is hidden.
					appState.tab.getTabWidget().setVisibility(View.INVISIBLE);	
				}
				else if(link[0].equals(getResources().getString(R.string.base_url)+ "assets/cfm/articlelist.cfm"))
				{
					//Ansicht des Eintrags in Tabs verstecken
					final MyApp appState = ((MyApp)getApplicationContext());
					appState.tab.getTabWidget().setVisibility(View.INVISIBLE);		
				}
				//Schließen-Flag Hauptseite
				else if(url.equals(getResources().getString(R.string.base_url)))
				{
					//Close activity and go back to TabView
					finish();
					final MyApp appState = ((MyApp)getApplicationContext());
					// Switches the shared TabHost back to its first tab and shows the tab bar
					// again, which the page branches above had hidden.
					appState.tab.setCurrentTab(0);
					TabWidget tabWidget = appState.tab.getTabWidget();
					tabWidget.setVisibility(View.VISIBLE);
					erg = true;
				}
				else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back"))
				{
					//Close activity and go back to TabView
					finish();
					erg = true;
				}
				else
				{
					// Every URL not matched above leaves this WebView and opens in Werbung.
					appState.addy = url;
					startActivity(myIntent);
					erg = true;
				}
				
				// true tells the WebView the app handled the URL, so it does not load it. false
				// lets the WebView navigate normally.
				return erg;
			}
			
			// The WebView is made visible only here, after the first page has fully loaded.
			public void onPageFinished(WebView view, String url) { 
				
				// Show the web view
				webView.setVisibility(View.VISIBLE);
				// Dismis the progressbar after the page finished loading
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
		}
		});
		
		// The first page is the article list with csID=1. Later navigation goes through the client
		// above.
		webView.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm?csID=1");
	}
}
