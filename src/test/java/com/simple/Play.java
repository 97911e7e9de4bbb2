package com.simple;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the app from its menu, on a 480x320 screen, with the taps given as
 * -Dtaps="x,y x,y ..."; after each tap the game runs for a while, then the screen showing is
 * named and its picture saved under target/pictures. Left out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Rule
	public Host host = new Host();

	@Test
	public void play() throws Exception {
		Activity screen = host.start(MenuActivity.class);
		System.out.println("0: " + screen.getClass().getSimpleName() + " " + host.picture("0-" + screen.getClass().getSimpleName()));
		int n = 1;
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] xy = tap.split(",");
			host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			long end = System.currentTimeMillis() + Long.getLong("wait", 1500);
			while (System.currentTimeMillis() < end) {
				Thread.sleep(20);
				host.settle();
			}
			screen = host.top();
			System.out.println(n + ": tap " + tap + " -> " + screen.getClass().getSimpleName() + " "
					+ host.picture(n + "-" + screen.getClass().getSimpleName()));
			n++;
		}
	}
}
