/*
 * Shows the static glied layout with the same orient-based orientation rule as the other screens;
 * home closes it and returns to the first tab with the tab bar visible, while back only closes it.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

public class Mitglied extends Activity {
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

	    setContentView(R.layout.glied);	
	    final MyApp appState = (MyApp)getApplicationContext();
        if(appState.orient==1){
       	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else{
       	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        }	
    
	  
	}
	/**
	 * finish is called first, but the tab switch below still runs because finish only schedules
	 * the close.
	 */
	public void home(View view){   	   
		
		  //if this is a single activity, you can get it to navigate to the first tab
	      this.finish();
		  final MyApp appState = (MyApp)getApplicationContext();
		  appState.tab.setCurrentTab(0);
		  final TabWidget t=appState.tab.getTabWidget();
		  t.setVisibility(View.VISIBLE);

	    }
	
	 public void back(View view){
		 this.finish();
	 }
}
