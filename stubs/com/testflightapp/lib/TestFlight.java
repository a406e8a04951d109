/*
 * takeOff ignores both arguments.
 */
package com.testflightapp.lib;

import android.app.Application;

/**
 * Stand-in for the TestFlight SDK, which can't be had here. takeOff opens no session.
 */
public class TestFlight {

	public static void takeOff(Application application, String token) {
	}
}
