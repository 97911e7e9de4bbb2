/*
 * Sets up a full-screen options screen: it records the display size in the shared DSL settings,
 * loads an ad when advertising is on, and hosts an OptionsView. That view's button taps call back
 * into stopMusic or restartMusic. Each of those updates the music flags in ManagerLevel, starts or
 * stops audio through ManagerAudio, and closes the screen.
 */
package com.simple;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.brilador.ManagerLevel;
import com.managers.ManagerAudio;

public class OptionsActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(DSL.getDsl().screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		// The size is stored before setContentView and before OptionsView is built, because that
		// view reads screenHeight and screenWidth from DSL in its constructor.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		DSL.getDsl().setScreenHeight(height);
		DSL.getDsl().setScreenWidth(width);
    		

		setContentView(R.layout.options);

		if (DSL.getDsl().hasAdvertising){
			AdView adView = this.findViewById(R.id.adView7);
			AdRequest request = new AdRequest();
			request.addTestDevice(AdRequest.TEST_EMULATOR);
			adView.loadAd(request);
		}
		
		FrameLayout frameOptionsView = findViewById(R.id.frameoptionsView); 
		OptionsView musicview = new OptionsView(this);
		frameOptionsView.addView(musicview);
		
		
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	
	
	/**
	 * Sets the off flag and clears the on flag so the two stay opposite, stops the menu music,
	 * then finishes so the options screen closes after one tap.
	 */
	public void stopMusic(){
		ManagerLevel.getManagerLevel().setMusicOff(true);
		ManagerLevel.getManagerLevel().setMusicOn(false);    				
		ManagerAudio.getInstance().stopMenusMusic();
		finish();

	}
	
	public void restartMusic(){
		ManagerLevel.getManagerLevel().setMusicOn(true);
		ManagerLevel.getManagerLevel().setMusicOff(false);
		ManagerAudio.getInstance().playAmbientMusic();
		finish();
	}
	
	
}
