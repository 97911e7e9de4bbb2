package com.simple.models.stages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.simple.models.basics.Model;
import com.simple.models.collision.Collision;

/**
 * An image behind the game: a full screen of a menu, or a layer of a level that scrolls left by
 * its speed.
 */
public class Background extends Model {

	public int velocidadBackground;

	/**
	 * A layer of the game, as large as the screen.
	 */
	public Background(Context context, int x, int y, int screenWidth, int screenHeight,
			Drawable image, int speed) {
		super(context, x, y, screenWidth, screenHeight);
		this.width = screenWidth;
		this.height = screenHeight;
		this.image = image;
		this.velocidadBackground = (int) ar.x(speed);
	}

	public Background(Context context, int x, int y, int width, int height, int screenWidth,
			int screenHeight, Drawable image, int speed) {
		this(context, x, y, width, height, screenWidth, screenHeight, image, speed, false);
	}

	/**
	 * With collision true the image answers isCollided over its whole area.
	 */
	public Background(Context context, int x, int y, int width, int height, int screenWidth,
			int screenHeight, Drawable image, int speed, boolean collision) {
		this(context, x, y, screenWidth, screenHeight, image, speed);
		this.width = ar.setWidth(width);
		this.height = ar.setHeight(height);
		if (collision) {
			this.collisionRectangle = new Collision(this.height / 2, this.height / 2,
					this.width / 2, this.width / 2);
		}
	}

	/**
	 * Draws the image centred on x, y.
	 */
	public void drawBackground(Canvas canvas) {
		super.drawOnScreen(canvas);
	}

	/**
	 * Draws a layer of the game, x its centre and y its top edge, with a second copy to its right
	 * so that the scrolling layer always covers the screen.
	 */
	@Override
	public void drawOnScreen(Canvas canvas) {
		int left = (int) this.x - this.width / 2;
		int top = (int) this.y;
		image.setBounds(left, top, left + this.width, top + this.height);
		image.draw(canvas);
		image.setBounds(left + this.width, top, left + 2 * this.width, top + this.height);
		image.draw(canvas);
	}

	/**
	 * Scrolls left by the speed; once the first copy has left the screen the layer steps one width
	 * right, where the second copy was.
	 */
	public void move() {
		this.x -= velocidadBackground;
		if (this.x + this.width / 2 <= 0) {
			this.x += this.width;
		}
	}

	public int getVelocidadBackground() {
		return velocidadBackground;
	}

	public void setVelocidadBackground(int velocidadBackground) {
		this.velocidadBackground = velocidadBackground;
	}
}
