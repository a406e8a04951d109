/*
 * Shows the privacy screen with one toggle, backed by the "spring" integer in the default shared
 * preferences and mirrored in appState.spring. The toggle is set from appState.spring on creation
 * and again after configuration changes. ClickHandler stores 1 when the toggle is checked and 0
 * when it is not. Orientation follows appState.orient as on the other screens, and home and back
 * close the screen.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TabWidget;
import android.widget.ToggleButton;

public class Datenschutz extends Activity
{
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// re-apply the orientation chosen in the settings
		super.onConfigurationChanged(newConfig);
		final MyApp appState = ((MyApp) getApplicationContext());
		if (appState.orient == 1)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The layout is not replaced here, so the same toggle is found again and its checked state
		// is reset from appState.spring.
		final ToggleButton btn = (ToggleButton) findViewById(R.id.btn);
		if (appState.spring==1) btn.setChecked(true);
		else btn.setChecked(false);
	}

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    	setContentView(R.layout.datenschutz);

        final MyApp appState = ((MyApp) getApplicationContext());
        if (appState.orient == 1)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // the toggle starts from the stored choice, as in onConfigurationChanged
        final ToggleButton btn = (ToggleButton) findViewById(R.id.btn);
        if (appState.spring==1) btn.setChecked(true);
        else btn.setChecked(false);
    }

    public void ClickHandler(View v)
    {
    	ToggleButton tg = (ToggleButton)v;
    	// v must be a ToggleButton or the cast throws; isChecked already holds the new state when
    	// the click handler runs.
    	if( tg.isChecked())
    	{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			final MyApp appState = ((MyApp) getApplicationContext());
			editor.putInt("spring",1);
		    editor.commit();
		    // Reading back with default 1 yields the value just committed, so appState.spring
		    // matches the stored choice and other code can use it without reading preferences.
		    appState.spring=prefs.getInt("spring",1);
    	}
    	else
    	{
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			final MyApp appState = ((MyApp) getApplicationContext());
			editor.putInt("spring",0);
		    editor.commit();
		    appState.spring=prefs.getInt("spring",1);
    	}
    }

    public void home(View v) {
    	
    	finish();
    	final MyApp appState = ((MyApp) getApplicationContext());
 		appState.tab.setCurrentTab(0);
 		TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
 		t.setVisibility(View.VISIBLE); // Make it visible
    }

    public void back(View v)
    {
		finish();
    }
}
