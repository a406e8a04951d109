/*
 * Shows the QR screen, choosing between one portrait and two landscape layouts by orientation and
 * by Build.DEVICE, and starts CaptureActivity from the scan button. onCreate and
 * onConfigurationChanged pick the layout the same way. Only a portrait change with an active,
 * connected network also moves the ad, image and scan button by hand. The home and back handlers
 * both switch MyApp's shared tab host to its first tab and make its tab bar visible.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.google.ads.doubleclick.DfpAdView;

public class QR extends Activity {
	private static final String KEYNAME = "cio_android/qr_code";

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int orient = getResources().getConfiguration().orientation;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("aktuelle Orientation="+orient);

        if(orient==Configuration.ORIENTATION_LANDSCAPE){
        	String device = Build.DEVICE;
        	System.out.println("device="+device);
        			// The GT-P1000 tablet has its own landscape layout
        			if(device.equals("GT-P1000")){
        				// Only one exact device value gets the separate landscape layout; every
        				// other value uses qrland.
        				setContentView(R.layout.qrlandsam);
        			} else {
        				setContentView(R.layout.qrland);
        			}
        } else {
        	 setContentView(R.layout.qr);
        			 // getActiveNetworkInfo returns null when no network is active, so that check
        			 // comes first, before availability and connection are read.
        			 if (conMgr.getActiveNetworkInfo() != null
        					&& conMgr.getActiveNetworkInfo().isAvailable()
        					&& conMgr.getActiveNetworkInfo().isConnected()) {
        			    	Display display = getWindowManager().getDefaultDisplay();
        			    	// The display height in pixels anchors the ad to the bottom. On an 800
        			    	// px tall display, its top margin becomes 665.
        			    	int height = display.getHeight();
        			    	String device = Build.DEVICE;
        			    	
        			    	DfpAdView ad = (DfpAdView) findViewById(R.id.adView);
        			    	ImageView txt = (ImageView) findViewById(R.id.ImageView);
        			    	Button txt2 = (Button) findViewById(R.id.scan);
        			    	
        			    	// Margins are set on copies of each view's current params and then
        			    	// wrapped in new RelativeLayout params before being applied.
        			    	ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ad.getLayoutParams());
        			    	ViewGroup.MarginLayoutParams mp2 = new ViewGroup.MarginLayoutParams(txt.getLayoutParams());
        			    	ViewGroup.MarginLayoutParams mp3 = new ViewGroup.MarginLayoutParams(txt2.getLayoutParams());
        			    	RelativeLayout.LayoutParams rl;
        			    	//Set margins for the views; the ad sits 135 px above the bottom of the display
        			    	if(device.equals("GT-P1000")){
        			    		mp.setMargins(40, height-135, 0, 0);
        			    		mp2.setMargins(60, 120, 0, 0);
        			    		mp3.setMargins(60, 336, 0, 0);
        			    		// The image and button are moved only on that one device;
        			    		// elsewhere they keep their layout positions and only the ad is
        			    		// moved.
        			    		rl = new RelativeLayout.LayoutParams(mp2);
        			    		txt.setLayoutParams(rl);
        			    		 rl = new RelativeLayout.LayoutParams(mp3);
             			    	txt2.setLayoutParams(rl);
        			    	} else {
        			    		mp.setMargins(0, height-135, 0, 0);	
        			    	}

        			    	rl = new RelativeLayout.LayoutParams(mp);
        			    	ad.setLayoutParams(rl);
			    	}	 
		} 
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int orient = getResources().getConfiguration().orientation;

        if(orient==Configuration.ORIENTATION_LANDSCAPE){
        	
        	String device = Build.DEVICE;
        	System.out.println("device="+device);
        		    			
        	if(device.equals("GT-P1000")){
        		setContentView(R.layout.qrlandsam);
        	}
        	else {
	    		
	    		setContentView(R.layout.qrland);
        	}

        } else {
        	 setContentView(R.layout.qr);
        }
	}
	
	/**
	 * Does the same as back: selects tab 0 and shows the tab bar again.
	 */
	public void home(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.tab.setCurrentTab(0);
		TabWidget t = appState.tab.getTabWidget();
		t.setVisibility(View.VISIBLE);
        
	}
	public void back(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.tab.setCurrentTab(0);
		TabWidget t = appState.tab.getTabWidget();
		t.setVisibility(View.VISIBLE);
	}
	public void qr(View v){
		
		Button b1 = (Button) findViewById(R.id.scan);
		// The swapped button image lasts until the layout is next inflated, which onStart does on
		// every return to this screen.
		b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.scanbutton2));
		
		Intent myIntent = new Intent(this, CaptureActivity.class);
		startActivity(myIntent);
	}
	
  // Rebuilds the layout every time the activity becomes visible again
  @Override
protected void onStart() {
	super.onStart();
	this.onCreate(null);
}
}
