/*
 * addTestDevice returns the same request, so calls can chain.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's request, which can't be had here. It only keeps the test devices that
 * IDGUtils.createAdRequest registers; nothing is ever sent.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	public boolean isTestDevice(String testDevice) {
		return testDevices.contains(testDevice);
	}
}
