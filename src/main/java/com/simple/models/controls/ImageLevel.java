package com.simple.models.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The thumbnail of a level on the selection screen; touching it plays the level.
 */
public class ImageLevel extends ControlButton {

	public ImageLevel(Context context, int x, int y, int width, int height, int screenWidth,
			int screenHeight, Drawable image) {
		super(context, x, y, screenWidth, screenHeight, image, height, width);
	}
}
