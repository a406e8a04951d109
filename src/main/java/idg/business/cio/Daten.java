/*
 * Shows the daten layout under the shared orientation rule: orient 1 allows rotation, any other
 * value locks portrait. The rule is applied on creation and again after each configuration change.
 * home closes the screen and brings back the first tab with its tab bar visible; back only closes
 * it.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TabWidget;

public class Daten extends Activity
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

    	setContentView(R.layout.daten);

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

    	finish();
    	final MyApp appState = ((MyApp) getApplicationContext());
 		// Selecting index 0 and showing the tab widget put the user on the first tab with its bar
 		// in view, whichever tab was current.
 		appState.tab.setCurrentTab(0);
 		TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
 		t.setVisibility(View.VISIBLE); // Make it visible

    }

    public void back(View v)
    {
		finish();
    }
}
