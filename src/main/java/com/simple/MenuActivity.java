package com.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.brilador.ManagerLevel;
import com.managers.ManagerAudio;
import com.utilities.Utilities;

/**
 * The start of the app: the main menu, with the menus' music.
 */
public class MenuActivity extends Activity {

	/**
	 * Back to the menu from a later screen: the screens above it close.
	 */
	public static Intent intent(Context context) {
		Intent intent = new Intent(context, MenuActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.prepareScreen(this, R.layout.main, R.id.adView4);

		// The levels passed are kept across runs of the app.
		ManagerLevel.getManagerLevel().setNumbersOfLevelsPass(getSharedPreferences(DSL.PREFERENCES,
				MODE_PRIVATE).getInt(MainActivity.LAST_LEVEL_COMPLETED, 0));

		ManagerAudio.getInstance(this, DSL.getDsl().menuMusic);
		ManagerAudio.getInstance().playAmbientMusic();

		FrameLayout frameMain = findViewById(R.id.frameMain);
		frameMain.addView(new MenuView(this));
	}
}
