/*
 * Shows the pause layout with a PauseView over the game. closeActivity returns to the game
 * beneath, and menuActivity goes to the menu, whose CLEAR_TOP intent also closes the game activity
 * stacked above it.
 */
package com.simple;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.utilities.Utilities;

/**
 * The pause screen, over the game.
 */
public class PauseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.pause, 0);

		FrameLayout framePauseView = findViewById(R.id.framePauseView);
		framePauseView.addView(new PauseView(this));
	}

	public void closeActivity() {
		finish();
	}

	public void menuActivity() {
		finish();
		startActivity(MenuActivity.intent(this));
	}
}
