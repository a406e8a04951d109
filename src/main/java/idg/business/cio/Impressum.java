/*
 * Shows the impressum layout as a small menu screen and applies the same MyApp.orient orientation
 * rule as the other detail screens, again on each configuration change. home returns to the first
 * tab of the shared tab host and shows its tab bar, while back only closes the screen. mit, allg,
 * dat and dev each start one follow-up screen and then finish this one, so the back key on that
 * screen does not lead here again.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

public class Impressum extends Activity {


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
		this.setContentView(R.layout.impressum);
		
     	MyApp appState = ((MyApp)getApplicationContext()); 	  
    	
	    if(appState.orient==1){
	    	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	    else {
		   this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		
		
	}	

	
	public void home(View v) {


        finish();
		
     // Return to the first tab and show the tab bar again
     MyApp appState = ((MyApp)getApplicationContext()); 	      	  
			// finish() only requests closing, so these tab host calls still run afterwards; they
			// depend on MainTab having stored its TabHost in MyApp.tab, and the bar is shown
			// because Karriere and MainTab leave it hidden.
			appState.tab.setCurrentTab(0);
			TabWidget t =appState.tab.getTabWidget(); 
			t.setVisibility(View.VISIBLE);
			
}
	
	public void back(View v) {


        finish();

   
}
	

public void mit(View v) {
	Intent myIntent = new Intent(Impressum.this,Mitglied.class);
    startActivity(myIntent);
    
    finish();

   
}

public void allg(View v) {
	Intent myIntent = new Intent(Impressum.this,Allgemein.class);
    startActivity(myIntent);
    finish();

   
}

public void dat(View v) {
	Intent myIntent = new Intent(Impressum.this,Daten.class);
    startActivity(myIntent);
    finish();

   
}

public void dev(View v) {
	Intent myIntent = new Intent(Impressum.this,Entwicklung.class);
    startActivity(myIntent);
    finish();

   
}

}
