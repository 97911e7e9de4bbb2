/*
 * Shows the level selection layout with a SelectLevelView. startMainActivity finishes this screen
 * before starting the game, so leaving the game skips selection and returns to whatever lies
 * beneath it.
 */
package com.simple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.utilities.Utilities;

/**
 * The level selection screen.
 */
public class SelectLevelActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.select_level, R.id.adView);

		FrameLayout frameSelectLevelView = findViewById(R.id.frameSelectLevelView);
		frameSelectLevelView.addView(new SelectLevelView(this));
	}

	public void startMainActivity() {
		finish();
		startActivity(new Intent(this, MainActivity.class));
	}
}
