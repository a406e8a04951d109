/*
 * Shows an article list page in a WebView and routes each link the user follows by its address,
 * with orientation taken from MyApp.orient as in the other detail screens. The WebViewClient
 * compares the URL, up to its first '?', with three share endpoints and the site's article, search
 * and list pages. Share links and unknown links go to Werbung with the URL in MyApp.addy. Article
 * links either send a recommendation mail or prepend a bookmark to the +++ joined lists saved in
 * the default SharedPreferences, while site pages load in place with the tab bar hidden. A
 * progress dialog covers loading until onPageFinished runs.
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
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import idg.business.utils.IDGUtils;

public class Karriere extends Activity {
	
	
	/**
	 * Shown in onCreate before the first load and dismissed by the client's onPageFinished, which
	 * is why it is a field.
	 */
	private MyProgressDialog progressBar;
	
   @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

		MyApp appState = ((MyApp)getApplicationContext()); 	  
	
	    if(appState.orient==1){
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	    else {
		   this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
   }
	
    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.webview);
		
     	MyApp appState = ((MyApp)getApplicationContext()); 	  
    	
	    if(appState.orient==1){
	    	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	    else {
		   this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		
        WebView wvc = (WebView) findViewById(R.id.webview);      
       
       
       WebSettings webSettings = wvc.getSettings();
       webSettings.setJavaScriptEnabled(true);
       // JavaScript is on for the served pages, and the cache is cleared so stored copies of
       // earlier visits are not reused.
       wvc.clearCache(true);


     
       // One intent is reused by every branch that passes a URL on through appState.addy.
       final Intent myIntent = new Intent(Karriere.this,Werbung.class);

       

       final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

       progressBar = MyProgressDialog.show(this, "", "Lädt Inhalte,bitte warten...");


	    wvc.setWebViewClient(new WebViewClient() {
		// Returning true stops the WebView from loading the URL itself; da stays false for the
		// search and list pages and for article links whose type is neither email nor bookmark, so
		// those load in place with the tab bar hidden.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			System.out.println("The link is:"+url);
			
			
			
			boolean da=false;
		
			   // link[0] is the URL before the first '?', so the comparisons below ignore the
			   // query; a URL without '?' yields itself.
			   String[] link = url.split("\\?");
			   
			   System.out.println("The part of Link is:"+link[0]);
			   
		  	 // The three share endpoints pass their full URL, query included, to Werbung through
		  	 // appState.addy rather than opening it here.
		  	 if(link[0].equals("http://mobile.twitter.com/home")) {
			
			 appState.addy=url;

			 startActivity(myIntent);
			 da=true;
		 	}
		 else

		 if(link[0].equals("http://m.facebook.com/sharer.php")) {
			 appState.addy=url;
		
				 startActivity(myIntent);
				 da=true;
			 }
			 else

			  if(link[0].equals("http://www.linkedin.com/shareArticle")) {
				  appState.addy=url;
			
					 startActivity(myIntent);
					 da=true;
				 }
			 else
				  
				 if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/showArticle.cfm")) { 			
					 MyApp appState =  (MyApp)getApplicationContext();
					 appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
				
					  
						// names and addresses are stored joined with +++
					    
					    String[] all = url.split("\\&title=");
					    
					    String addy=all[0];
					    
					    System.out.println("anzahl von Elemente="+all.length);

					    // Article links are expected to carry a query: everything after the
					    // first '?' of addy.
					    String query=addy.split("\\?")[1];
					    
					    
					    // Example: .../showArticle.cfm?type=email&id=5&title=Neu gives addy
					    // .../showArticle.cfm?type=email&id=5 and all[1] Neu; query is
					    // type=email&id=5 and type becomes type=email.
					    String type=query.split("\\&id")[0];
					    
					    
					    System.out.println("Email:"+type);
					    
					    // The mail links the article address without its title part plus the app
					    // page; Html.fromHtml turns the markup into styled text and the chooser
					    // lets the user pick a mail app.
					    if(type.equals("type=email")) {
					    
					    String applink = "<a href='http://www.news-app.example/android'"+"target=’_blank’>App hier herunterladen</a>";
					    
					    String artikeladdy = "<a href='"+addy+"'"+"target=’_blank’>Zum Artikel</a>";
					    
					    
					    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					    emailIntent.setType("text/html");

					
					    // all[1] is the text after "&title=", passed through IDGUtils to form the
					    // subject; without a title the subject stays empty.
					    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, IDGUtils.mailSubjectFromString(all.length > 1 ? all[1] : ""));
					
					    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<h4>Hallo,</h4>"+"<h4>folgenden lesenswerten Artikel möchte ich empfehlen:"+artikeladdy+"</h4><h4>"+"Diese Empfehlung wurde aus der Beispielanwendung verschickt:"+applink+"</h4>"));
					    
					    Karriere.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					    
					     da=true;
					    		 
					    }
					    
					   
					    	else
					    
					    if(type.equals("type=bookmark")) {
					  	// When a saved list exists it replaces both in-memory lists, so the
					  	// prepend below extends the saved history.
					  	String restoredname = prefs.getString("Name", null);
				    	String restoredaddy = prefs.getString("Addy",null);
				    	
				    	
				    	if (restoredname != null) {
				    		
				    	
				    		appState.gesamtname = restoredname;
				    		appState.gesamtaddy = restoredaddy;
				    	
				    		
				    	}
			    		
					    	
					    		
					    	// without a title the address names the bookmark
					    	String name=all.length > 1 ? all[1] : addy;
					    	
					    	System.out.println("Name:"+name);
					    	
					    	System.out.println("Addy:"+addy);
				
			    			     // Newest entries go in front: saved Name A plus title B gives
			    			     // B+++A, and addresses are prepended the same way so positions in
			    			     // both lists stay paired.
			    			     appState.gesamtname = name+"+++"+appState.gesamtname;
			    			     appState.gesamtaddy = addy+"+++"+appState.gesamtaddy;
			    			     
			    			     SharedPreferences.Editor editor = prefs.edit();
			    			     editor.putString("Name", appState.gesamtname);
			    			     editor.putString("Addy", appState.gesamtaddy);
			    			     editor.commit();
			    			     
							   
			    			     AlertDialog alertDialog = new AlertDialog.Builder(Karriere.this).create();

			    			     // Setting Dialog Title
			    			     alertDialog.setTitle("Bookmark");

			    			     // Setting Dialog Message
			    			     alertDialog.setMessage("Der Artikel wurde gespeichert");

								// Setting OK Button
								alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});

								// Showing Alert Message
								alertDialog.show();
								   
							   da =true;
							  
					    }
				 }
				 else  
					    	if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/search.cfm")) {
									
				MyApp appState =  (MyApp)getApplicationContext();
					appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
					    }
					    else  
					    	if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm")) {
											
						MyApp appState =  (MyApp)getApplicationContext();
							appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
						
					    }
					    else
			
			
		if(url.equals(getResources().getString(R.string.base_url))) {


        // The bare base URL stands for the site's start: close this screen, switch the tab host to
        // the first tab and show the tab bar again, as home() does elsewhere.
        finish();
		
     MyApp appState = ((MyApp)getApplicationContext()); 	      	  
     appState.tab.setCurrentTab(0);
     appState.tab.getTabWidget().setVisibility(View.VISIBLE);
    
	 da=true;
		}         
            
     
     else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")) {
		
			 // The back link only closes the screen and leaves the tab bar as it is.
			 finish(); 
	       
			 da=true;
			}
			
			// for all other links
		 else {
				appState.addy=url;
				   startActivity(myIntent);
				   da=true;
			   }
					
	      return (da);
		
        
	
    }
	
    	@Override
       	public void onPageFinished(WebView view,String url) {
  		
       		// Runs after every finished page; the isShowing check lets later calls skip the
       		// dismiss.
       		wvc.setVisibility(WebView.VISIBLE);
           
      	 		if (progressBar.isShowing()){
      	 		progressBar.dismiss();
      	 		}
       		
   		}
       	
   	 
	});
		
		// The first page is the article list with its fixed csID query; links followed from it go
		// through the client above.
		wvc.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm?csID=2");
		
		
	}	

}
