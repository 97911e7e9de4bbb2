/*
 * Lays out the end-of-game screen through Utilities.prepareScreen with adView6 as its ad view,
 * then adds an EndGameView to the frame, which draws the screen and handles its touch.
 */
package com.simple;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.utilities.Utilities;

/**
 * The screen shown when the last level is passed.
 */
public class EndGameActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.end_game, R.id.adView6);

		FrameLayout frameEndGameView = findViewById(R.id.frameEndGameView);
		frameEndGameView.addView(new EndGameView(this));
	}
}
