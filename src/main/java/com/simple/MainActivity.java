package com.simple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.utilities.Utilities;

/**
 * The game: a GameView playing ManagerLevel's current level. The view opens the screens that
 * follow through the methods below.
 */
public class MainActivity extends Activity {

	/**
	 * The key, in the preferences named DSL.PREFERENCES, of the highest level passed.
	 */
	public static final String LAST_LEVEL_COMPLETED = "lastLevelCompleted";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.game_view, R.id.adView3);

		FrameLayout frameGameView = findViewById(R.id.frameGameView);
		frameGameView.addView(new GameView(this));
	}

	public void closeActivity() {
		finish();
	}

	public void pauseView() {
		startActivity(new Intent(this, PauseActivity.class));
	}

	public void gameOverView() {
		startActivity(new Intent(this, GameOverActivity.class));
		finish();
	}

	public void repeatLevelActivity() {
		startActivity(new Intent(this, RepeatLevelActivity.class));
	}

	public void startEndGameActivity() {
		startActivity(new Intent(this, EndGameActivity.class));
	}

	public void setLastLevelCompleted(int lastLevelCompleted) {
		getSharedPreferences(DSL.PREFERENCES, MODE_PRIVATE).edit()
				.putInt(LAST_LEVEL_COMPLETED, lastLevelCompleted).commit();
	}
}
