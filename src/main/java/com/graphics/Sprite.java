package com.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An animation cut from a horizontal strip of frames, drawn at the model's size on screen.
 */
public class Sprite {

	private Bitmap image;
	private int height;
	private int width;
	private Frame[] frames;
	private boolean loop;

	private int currentFrame;
	private long frameStartTime;

	public Sprite(Bitmap image, int height, int width, Frame[] frames, boolean loop) {
		this.image = image;
		this.height = height;
		this.width = width;
		this.frames = frames;
		this.loop = loop;
		initialize();
	}

	/**
	 * Starts again from the first frame, now.
	 */
	public void initialize() {
		currentFrame = 0;
		frameStartTime = System.currentTimeMillis();
	}

	/**
	 * Moves to the next frame once the current one has shown for its duration; a frame of -1 is
	 * held. After the last frame a looping strip starts again from the first, and true tells that
	 * the animation has played through.
	 */
	public boolean updateSprite(long time) {
		int duration = frames[currentFrame].duration;
		if (duration == -1 || time - frameStartTime < duration) {
			return false;
		}
		frameStartTime = time;
		if (currentFrame < frames.length - 1) {
			currentFrame++;
			return false;
		}
		if (loop) {
			currentFrame = 0;
		}
		return true;
	}

	/**
	 * Draws the current frame scaled to the sprite's size, centred on x, y.
	 */
	public void drawSprite(Canvas canvas, int x, int y) {
		Frame frame = frames[currentFrame];
		int left = x - width / 2;
		int top = y - height / 2;
		canvas.drawBitmap(image, new Rect(frame.left, frame.top, frame.right, frame.bottom),
				new Rect(left, top, left + width, top + height), null);
	}
}
