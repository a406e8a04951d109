/*
 * Builds the settings screen from one of four layouts, chosen by the current orientation and by
 * whether Build.DEVICE matches one fixed device name. onConfigurationChanged repeats that choice,
 * so the screen is rebuilt in place after a rotation. The orientation toggle is btnland in the
 * landscape layouts and btn in the portrait ones; it is checked when rotation is locked.
 * ClickHandler stores that choice under "landscape" and in appState.orient, which the other
 * screens read. empfehlen and melden open a mail chooser with prefilled text and swap their button
 * images, which onKeyDown restores on back.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.ToggleButton;

public class Einstellungen extends Activity
{
	private static final String KEYNAME = "cw_android/default";

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// At this point the resources already describe the new configuration, so this is the
		// orientation after the change.
		final int orientation=this.getResources().getConfiguration().orientation;
		final MyApp appState = ((MyApp) getApplicationContext());
		if(orientation== Configuration.ORIENTATION_LANDSCAPE)
		{ 
			final String name=Build.DEVICE;
			System.out.println("device="+name);
			if (name.equals("GT-P1000"))
			{
				setContentView(R.layout.einstelllandsam);
			}
			else
			{
				setContentView(R.layout.einsland);
			}
			// The landscape layouts hold the toggle under btnland, so it is looked up by that id
			// here. A checked toggle means orient is not 1, which means portrait is locked.
			final ToggleButton btnland = (ToggleButton) findViewById(R.id.btnland);
			if (appState.orient == 1)
			{
				btnland.setChecked(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			else
			{
				btnland.setChecked(true);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		else
		{
			final Display display = getWindowManager().getDefaultDisplay();
			final int height = display.getHeight();
			System.out.println("height="+height);
			final String name=Build.DEVICE;
			System.out.println("device="+name);
			if (name.equals("GT-P1000"))
			{
				setContentView(R.layout.einstellsam);
			}
			else
			{
				setContentView(R.layout.einstellungen);
			}
			final ToggleButton btn = (ToggleButton) findViewById(R.id.btn);

			if (appState.orient == 1)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				btn.setChecked(false);
			}
			else
			{
				btn.setChecked(true);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

		}

	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		final MyApp appState = ((MyApp) getApplicationContext());
		// This makes the same choice as onConfigurationChanged: landscape picks einstelllandsam or
		// einsland, and portrait picks einstellsam or einstellungen, depending on the device name.
		final int orientation=this.getResources().getConfiguration().orientation;
		if(orientation== Configuration.ORIENTATION_LANDSCAPE)
		{
			final String name=Build.DEVICE;
			System.out.println("device="+name);
			if (name.equals("GT-P1000"))
			{
				setContentView(R.layout.einstelllandsam);
			}
			else
			{
				setContentView(R.layout.einsland);
			}
			final ToggleButton btnland = (ToggleButton) findViewById(R.id.btnland);
			if (appState.orient == 1)
			{
				btnland.setChecked(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			else
			{
				btnland.setChecked(true);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		else
		{
			final Display display = getWindowManager().getDefaultDisplay();
			final int height = display.getHeight();
			System.out.println("height="+height);
			final String name=Build.DEVICE;
			System.out.println("device="+name);
			if (name.equals("GT-P1000"))
			{
				setContentView(R.layout.einstellsam);
			}
			else
			{
				setContentView(R.layout.einstellungen);
			}
			final ToggleButton btn = (ToggleButton) findViewById(R.id.btn);
			if (appState.orient == 1)
			{
				btn.setChecked(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			else
			{
				btn.setChecked(true);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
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

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	public void empfehlen(View v)
	{
		// The button image switches to its second variant on tap and is reset only in onKeyDown
		// when back is pressed.
		final Button b1 = (Button) findViewById(R.id.emp);
		b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.empfehlen2));
		final String applink="<a href='http://www.newsapp.example/android'target=\u2019_blank\u2019>"+"Laden Sie die App hier kostenlos herunter!</a>";
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mein Tipp: Die Demo News-App");
		// Html.fromHtml turns the markup into styled text, so the mail body carries headings and a
		// link span for the download page.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<h4>Hallo,</h4>"+
				"<h4>mit der Demo News-App können Sie nun unterwegs die neuesten IT-Nachrichten auf Ihrem Smartphone lesen!</h4>"+
				"<h4>"+applink+"</h4>"));      
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));	 
	}

	public void melden(View v)
	{
		final Button b1 = (Button) findViewById(R.id.mel);
		b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.melden2));
		// Device model and OS release go into the body so each report says which device it came
		// from.
		final String model=Build.MODEL;
		final String version=Build.VERSION.RELEASE;
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		final String[] recipients = {"mobile@newsapp.example",""};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Problem mit der Demo News-App");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<h4>Technische Information zu Ihrem Device:</h4>"+
				"<h4>Model:"+model+"\n  Version:"+version+"</h4>"+
				"<h4>Folgendes Problem trat bei der Nutzung der App auf:</h4>"));

		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	public void ClickHandler(View v)
	{
		// Checked locks portrait and stores landscape=0; unchecked allows rotation and stores 1.
		// The requested orientation changes at once, before the value is saved.
		final ToggleButton tg = (ToggleButton) v;
		if( tg.isChecked())
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			final MyApp appState = ((MyApp) getApplicationContext());
			editor.putInt("landscape",0);
			editor.commit();
			// Reading back with default 1 yields the value just committed, so appState.orient is 0
			// here. Other screens then lock portrait on their next onCreate or configuration
			// change.
			appState.orient=prefs.getInt("landscape",1);


		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			final MyApp appState = ((MyApp) getApplicationContext());
			editor.putInt("landscape",1);
			editor.commit();
			appState.orient=prefs.getInt("landscape",1);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// restore the normal button images when going back

		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Only the key code is checked, so the images reset on every back press. Calling super
			// afterwards keeps the normal back behaviour of closing the screen.
			final Button b1 = (Button) findViewById(R.id.mel);
			b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.melden));

			final Button b2 = (Button) findViewById(R.id.emp);
			b2.setBackgroundDrawable(getResources().getDrawable(R.drawable.empfehlen));



		}
		return super.onKeyDown(keyCode, event);
	}
}
