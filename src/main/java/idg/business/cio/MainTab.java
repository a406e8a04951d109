/*
 * Checks connectivity at creation and, when online, builds a five-tab host whose tab bar starts
 * hidden and whose TabHost is stored in MyApp.tab so detail screens can switch tabs and show the
 * bar. onStart resets MyApp's start and load flags and reloads the saved landscape, spring and
 * hinweis values into MyApp; onStop and onDestroy reset the two flags again. A tab change listener
 * repaints the bar, resets load for four of the five tabs and, for the QR and Mehr tabs, sends a
 * counter request on a background thread. The search key opens Suche.
 */
package idg.business.cio;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MainTab extends TabActivity {
	/**
	 * Starts at 5, which is neither result; checkInternetConnection sets 1 when connected and 0
	 * otherwise, and onCreate reads this field rather than the return value.
	 */
	int online=5;

	private boolean checkInternetConnection() {
		
		
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Online means an active network that is both available and connected; with no active
		// network the first test ends the check.
		if((cm.getActiveNetworkInfo() != null)&&(cm.getActiveNetworkInfo().isAvailable())&&(cm.getActiveNetworkInfo().isConnected())){
			
			online=1;
	       
			return true;

		} else {

		// Offline, the dialog's only button finishes MainTab.
		online=0;
	    AlertDialog alertDialog = new AlertDialog.Builder(MainTab.this).create();
		
		// Setting Dialog Title
		alertDialog.setTitle("Keine Internetverbindung");
 
		// Setting Dialog Message
		alertDialog.setMessage("Es besteht keine Verbindung zum Internet.");

		// Setting OK Button
		alertDialog.setButton("App beenden", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainTab.this.finish();
				}
			});

		// Showing Alert Message
		alertDialog.show();	     

		
		return false;
	}
	
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        // Above API 8 the thread policy permits everything, which lets reader probe its address
        // on the UI thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) 
        {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy); 
                
        }
		
        // online must be set before the check below.
        this.checkInternetConnection();
	    super.onCreate(savedInstanceState);
	   
	    	MyApp appState = ((MyApp)getApplicationContext()); 	  
	    	

	    	// Layout and tabs are built only when online; offline, only the dialog is shown.
	    	if (online==1) {
		    this.setContentView(R.layout.tab);
			
		    
		    appState.t = (TextView)findViewById(R.id.textview);
		    appState.t2 = (TextView)findViewById(R.id.textview2);
			
		    Resources res = getResources(); // Resource object to get Drawables
		    TabHost tabHost = getTabHost();  // The activity TabHost
		    TabHost.TabSpec spec;  // Resusable TabSpec for each tab
		    Intent intent;  // Reusable Intent for each tab

		    // Tab order fixes the indices the listener below relies on: 0 News, 1 Bilder, 2
		    // WP-Archiv (tag Video), 3 QR-Scan, 4 Mehr.
		    intent = new Intent().setClass(this, SplashScreenActivity.class);

		   	    
		    spec = tabHost.newTabSpec("News").setIndicator("News",res.getDrawable(R.drawable.news4)).setContent(intent);
		    tabHost.addTab(spec);
		    
		    
		    intent = new Intent().setClass(this, Bilder.class);
		    spec = tabHost.newTabSpec("Bilder").setIndicator("Bilder",res.getDrawable(R.drawable.photos4)).setContent(intent);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    tabHost.addTab(spec);
		    
		    intent = new Intent().setClass(this, Whitepaper2.class);
		    spec = tabHost.newTabSpec("Video").setIndicator("WP-Archiv",res.getDrawable(R.drawable.paper4)).setContent(intent);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    tabHost.addTab(spec);


		    
		    intent = new Intent().setClass(this, QR.class);
		    spec = tabHost.newTabSpec("QR").setIndicator("QR-Scan",res.getDrawable(R.drawable.qr)).setContent(intent);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    tabHost.addTab(spec);
		
		
		   
		    intent = new Intent().setClass(this, Mehr.class);
		    spec = tabHost.newTabSpec("Mehr").setIndicator("Mehr",res.getDrawable(R.drawable.mehr4)).setContent(intent);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    tabHost.addTab(spec);
		    
		   	    
		
		    TabWidget t =tabHost.getTabWidget(); 
		    
		    // The tab bar starts hidden; Entwicklung, Impressum and Karriere make it visible again
		    // through MyApp.tab, which is set here.
		    t.setVisibility(View.INVISIBLE); 
		    appState.tab = tabHost;	
		    tabHost.setCurrentTab(0);
   	    		 
		  
		    
		    // Positions the two text views from the display size: on a 480x800 display textview
		    // gets left 190 and top 600, textview2 left 140 and top 10.
		    Display display = getWindowManager().getDefaultDisplay(); 
		    int height = display.getHeight();
		    int width= display.getWidth();
	
			   
		    TextView mytxt= (TextView)findViewById(R.id.textview);
			TextView mytxt2= (TextView)findViewById(R.id.textview2);
						
			ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(mytxt.getLayoutParams()); 
			ViewGroup.MarginLayoutParams marginParams2 = new ViewGroup.MarginLayoutParams(mytxt2.getLayoutParams()); 

			String name = android.os.Build.DEVICE;

			
			
			// One device model, matched on Build.DEVICE, gets left width/2-40 and top height-260
			// instead.
			if(name.equals("GT-P1000")) {
				
				marginParams.setMargins(width/2-40, height-260, 0, 0);
				marginParams2.setMargins(width/2-100, 10, 0, 0);

				}
			else { 
					
				marginParams.setMargins(width/2-50, height-200, 0, 0);
				marginParams2.setMargins(width/2-100, 10, 0, 0);	
			    }
		

			// The margins take effect only once wrapped in RelativeLayout params and set on each
			// view.
			RelativeLayout.LayoutParams layoutParams = new  RelativeLayout.LayoutParams(marginParams);
			mytxt.setLayoutParams(layoutParams); 		

			
			RelativeLayout.LayoutParams layoutParams2 = new  RelativeLayout.LayoutParams(marginParams2);
			mytxt2.setLayoutParams(layoutParams2); 		

			
			// Set the colors of ALL the tabspecs			    
		    for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
					 // Every tab gets the grey background and a small light title; the line after
					 // the loop paints the current tab red.
					 tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#B2B2AA"));
					  TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
					  tv.setTextColor(Color.parseColor("#fffafa"));
					  tv.setTextSize(12);
			}
		    
		    tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#CD0033"));
		
						
			// Listener to change the colors of ALL the tabspecs
				    
		    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		
			    public void onTabChanged(String tabId) {

			    	// All tabs are repainted grey and then the selected one red, so after each
			    	// change exactly one tab is highlighted.
			    	for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
				     {
						  tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#B2B2AA"));
				     }
				 	     
				     tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#CD0033"));

			   // Tabs 0, 2, 3 and 4 reset MyApp.load to 0; tab 1 leaves it unchanged.
			   if(tabHost.getCurrentTab()==0) {
				 	MyApp appState = ((MyApp)getApplicationContext()); 	  
				 	appState.load=0;
				  
		
		}
			    
			   else if(tabHost.getCurrentTab()==2) {
					 	MyApp appState = ((MyApp)getApplicationContext()); 	  
					 	appState.load=0;
					  
			
			}
		    

		  else if(tabHost.getCurrentTab()==4) {
			 
			 MyApp appState = ((MyApp)getApplicationContext()); 	  
			 	appState.load=0;
					  
					new Thread(new Runnable() { public void run() {
					try {
							
						
						Random myRandom = new Random();
  
				            // The random number makes every counter URL distinct. The counter runs
				            // off the UI thread; connect and disconnect are called, no response is
				            // read, and IO errors are ignored.
				            String zufall = String.valueOf(myRandom.nextInt());
						
						URL url = new URL("http://de.sitestat.com/YOUR_SITESTAT_ACCOUNT/s?app.newsapp.android.mehr.p1&rnd="+zufall);
						HttpURLConnection conn = (HttpURLConnection)url.openConnection();
						conn.connect();
						conn.disconnect();
					} catch (IOException e) {
					}
					} }).start();
				
			}
		  
			   else if(tabHost.getCurrentTab()==3) {
					
					MyApp appState = ((MyApp)getApplicationContext()); 	  
				 	appState.load=0;
				 	 
					  // Same background counter request as for tab 4, with the QR page key in the
					  // URL.
					  new Thread(new Runnable() { public void run() {
					  try {
								
							
							Random myRandom = new Random();
	  
					            String zufall = String.valueOf(myRandom.nextInt());
							
							URL url = new URL("http://de.sitestat.com/YOUR_SITESTAT_ACCOUNT/s?app.newsapp.android.qrcode.p1&rnd="+zufall);
							HttpURLConnection conn = (HttpURLConnection)url.openConnection();
							conn.connect();
							conn.disconnect();
						} catch (IOException e) {
						}
					  } }).start();
					
				}
			    
		    }
			
			});
		
	    
		}
	    
		}
		
	@Override
	protected void onStart(){
	
		MyApp appState = ((MyApp)getApplicationContext()); 
	
		
		// Runs on every start before super.onStart; orient defaults to 1, which leaves the
		// orientation free in the detail screens, spring defaults to 1 and hinweis to 0.
		appState.start=0;
		appState.load=0;
		
		
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		
		appState.orient = prefs.getInt("landscape", 1);
		appState.spring = prefs.getInt("spring", 1);
		appState.hinweis = prefs.getInt("hinweis", 0);

	super.onStart();
}
	
	@Override
	protected void onRestart(){
		
		super.onRestart();
	
	}
	
@Override
protected void onStop(){
	MyApp appState = ((MyApp)getApplicationContext()); 
		// start and load are reset on stop and again on destroy, so the next start begins from 0
		// either way.
		appState.start=0;
		appState.load=0;

		    super.onStop();
		}

@Override
protected void onDestroy(){

	MyApp appState = ((MyApp)getApplicationContext()); 
    
	appState.start=0;
	appState.load=0;

    super.onDestroy();
	
	
}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    
	System.out.println("key="+event);
	
	System.out.println("keycode="+keyCode);
	boolean pressed = false;

	// SEARCH BUTTON

			if(keyCode==KeyEvent.KEYCODE_SEARCH) 
		{
			// The hardware search key opens Suche and is consumed by returning true; every other
			// key goes to the default handling.
			Intent myIntent = new Intent(MainTab.this,Suche.class);
		    startActivity(myIntent);
			
		    
			 pressed = true;
		}
	
	
	else
	{
		
		// for all other buttons, return normal stuff
		
		
        return super.onKeyDown(keyCode, event);	
		}

	return pressed;
}
}
