/*
 * Shows the allgemein layout and holds it to the orientation the user chose: orient 1 allows free
 * rotation, any other value locks portrait. The rule is applied both when the screen is created
 * and after each configuration change. home closes the screen and returns to the first tab with
 * the tab bar shown; back only closes it.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

public class Allgemein extends Activity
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

	}

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    	setContentView(R.layout.allgemein);

        final MyApp appState = ((MyApp) getApplicationContext());
        if (appState.orient == 1)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void home(View v) {

    	// finish only marks the activity to close, so the tab switch below still runs in this same
    	// call.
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
