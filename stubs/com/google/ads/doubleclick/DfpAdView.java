/*
 * Passes both constructor arguments straight to View.
 */
package com.google.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's DoubleClick banner, which can't be had here: a plain View that layouts
 * can inflate and that loads no ads.
 */
public class DfpAdView extends View {

	public DfpAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
