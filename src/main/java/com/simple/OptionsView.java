/*
 * Draws the music options screen and turns touches on its two buttons into calls on the hosting
 * OptionsActivity. Positions, sizes and images come from the shared DSL settings and are placed
 * against a screen size taken once at construction. The pressed flag mirrors the music-button
 * state kept in ManagerLevel. A tap on the off button clears it and stops music, while a tap on
 * the on button acts only while it is clear, then sets it and restarts music. The context passed
 * in must be an OptionsActivity, since touches cast it to one.
 */
package com.simple;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.simple.models.controls.ControlButton;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OptionsView extends View {

	public List<Background> backgrounds = new ArrayList<Background>();

	public int screenHeight;
	public int screenWidth;
	
	public ControlButton musicOn;

	public ControlButton musicOff;
	
	public Context context;
	 
	public GameLoop gameloop;
	
	/**
	 * Copied from ManagerLevel when the view is built and written back together with it on each
	 * accepted tap, so the on button cannot restart music twice in a row.
	 */
	boolean pressed = false;
	
	
	public OptionsView(Context context) {

		super(context);
		setFocusable(true);
		this.initialize(context);
		this.context  = context;
	}
	
	
	private void initialize(Context context) {
		
		// With ads shown, 40 pixels are taken off the stored height, and every element below is
		// placed against the reduced height; for example, an 800 pixel screen gives 760.
		if (DSL.getDsl().hasAdvertising){
			screenHeight = DSL.getDsl().screenHeight-40;
			screenWidth = DSL.getDsl().screenWidth;
		}else{
			screenHeight = DSL.getDsl().screenHeight;
			screenWidth = DSL.getDsl().screenWidth;			
		}
		
		
		pressed = ManagerLevel.getManagerLevel().isMusicBotonPressed();
		
		//fondo
		backgrounds.add(new Background(context, DSL.getDsl().imageMusicBackPosX, DSL.getDsl().imageMusicBackPosY,
				DSL.getDsl().imageMusicBackWidth, DSL.getDsl().imageMusicBackHeight,
						screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().imageMusicBack), 0));
		
		
		
		// boton musica activada
		musicOff = new ControlButton(context, DSL.getDsl().posXMusic, DSL.getDsl().posYMusic, screenWidth,
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageMusic),
				DSL.getDsl().heightMusic, DSL.getDsl().widthMusic);

		
		musicOn = new ControlButton(context, DSL.getDsl().posXMusicOn, DSL.getDsl().posYMusicOn, 
				screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().imageMusicOn),
				DSL.getDsl().heightMusicOn, DSL.getDsl().widthMusicOn);

		gameloop = new GameLoop();
		// start() runs it on a thread of its own: it waits 25 ms, then posts a redraw.
		gameloop.start();
	}
	
	protected void onDraw(Canvas canvas) {
		

		for (Background background : backgrounds) {
			background.drawBackground(canvas);
		}

		musicOff.drawOnScreen(canvas);
		musicOn.drawOnScreen(canvas);

		// Each draw schedules the next one, without holding up the UI thread, giving a redraw
		// roughly every 25 ms for as long as the view is drawn.
		postInvalidateDelayed(25);
	}

	private class GameLoop extends Thread {
		public void run() {
			try {
				TimeUnit.MILLISECONDS.sleep(25);
				postInvalidate();
			} catch (InterruptedException e) {
			}
		}
	}

	

	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both checks run on the same event, and each acts only on ACTION_DOWN; the method returns
		// true so the view keeps receiving the rest of the gesture.
		if(musicOff.isCollided(event.getX(), event.getY()))
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				pressed = false;
				ManagerLevel.getManagerLevel().setMusicBotonPressed(false);
				OptionsActivity start = (OptionsActivity) context;
				start.stopMusic();	
			}
				
		
		if(musicOn.isCollided(event.getX(), event.getY()))
			if (!pressed)
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					pressed = true;
					ManagerLevel.getManagerLevel().setMusicBotonPressed(true);
					OptionsActivity start = (OptionsActivity) context;
					start.restartMusic();
				}
			
		return true;
	}
	
}
