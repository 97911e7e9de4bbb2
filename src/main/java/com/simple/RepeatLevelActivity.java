/*
 * Hosts the end-of-level screen: it records the display size in DSL, loads an ad when advertising
 * is on, and places a RepeatLevelView that calls back into this activity. The navigation methods
 * finish this screen, start the next one, and then pass the score to showScoreActivity. That
 * method either opens registration or uploads the score at once.
 */
package com.simple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.managers.ScoresOnlineManager;

public class RepeatLevelActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(DSL.getDsl().screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The size goes into DSL before RepeatLevelView is built, since that view reads it in its
		// constructor.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		DSL.getDsl().setScreenHeight(height);
		DSL.getDsl().setScreenWidth(width);

		setContentView(R.layout.repeat_level);

		if (DSL.getDsl().hasAdvertising){
			AdView adView = this.findViewById(R.id.adView2);
			AdRequest request = new AdRequest();
			request.addTestDevice(AdRequest.TEST_EMULATOR);
			adView.loadAd(request);
		}
		

		FrameLayout frameRepeatLevelView = findViewById(R.id.frameRepeatLevelView); 
		RepeatLevelView repeatLevelView = new RepeatLevelView(this);
		frameRepeatLevelView.addView(repeatLevelView);	
				
	}

	@Override
	public void onBackPressed() {
			RepeatLevelActivity.this.finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onRestart() {
			
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public void closeActivity(){
		finish();
	}
	

	/**
	 * The order is finish, then start the level list, then the score step, so any registration
	 * screen is started after the level list.
	 */
	public void startSelectLevelActivity(){
		finish();
		Intent actStart = new Intent(this, SelectLevelActivity.class);
		startActivity(actStart);
		showScoreActivity();

	}
	
	public void startMainActivity(){
		finish();
		Intent actStart = new Intent(this, MainActivity.class);
		startActivity(actStart);	
		showScoreActivity();
	}

	/**
	 * Shortcut for the static version below, passing this activity as the context.
	 */
	public void showScoreActivity(){
		showScoreActivity(this);
	}

	/**
	 * Without a registered user the registration screen opens, and it uploads on success.
	 * Otherwise the score is uploaded directly. EndGameView takes the same step.
	 */
	public static void showScoreActivity(Activity activity){
		
		ScoresOnlineManager scoresOnlineManager = ScoresOnlineManager.getInstance(activity);

		if (!scoresOnlineManager.checkUser()){
			
			Intent startSecond = new Intent(activity, RegisterUserActivity.class);
			activity.startActivity(startSecond);
			
		}else{
			
			scoresOnlineManager.uploadScore();
			
		}
	}	

}
