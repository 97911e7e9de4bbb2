/*
 * Draws a fixed line of text at the model's own x and y, in black with a white shadow and a text
 * size scaled through ar.y.
 */
package com.simple.models.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.simple.models.basics.Model;

public class PanelMessages extends Model {
	
	private String text;

	public PanelMessages(Context context, int posX, int posY, double mCanvasWidth,
			double mCanvasHeight, String pText) {
				
		super(context, posX, posY, mCanvasWidth, mCanvasHeight);
			
		text 	= pText;
	}
	
	@Override
	public void drawOnScreen(Canvas canvas) {
		// A new Paint is built on every draw call, so no paint state is kept between frames.
		Paint p = new Paint();
		
		p.setColor(Color.BLACK);
		p.setAntiAlias(true);
		p.setShadowLayer(1.0f, 1.0f, 1.0f, Color.WHITE);
		
		p.setTextSize((int)ar.y(40));
        
        canvas.drawText(this.text, (int) this.x, (int) this.y, p);		
	}
}
