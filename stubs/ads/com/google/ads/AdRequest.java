/*
 * Stand-in for the ad request of the old AdMob SDK, which no registry serves here: it only holds
 * the test devices named on it.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public Set<String> testDevices = new HashSet<String>();

	public void addTestDevice(String testDevice) {
		testDevices.add(testDevice);
	}
}
