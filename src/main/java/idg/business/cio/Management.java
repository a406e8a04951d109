/*
 * Shows an article list from the configured base URL in a WebView with JavaScript on and the cache
 * cleared, and decides in the WebViewClient's shouldOverrideUrlLoading where each tapped link
 * goes. Social share links and every unmatched link are handed to the Werbung activity after the
 * URL is stored in the shared MyApp object's addy field. Article "More" links either open a mail
 * chooser or add a bookmark to the "+++"-joined lists kept both in MyApp and in the default
 * SharedPreferences. Search and list pages load in place with the tab bar hidden, and two base-URL
 * addresses close the activity. A progress dialog opened before the first load is dismissed in
 * onPageFinished.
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
import android.widget.TabWidget;

import idg.business.utils.IDGUtils;

public class Management extends Activity {
	/**
	 * Created in onCreate before the WebViewClient is set, so onPageFinished always finds it
	 * assigned.
	 */
	private MyProgressDialog progressBar;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {   
      super.onConfigurationChanged(newConfig);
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
		//Damit sie nicht cached
		wvc.clearCache(true);
		// One intent object is reused for every link sent to Werbung; only appState.addy changes
		// between launches.
		final Intent myIntent = new Intent(Management.this,Werbung.class);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		progressBar = MyProgressDialog.show(Management.this,"","L\u00e4dt Inhalte,bitte warten...");
		// Returning true keeps the WebView from loading the link itself; returning false lets it
		// load in place.
		wvc.setWebViewClient(new WebViewClient() {
	          public boolean shouldOverrideUrlLoading(WebView view, String url) {	//Handled die Links von der Seite
	        	  System.out.println("The link is:"+url);
	        	  String link[]=url.split("\\?");	//Kriegt den Teil von der Adresse(ohne Parameters) und legt ihn to der String array link
	        	  System.out.println("The part of Link is:"+link[0]);
	        	  if(link[0].equals("http://mobile.twitter.com/home")){	//Handle Twitter
	        		appState.addy=url;
	          	    startActivity(myIntent);
	        		return true;
	        	  }	        	  
	        	  else if(link[0].equals("http://m.facebook.com/sharer.php")){	//Handle facebook
	        		appState.addy=url;
		          	startActivity(myIntent);
		        	return true;
	        	  }
	        	  else if(link[0].equals("http://www.linkedin.com/shareArticle")){	//Handle Linked in
	        		appState.addy=url;
			        startActivity(myIntent);
			        return true;			        	  
	        	  }
	        	  else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/showArticle.cfm")){//Handle die "More" Link in einem Artikel	      			  		        	  	        	 
	        		 final MyApp appState = (MyApp)getApplicationContext();
	        		 appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
	        		 // Splits off the title: for .../showArticle.cfm?type=email&id=42&title=Foo,
	        		 // info[0] is ".../showArticle.cfm?type=email&id=42" and info[1] is "Foo";
	        		 // without "&title=" info has a single element.
	        		 String info[]=url.split("\\&title=");
	        		 String addy=info[0];
	    			 System.out.println("anzahl von Elemente="+info.length);
	    			 String part[]=addy.split("\\?");	//Splits between base URL and query string
	    			 String secondPart[]=part[1].split("\\&id");	//Checks if emailing or bookmarking
	        		 // type is everything between '?' and the first "&id", so the example gives
	        		 // "type=email"; any other leading parameter matches neither branch and
	        		 // reaches return false.
	        		 String type=secondPart[0];	      
	    			 System.out.println("Email:"+type);
	        		 if(type.equals("type=email")){	//If user wants to email an article
	        			String applink="<a href='http://www.news.example/android'"+
	        						   "target=\u2019_blank\u2019>App hier herunterladen</a>";
	        			 
	 		    	    String artikeladdy="<a href='"+addy+"'"+"target=\u2019_blank\u2019>Zum Artikel</a>";
	 	        		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
	 	        		emailIntent.setType("text/html");   	        		  
	 	        		// The subject comes from the title, or from an empty string when the URL
	 	        		// carried none.
	 	        		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,IDGUtils.mailSubjectFromString(info.length > 1 ? info[1] : ""));
	 	        		// The HTML is converted with Html.fromHtml into styled text, and the body
	 	        		// links to the article address without its title parameter.
	 	        		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml("<h4>Hallo,</h4>"+
	 	        		"<h4>folgenden lesenswerten Artikel m\u00f6chte ich empfehlen:"+artikeladdy+"</h4>"+
	 	        	    "<h4>Diese Empfehlung wurde aus der Beispiel News App verschickt:"+applink+"</h4>"));
	 	        		startActivity(Intent.createChooser(emailIntent, "Send mail..."));	       
	 	        		return true;   
	 	            }
	        		 else if(type.equals("type=bookmark")){	//Wenn user will den Artikel bookmarken	        			 
	        			 
	        			 // Saved lists replace the in-memory ones before prepending, so a bookmark
	        			 // made after a restart extends the saved lists instead of starting from
	        			 // MyApp's empty strings.
	        			 final String restoredname=prefs.getString("Name",null);
	        		    
	        		     final String restoredaddy=prefs.getString("Addy",null);
	        		     if(restoredname!=null){
	        		    	 appState.gesamtname=restoredname;
	        		    	 appState.gesamtaddy=restoredaddy;
	        		     }
	            		 String name=info.length > 1 ? info[1] : addy; // without a title the address names it
	            		 System.out.println("Name:"+name);
	            		 System.out.println("Addy:"+addy);
	            		 // Newest first: with "Foo+++" stored, bookmarking "Bar" gives
	            		 // "Bar+++Foo+++"; names and addresses keep matching positions because
	            		 // both are prepended together.
	            		 appState.gesamtname=name+"+++"+appState.gesamtname;
	            		 appState.gesamtaddy=addy+"+++"+appState.gesamtaddy;
	        		     SharedPreferences.Editor editor = prefs.edit();
	        		     editor.putString("Name", appState.gesamtname);	        		    
	        		     editor.putString("Addy",appState.gesamtaddy);
	        		     // commit writes synchronously, so the lists are stored before the
	        		     // confirmation dialog appears.
	        		     editor.commit();

	        		       //AlertDialog um zu Info the user dass der Artikel saved wurde.
	         		       AlertDialog alertDialog;
	        		       alertDialog = new AlertDialog.Builder(Management.this).create();
	        		       alertDialog.setTitle("Bookmark");        		    
	        		       alertDialog.setMessage("Der Artikel wurde gespeichert");
	        		       // The OK handler adds nothing beyond the dialog's own dismissal.
	        		       alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	        		      
	        		      public void onClick(DialogInterface dialog, int which) {
	      
	        		           return;
	        		   } });
	        		  alertDialog.show();
	         		 return true;	      			 
	        		
	        		}	        		 
	        		 else{
	        			 // Any other type lets the WebView load the showArticle page itself.
	        			 return false;
	        		 }
		    		  
	        	  }
	        	  else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/search.cfm")){
	        		 final MyApp appState = (MyApp)getApplicationContext();
	        		 // Hides the tab bar while the search page loads in place; the next branch
	        		 // does the same for article lists.
	        		 appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
	        		 return false;
	        	  }
	        	  else if(link[0].equals(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm")){
		        		final MyApp appState = (MyApp)getApplicationContext();
		        		appState.tab.getTabWidget().setVisibility(View.INVISIBLE);
		        		return false;
		      	  }		        	  
	        	  else if(url.equals(getResources().getString(R.string.base_url))){	//Handle der back-button
	        		  Management.this.finish();
	        		  final MyApp appState = (MyApp)getApplicationContext();
	        		  appState.tab.setCurrentTab(0);
		        	  final TabWidget t=appState.tab.getTabWidget();
		        	  t.setVisibility(View.VISIBLE);	        		 
	        		  return true;
	        	 }	        	 
	        	  else if(url.equals(getResources().getString(R.string.base_url)+"index.cfm?type=back")){
	        		   Management.this.finish();
	        	  	   return true;        		 	        		 
	        	  }
	        	  else{	//Default handled alle anderen Links
	        		  appState.addy=url;
		        	  startActivity(myIntent);		        	  		        		  	        		  
		        	  return true;
	        	   }  	       
	          }
	          
	          public void onPageFinished(WebView view, String url){
	        	  // Makes the WebView visible once a page has loaded; isShowing is checked because
	        	  // this runs after every page load, not just the first.
	        	  wvc.setVisibility(View.VISIBLE);
	        	  if (progressBar.isShowing()) {                                                                         
                 progressBar.dismiss();
	        	  }
	        	  
	          }
	    	        
	       });
		// loadUrl does not pass through shouldOverrideUrlLoading, so the tab bar is left as it is
		// for this first page.
		wvc.loadUrl(getResources().getString(R.string.base_url)+"assets/cfm/articlelist.cfm?csID=3");
	}		

}
