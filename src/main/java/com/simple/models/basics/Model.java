package com.simple.models.basics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.VELLALOR.DSL;
import com.graphics.Sprite;
import com.simple.models.collision.Collision;
import com.utilities.AdapterResolution;

import java.util.HashMap;

/**
 * model is the basic class in a game environment, model may be the plane, the aliens, bullets, planets, etc.
 */
public class Model {

	/**
	 * these static integers are used for identify an animation.
	 * */

	public static int SPRITE_DIE_ITEM = 2;
	/**
	 * These values are keys into the sprites map.
	 */
	public static int SPRITE_DEFAULT = 3;
	public static int SPRITE_UP = 4;
	public static int SPRITE_DOWN = 5;
	public static int SPRITE_RIGHT = 6;
	public static int SPRITE_LEFT = 7;
	public static int SPRITE_COLLISION_BAD_ITEM = 10;
	public static int SPRITE_COLLISION_GOOD_ITEM = 11;

	/**
	 * these static integers are used for identify the movement type.
	 * */

	public static int MOVEMENT_VERTICAL = 0;
	public static int MOVEMENT_HORIZONTAL = 1;
	public static int MOVEMENT_ALEATORY = 2;
	/**
	 * The gravity constants reuse the movement values 0 and 1. They are compared against
	 * gravityType, never against movementType.
	 */
	public static int GRAVITY_VERTICAL = 0;
	public static int GRAVITY_HORIZONTAL = 1;

	// speed of model
	protected double xSpeed, ySpeed;

	// gravity acceleration
	protected double gravityAceleration;

	// screen sizes
	protected double mCanvasWidth, mCanvasHeight;

	// collision Rectangle
	protected Collision collisionRectangle;

	// sprites of model
	protected Sprite spriteActual;
	protected int spriteDefault;

	// model sprites
	protected HashMap<Integer, Sprite> sprites;
	protected Context context;
	protected Drawable image;

	protected int width, height;
	protected double x, y;

	// movement of model
	protected int movementType;

	// state of model, active | no active | exploding
	protected int state;

	// local AdapterResolution
	protected AdapterResolution ar;
	public int MAX_SPEED = 12;
	public int MIN_SPEED = 1;

	// initial coordinates of the model
	public int initialCoordinateX, initialCoordinateY;

	/**
	 * Gravity attributes
	 * */
	protected int gravityType;
	protected boolean gravity;

	/**
	 * Constructor for Model object
	 * 
	 * @param context
	 *            the current activity
	 * @param x
	 *            the initial x coordinate
	 * @param y
	 *            the initial y coordinate
	 * @param mCanvasWidth
	 *            screen width
	 * @param mCanvasHeight
	 *            Screen height
	 */
	public Model(Context context, int x, int y,
			double mCanvasWidth, double mCanvasHeight) {
		// set coordinates respect to the screen size
		this.ar = new AdapterResolution((int)mCanvasWidth, (int)mCanvasHeight);

		this.context = context;
		// ar must be built before this point. Position is stored in ar's converted units, while
		// the canvas sizes are kept exactly as passed.
		this.x = ar.x(x);
		this.y = ar.y(y);

		this.mCanvasHeight = mCanvasHeight;
		this.mCanvasWidth = mCanvasWidth;

	}

	public void setCollisionRectangle(Collision collisionRectangle) {
		this.collisionRectangle = collisionRectangle;
	}

	/**
	 * Callers pass unconverted sizes here. The overload above stores its rectangle as given.
	 */
	public void setCollisionRectangle(int top, int bottom, int right, int left) {
		this.collisionRectangle = new Collision(ar.setHeight(top), ar.setHeight(bottom),
				ar.setWidth(right), ar.setWidth(left));
	}

	public void drawOnScreen(Canvas canvas) {

		// x and y are the centre. For example, x = 100 with width 40 draws from 80 to 120. image
		// must be set first.
		int top = (int) this.y - this.height / 2;
		int left = (int) this.x - this.width / 2;
		image.setBounds(left, top, left + this.width, top + this.height);
		image.draw(canvas);

	}

	public double getySpeed() {
		return ySpeed;
	}

	public void setySpeed(double ySpeed) {
		this.ySpeed = ar.y(ySpeed);
	}

	/** Methods for identify when the item was clicked */

	public boolean isCollided(float x2, float y2) {
		// The top edge is exclusive and the other three edges are inclusive.
		return ((x2 <= this.x + collisionRectangle.getRight())
				&& (x2 >= this.x - collisionRectangle.getLeft())
				&& (y2 <= this.y + collisionRectangle.getDown()) && (y2 > this.y
				- collisionRectangle.getUp()));
	}

	/**
	 * Both models must have a collision rectangle. Touching edges count as overlap except where
	 * this model's top meets the other model's bottom.
	 */
	public boolean collidedWithModel(Model model2) {
		boolean colisiona = false;

		if (((model2.getX() - model2.getCollisionRectangle().getLeft())) <= (this.x + this.getCollisionRectangle().getRight())
				&& ((model2.getX() + model2.getCollisionRectangle().getRight())) >= (this.x - this.getCollisionRectangle().getLeft())
				&& ((model2.getY() - model2.getCollisionRectangle().getUp())) <= (this.y + this.getCollisionRectangle().getDown())
				&& ((model2.getY() + model2.getCollisionRectangle().getDown())) > (this.y - this.getCollisionRectangle().getUp()))

			colisiona = true;

		return colisiona;
	}

	// return true if the element is out of the screen limits
	public boolean isOutScreen() {
		// Only the right and bottom edges are tested against all four borders. With width 40, x =
		// -25 gives a right edge of -5, which counts as out.
		return ((this.y + this.height / 2 <= 0)
				|| (this.y + this.height / 2 >= mCanvasHeight)
				|| (this.x + this.width / 2 <= 0) || (this.x + this.width / 2 >= mCanvasWidth));
	}

	/**
	 * Methods for return a boolean value and know when the item is out of the
	 * screen
	 */

	public boolean isOutScreenLeft() {
		return this.x <= 0;
	}

	public boolean isOutScreenDown() {
		// These checks test the centre against the screen size held by DSL, not against
		// mCanvasWidth or mCanvasHeight.
		return this.y >= DSL.getDsl().screenHeight;
	}

	public boolean isOutScreenLeftRight() {
		return (this.x <= 0) || (this.x >= DSL.getDsl().screenWidth);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = ar.setHeight(height);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = ar.setWidth(width);
	}

	public double getXSpeed() {
		return xSpeed;
	}

	public void setXSpeed(double xSpeed) {
		this.xSpeed = ar.x(xSpeed);
	}

	public Collision getCollisionRectangle() {
		return collisionRectangle;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public HashMap<Integer, Sprite> getSprites() {
		return sprites;
	}

	public void setSprites(HashMap<Integer, Sprite> sprites) {
		this.sprites = sprites;
	}

	public int getMovementType() {
		return movementType;
	}

	public void setMovementType(int movementType) {
		this.movementType = movementType;
	}

	public int getGravityType() {
		return gravityType;
	}

	public void setGravityType(int gravityType) {
		this.gravityType = gravityType;
	}

	public double getxSpeed() {
		return xSpeed;
	}

	/**
	 * Stores the value raw, unlike setXSpeed, which converts it through ar.
	 */
	public void setxSpeed(double xSpeed) {
		this.xSpeed = xSpeed;
	}

	public double getGravityAceleration() {
		return gravityAceleration;
	}

	public void setGravityAceleration(double gravityAceleration) {
		this.gravityAceleration = gravityAceleration;
	}

	public int getMAX_SPEED() {
		return MAX_SPEED;
	}

	public void setMAX_SPEED(int mAX_SPEED) {
		MAX_SPEED = mAX_SPEED;
	}

	public int getMIN_SPEED() {
		return MIN_SPEED;
	}

	public void setMIN_SPEED(int mIN_SPEED) {
		MIN_SPEED = mIN_SPEED;
	}

	/**
	 * Stores the value raw, unlike the constructor, which converts the position through ar.
	 */
	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

}
