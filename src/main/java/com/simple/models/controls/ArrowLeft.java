package com.simple.models.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The arrow that shows the level before on the selection screen.
 */
public class ArrowLeft extends ControlButton {

	public ArrowLeft(Context context, int x, int y, int screenWidth, int screenHeight,
			Drawable image, int height, int width) {
		super(context, x, y, screenWidth, screenHeight, image, height, width);
	}
}
