/*
 * Draws the pause box with a resume button and an exit button, all placed from DSL settings, and
 * routes touches to the hosting PauseActivity. Resume asks that activity to close and then sets
 * the pause-end flag in ManagerLevel. Exit sets the game-view finish flag, clears the loader and
 * asks for the menu. Unlike the other option views, onDraw schedules no further redraw, so the
 * view is drawn only when the system invalidates it. The context must be a PauseActivity, as
 * touches cast it to one.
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

public class PauseView extends View {

	public List<Background> backgrounds = new ArrayList<Background>();

	public int screenHeight;
	public int screenWidth;
	
	public ControlButton reanude;
	public ControlButton exit;
	
	
	public GameView gameView;
	public Context context;
	 
	public GameLoop gameloop;
	
	
	public PauseView(Context context) {
	
		
		super(context);
		setFocusable(true);
		this.initialize(context);
		this.context  = context;
	}
	
	
	private void initialize(Context context) {
		
		// With ads on, the drawing area is 40 pixels shorter than the stored screen height; for
		// example, 480 becomes 440.
		if (DSL.getDsl().hasAdvertising){
			screenHeight = DSL.getDsl().screenHeight-40;
			screenWidth = DSL.getDsl().screenWidth;
		}else{
			screenHeight = DSL.getDsl().screenHeight;
			screenWidth = DSL.getDsl().screenWidth;			
		}
		
		//fondo
		backgrounds.add(new Background(context, DSL.getDsl().imageCuadroPausePosX, DSL.getDsl().imageCuadroPausePosY,
				DSL.getDsl().imageCuadroPauseWidth, DSL.getDsl().imageCuadroPauseHeight,
						screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().imageCuadroPause), 0));
		
		
		
		//boton reanudar
		reanude = new ControlButton(context, DSL.getDsl().posXButtonReanude, DSL.getDsl().posYButtonReanude, screenWidth,
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageButtonReanude),
								DSL.getDsl().heightImageButtonReanude, DSL.getDsl().widthtImageButtonReanude);
		
		
		//boton salir a menu principal
		exit = new ControlButton(context, DSL.getDsl().posXButtonExitPause, DSL.getDsl().posYButtonExitPause, 
				screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().imageButtonExitPause),
				DSL.getDsl().heightImageButtonExitPause, DSL.getDsl().widthImageButtonExitPause);
	}
	
	protected void onDraw(Canvas canvas) {
		

		for (Background background : backgrounds) {
			background.drawBackground(canvas);
		}

		reanude.drawOnScreen(canvas);
		exit.drawOnScreen(canvas);
		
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

	

	
	
	/**
	 * Each button acts only on ACTION_DOWN inside its own area, and true is returned for every
	 * event, so the view keeps receiving the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(reanude.isCollided(event.getX(), event.getY()))
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				PauseActivity fin = (PauseActivity) context;
				fin.closeActivity();	
				ManagerLevel.getManagerLevel().setPauseActivityEnd(true);
			}		
		
		// The finish flag and the cleared loader are set before menuActivity is called, so they
		// are already in place when the menu takes over.
		if(exit.isCollided(event.getX(), event.getY()))
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				ManagerLevel.getManagerLevel().setGameViewFinish(true);
				ManagerLevel.getManagerLevel().setLoader(null);
				PauseActivity fin = (PauseActivity) context;
				fin.menuActivity();
			}
			
		return true;
	}
	
}
