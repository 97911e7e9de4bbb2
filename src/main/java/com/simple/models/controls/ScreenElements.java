/*
 * Makes a status-bar icon an ordinary ControlButton, so it is sized, drawn and hit-tested exactly
 * like any other button.
 */
package com.simple.models.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An icon of the game's status bar.
 */
public class ScreenElements extends ControlButton {

	public ScreenElements(Context context, int x, int y, int screenWidth, int screenHeight,
			Drawable image, int height, int width) {
		super(context, x, y, screenWidth, screenHeight, image, height, width);
	}
}
