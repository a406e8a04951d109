/*
 * Shows a static screen from the ent layout and sets its orientation from the shared MyApp.orient
 * value, reapplying it on every configuration change. home(View) and back(View) both close the
 * screen; home also switches the shared tab host, which MainTab stores in MyApp.tab, back to the
 * first tab and makes its tab bar visible again.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

public class Entwicklung extends Activity {


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

		MyApp appState = ((MyApp)getApplicationContext()); 	  
	
	    // orient 1, the default MainTab reads from the preferences, lets the system choose the
	    // orientation; any other value forces portrait.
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
		this.setContentView(R.layout.ent);
		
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
			appState.tab.setCurrentTab(0);
			TabWidget t =appState.tab.getTabWidget(); 
			t.setVisibility(View.VISIBLE);
			
}
	
	public void back(View v) {


        finish();

   
}
	

}
