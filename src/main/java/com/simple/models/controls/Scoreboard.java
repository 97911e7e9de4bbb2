/*
 * Holds a point total and draws it as black text at a position given on each call, not at the
 * model's own x and y.
 */
package com.simple.models.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.simple.models.basics.Model;

public class Scoreboard extends Model{
	
	private int points;

	public Scoreboard(Context context, int posX, int posY, double mCanvasWidth,
			double mCanvasHeight, int points) {
		super( context,  posX,  posY,  mCanvasWidth,	 mCanvasHeight);
		
		this.points= points;
		this.ySpeed = 0;
		this.xSpeed = 0;
	}
		
	/**
	 * This overload takes its own position and scales posX and posY through ar, so the base
	 * drawOnScreen(Canvas) is not replaced.
	 */
	public void drawOnScreen(Canvas canvas, int posX, int posY) {
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setShadowLayer(1.0f, 2.0f, 2.0f, Color.BLACK);
		p.setAntiAlias(true);
		p.setTextSize((int)ar.y(30));
        
		canvas.drawText(String.valueOf(this.points), (int) this.ar.x(posX), (int) this.ar.y(posY) , p);
	}
	
	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		// Only changes the stored value; the new total appears on the next draw.
		this.points = points;
	}
}
