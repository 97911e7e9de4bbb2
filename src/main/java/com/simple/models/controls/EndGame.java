/*
 * A game model for the level's end target, holding an image, a scaled size and a collision box. It
 * slides left by a fixed step on each moveAutomatically call, plays a sound when touched, and
 * reports when its offset point leaves the canvas. Callers must set the step through
 * setxSpeedInScreen first; until then it stays 0 and the target does not move.
 */
package com.simple.models.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.managers.ManagerAudio;
import com.simple.models.basics.Model;
import com.simple.models.collision.Collision;

public class EndGame extends Model {
	/**
	 * Step taken from x on every move, stored already converted through ar.x.
	 */
	double xSpeedInScreen;
	
	
	
	    public EndGame(Context context, int px, int py, double mCanvasWidth,
			double mCanvasHeight, int height, int width, Drawable img) {
		super(context, px, py, mCanvasWidth, mCanvasHeight);
			
		
		this.height 					= this.ar.setHeight(height);
		this.width 						= this.ar.setWidth(width);
		this.image 						= img;
		this.ySpeed 					= 0;
		this.xSpeed 					= 0;
		
		// The box is built from half the scaled height twice and half the scaled width twice,
		// passed through ar.y and ar.x.
		this.collisionRectangle = new Collision((int)ar.y(this.height / 2), (int)ar.y(this.height / 2), (int)ar.x(this.width / 2), (int)ar.x(this.width / 2));
	}	
	
	   
	public void moveAutomatically(){
		
		// A positive step moves the target left.
		this.x -= xSpeedInScreen;
	}
	
	public double getxSpeedInScreen() {
		return xSpeedInScreen;
	}

	public void setxSpeedInScreen(double speedInScreen) {
		this.xSpeedInScreen = ar.x(speedInScreen);
	}

	@Override
	public boolean isCollided(float positionXtouched, float positionYtouched) {
		return super.isCollided(positionXtouched, positionYtouched);
	}
	
	public void touchEndGame(){
		ManagerAudio.getInstance().playSound("TARGET_SOUND_ON_TOUCHED");
	}
	
	@Override
	public void drawOnScreen(Canvas canvas) {
		super.drawOnScreen(canvas);
	}
	
	@Override
	public boolean isOutScreen() {
				
		// True once the point offset by half width and half height touches or passes any canvas
		// edge; exactly 0 or exactly the canvas size already counts as outside.
		return y + this.height/2 <= 0 || y + this.height/2 >= this.mCanvasHeight
				|| x + this.width/2 <= 0 || x + this.width/2 >= this.mCanvasWidth;
	}
}
