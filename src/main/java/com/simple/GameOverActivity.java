/*
 * Lays out the game-over screen and fills its frame with a GameOverView, passing 0 to
 * prepareScreen where other screens pass an ad view id.
 */
package com.simple;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.utilities.Utilities;

/**
 * The screen of a lost level.
 */
public class GameOverActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.game_over, 0);

		FrameLayout frameGameoverView = findViewById(R.id.frameGameoverView);
		frameGameoverView.addView(new GameOverView(this));
	}
}
