/*
 * Menu screen whose buttons each open another activity. The layout is picked from four variants by
 * orientation and by whether Build.DEVICE equals "GT-P1000", both in onCreate and on every
 * configuration change, and in both places the orientation request is then set from MyApp.orient.
 * onStart reruns onCreate, so the layout is rebuilt every time the activity comes to the
 * foreground. The home and back handlers only act on the shared TabHost held in MyApp.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TabWidget;

public class Mehr extends Activity {
	
	private static final String KEYNAME = "cio_android/default";  
	  
    @Override 
    
    public void onConfigurationChanged(Configuration newConfig) {   
      super.onConfigurationChanged(newConfig);  
      int orient=this.getResources().getConfiguration().orientation;
      final MyApp appState = (MyApp)getApplicationContext();
      
  	  if(orient==Configuration.ORIENTATION_LANDSCAPE){
  		Display display = getWindowManager().getDefaultDisplay(); 
  		int height = display.getHeight();
	    System.out.println("height="+height);
	    
	    String device=Build.DEVICE;
	    System.out.println("device="+device);
	    // Exact string match, so only that device value picks the "sam" layouts.
	    if(device.equals("GT-P1000")){
  		  setContentView(R.layout.mehrlandsam);
	      }
  	     else{
            setContentView(R.layout.mehrland);
	     }
      // An orient of 1 allows rotation; any other value requests portrait.
      if(appState.orient==1){
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      else{
    	  
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
      }
        
  	  }
  	 else{
  		
  	Display display = getWindowManager().getDefaultDisplay(); 
    int height = display.getHeight();
    System.out.println("height="+height);
    String device=Build.DEVICE;
    System.out.println("device="+device);
    if(device.equals("GT-P1000")){
    	setContentView(R.layout.mehrsam);
      }
     else{
        setContentView(R.layout.mehr);
     }	
    if(appState.orient==1){
   	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    else{
   	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
    }	
  		
  	}
    }	
 
    @Override 
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Reads the current orientation from resources, since onCreate receives no Configuration
        // argument.
        int orient=this.getResources().getConfiguration().orientation;
        final MyApp appState = (MyApp)getApplicationContext(); 
	    // Same four-way layout choice as onConfigurationChanged: landscape gives mehrlandsam or
	    // mehrland, portrait gives mehrsam or mehr, depending on the device string.
	    if(orient==Configuration.ORIENTATION_LANDSCAPE){
	    	
		Display display = getWindowManager().getDefaultDisplay(); 
	    int height = display.getHeight();
	    System.out.println("height="+height);
	    
	    String device=Build.DEVICE;
	    System.out.println("device="+device);
	    if(device.equals("GT-P1000")){
    	setContentView(R.layout.mehrlandsam);
	      }
     else{
        setContentView(R.layout.mehrland);
     }    
	    
       
      if(appState.orient==1){
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      else{
    	  
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
      }

	    }
	    else{
	    	
	  	Display display = getWindowManager().getDefaultDisplay(); 
	    int height = display.getHeight();
	    System.out.println("height="+height);	    
	    String device=Build.DEVICE;
	    System.out.println("device="+device);
	      if(device.equals("GT-P1000")){
	      	setContentView(R.layout.mehrsam);
	        }
	       else{
	          setContentView(R.layout.mehr);
	       } 
	    
	    
      if(appState.orient==1){
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      else{
    	  
     	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
      }

	    }	
    }
   
   
    /**
     * Selects the first tab and shows the tab bar again; unlike Mitglied.home, this activity is
     * not finished. back does exactly the same.
     */
    public void home(View view){  	   
  	  //if this is a single activity, you can get it to navigate to the first tab
  	  final MyApp appState = (MyApp)getApplicationContext();
  	  appState.tab.setCurrentTab(0);
  	  final TabWidget t=appState.tab.getTabWidget();
  	  t.setVisibility(View.VISIBLE);

    }
    
    public void back(View view){  	   
    	  //if this is a single activity, you can get it to navigate to the first tab
    	  final MyApp appState = (MyApp)getApplicationContext();
    	  appState.tab.setCurrentTab(0);
    	  final TabWidget t=appState.tab.getTabWidget();
    	  t.setVisibility(View.VISIBLE);

      }   
    
      
   
    /**
     * Each handler below sets a second drawable on a button looked up by id and then starts its
     * target activity; the view argument is not used.
     */
    public void tec(View view){
  	  Button b1=(Button) findViewById(R.id.mobi);
  	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobi2));
  	  final Intent myIntent = new Intent(Mehr.this,Technologie.class);
  	  startActivity(myIntent);
    }
   
    public void kar(View view){
	  Button b1=(Button) findViewById(R.id.kar);
	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.karr2));
	  final Intent myIntent = new Intent(Mehr.this,Karriere.class);
	  startActivity(myIntent);
    }
    public void man(View view){
  		 
      	  Button b1=(Button) findViewById(R.id.man);
      	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.stra2));
      	  final Intent myIntent = new Intent(Mehr.this,Management.class);
      	  startActivity(myIntent);
    }
   
    public void mob(View view){
      	  Button b1=(Button) findViewById(R.id.mob);
      	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bil2));
      	  final Intent myIntent = new Intent(Mehr.this,Mobile.class);
      	  startActivity(myIntent);
    }
    public void wh(View view){
	      	  Button b1=(Button) findViewById(R.id.wh);
	      	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitepaper2));
	      	  final Intent myIntent = new Intent(Mehr.this,Whitepaper.class);
	      	  startActivity(myIntent);
    }
    public void suche(View view){
	      	  Button b1=(Button) findViewById(R.id.suche);
	      	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.s2));
	      	  // The suche handler opens Datenschutz.
	      	  final Intent myIntent = new Intent(Mehr.this,Datenschutz.class);
	      	  startActivity(myIntent);
    }
    public void imp(View view){
    	  Button b1=(Button) findViewById(R.id.imp);
    	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.impressum2));
    	  final Intent myIntent = new Intent(Mehr.this,Impressum.class);
    	  startActivity(myIntent);
    }
    public void book(View view){
    	  Button b1=(Button) findViewById(R.id.book);
    	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bookk2));
    	  final Intent myIntent = new Intent(Mehr.this,Bookmarks.class);
    	  startActivity(myIntent);
    }
    public void eins(View view){
  	  Button b1=(Button) findViewById(R.id.eins);
  	  b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.einst2));
  	  final Intent myIntent = new Intent(Mehr.this,Einstellungen.class);

  	  startActivity(myIntent);
    }
    @Override
    protected void onStart(){ 
   
    	super.onStart();
 
    	// Runs onCreate again with no saved state on each start, re-inflating the layout and so
    	// restoring the buttons' layout backgrounds.
    	onCreate(null);    	    	
      
    }
  
    
}
