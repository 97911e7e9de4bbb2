package com.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.JalriNix.R;
import com.managers.ManagerAudio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the app from its menu, on a 480x320 screen, with the steps given as
 * -Dtaps="x,y x,y type:TEXT wait:MS ...": a tap at x,y, TEXT typed into the field of the screen on
 * top, or MS milliseconds more of play. After each step the game runs for a while, then the screen
 * showing is named, with whether the music plays, and its picture saved under target/pictures;
 * the records screen also prints the page that it loads. Left out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Rule
	public Host host = new Host();

	@Test
	public void play() throws Exception {
		host.start(MenuActivity.class);
		show(0, "");
		int n = 1;
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			long wait = Long.getLong("wait", 1500);
			if (step.startsWith("wait:")) {
				wait = Long.parseLong(step.substring(5));
			} else if (step.startsWith("type:")) {
				EditText field = (EditText) host.top().findViewById(R.id.editTextUserName);
				if (field == null) {
					System.out.println(n + ": " + step + " -> no field to type in on " + host.top().getClass().getSimpleName());
					return;
				}
				field.setText(step.substring(5));
			} else {
				String[] xy = step.split(",");
				host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			long end = System.currentTimeMillis() + wait;
			while (System.currentTimeMillis() < end && !host.screens.isEmpty()) {
				Thread.sleep(20);
				host.settle();
			}
			if (host.screens.isEmpty()) {
				System.out.println(n + ": " + step + " -> the app has closed");
				return;
			}
			show(n, step + " -> ");
			n++;
		}
	}

	/** Names the screen on top, says whether the music plays, and saves its picture. */
	private void show(int n, String step) throws Exception {
		Activity screen = host.top();
		String name = screen.getClass().getSimpleName();
		boolean music = ManagerAudio.getInstance().ambientMusic != null && ManagerAudio.getInstance().ambientMusic.isPlaying();
		System.out.println(n + ": " + step + name + " (music " + (music ? "on" : "off") + ") " + host.picture(n + "-" + name));
		if (screen instanceof ScoreWebActivity) {
			String url = shadowOf(((ScoreWebActivity) screen).scoresWebView).getLastLoadedUrl();
			System.out.println("  page " + url + ":\n" + Host.fetch(url));
		}
	}
}
