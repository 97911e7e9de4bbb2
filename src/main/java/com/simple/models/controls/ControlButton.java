package com.simple.models.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.simple.models.basics.Model;
import com.simple.models.collision.Collision;

/**
 * A button of a screen: its image centred on x, y, answering touches over its whole area.
 */
public class ControlButton extends Model {

	public ControlButton(Context context, int x, int y, int screenWidth, int screenHeight,
			Drawable image, int height, int width) {
		super(context, x, y, screenWidth, screenHeight);
		this.height = ar.setHeight(height);
		this.width = ar.setWidth(width);
		this.image = image;
		this.collisionRectangle = new Collision(this.height / 2, this.height / 2, this.width / 2,
				this.width / 2);
	}
}
