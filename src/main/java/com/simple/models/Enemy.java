/*
 * Moves, animates and retires one scrolling game object, with sizes and positions scaled through
 * the inherited resolution adapter. A caller runs moveAutomatically each tick. It takes a
 * straight-line step or a gravity arc, chosen by the gravity flag and the movement or gravity
 * type, then counts down any explosion. The state field drives everything: only ACTIVE objects
 * collide, exit through reachToEnd or can be destroyed. EXPLODING ones still draw until the
 * countdown ends, and INACTIVE ones are skipped. The sprite map must be set before setSpritesEnemy
 * picks the starting animation.
 */
package com.simple.models;

import android.content.Context;
import android.graphics.Canvas;

import com.managers.ManagerAudio;
import com.simple.models.basics.Model;
import com.simple.models.collision.Collision;

/**
 * Enemy is a model that can move in automatic way, could be items or simple enemies.
 */
public class Enemy extends Model implements Cloneable {

	public int ACTIVE = 0;
	public int INACTIVE = 1;
	public static final int EXPLODING = 2;
	/**
	 * This hides Model's state field, so Model's getState and setState touch a different field
	 * from the one every method here reads.
	 */
	public int state;
	public String name;

	public double ySpeedInScreen;
	public double xSpeedInScreen;
	public boolean isFalling;

	/**
	 * Counted in ticks by updateState; 10 means the explosion shows for ten calls after destroy.
	 */
	int explodingTime = 10;

	public boolean givePoints;
	public int points;

	public boolean avoidObjects;

	/**
	 * These three sound ids are only stored; destroy picks its sound by name instead.
	 */
	int die_sound;
	int collision_good_item_sound;
	int collision_bad_item_sound;

	public Enemy(Context context, int x, int y, int width, int height,
			double mCanvasWidth, double mCanvasHeight) {
		super(context, x, y, mCanvasWidth, mCanvasHeight);
		// set models sizes
		this.height = ar.setHeight(height);
		this.width = ar.setWidth(width);
		initialCoordinateX = (int) ar.x(x);
		initialCoordinateY = (int) ar.y(y);
		this.state = ACTIVE;
		isFalling = false;

		// Arguments go top, bottom, right, left, giving a box centred on x,y that reaches half the
		// height up and down and half the width sideways.
		this.collisionRectangle = new Collision((int) ar.y(this.height / 2),
				(int) ar.y(this.height / 2), (int) ar.x(this.width / 2),
				(int) ar.x(this.width / 2));
	}

	public void setSpritesEnemy() {

		spriteDefault = SPRITE_DEFAULT;
		this.establishSpriteDefault();
		this.startAnimation(spriteDefault);
	}

	/**
	 * Starts from SPRITE_DEFAULT and switches only when the matching sprite exists, so a partial
	 * sprite set keeps the default.
	 */
	private void establishSpriteDefault() {
		// valid if complete sprites set
		if (gravity) {
			if (this.gravityType == GRAVITY_HORIZONTAL
					&& this.sprites.containsKey(Model.SPRITE_RIGHT))
				spriteDefault = Model.SPRITE_RIGHT;
			if (this.gravityType == GRAVITY_VERTICAL
					&& this.sprites.containsKey(Model.SPRITE_UP))
				spriteDefault = Model.SPRITE_UP;
		} else {
			if (this.movementType == MOVEMENT_ALEATORY
					&& this.sprites.containsKey(Model.SPRITE_RIGHT))
				spriteDefault = Model.SPRITE_RIGHT;
			if (this.movementType == MOVEMENT_VERTICAL
					&& this.sprites.containsKey(Model.SPRITE_DOWN))
				spriteDefault = Model.SPRITE_DOWN;
			if (this.movementType == MOVEMENT_HORIZONTAL
					&& this.sprites.containsKey(Model.SPRITE_RIGHT))
				spriteDefault = Model.SPRITE_RIGHT;
		}
	}

	public void startAnimation(int animationName) {
		if (this.sprites.containsKey(animationName)) {
			// Reinitialising only on a real change keeps an animation that is already playing from
			// restarting every tick.
			if (this.spriteActual != this.sprites.get(animationName)) {
				this.spriteActual = this.sprites.get(animationName);
				this.spriteActual.initialize();
			}
		}

		// An unknown animation falls back to the default sprite without initialising it.
		if (!this.sprites.containsKey(animationName))
			this.spriteActual = this.sprites.get(spriteDefault);
	}

	@Override
	public boolean isCollided(float x2, float y2) {
		// Exploding and inactive objects can never be hit or clicked.
		return state == ACTIVE ? super.isCollided(x2, y2) : false;
	}

	@Override
	public boolean collidedWithModel(Model model2) {
		return state == ACTIVE ? super.collidedWithModel(model2) : false;
	}

	// methods for make automatic movements
	public void moveAutomatically() {
		// this type of movement have no gravity
		if (!gravity)
			movementWithoutGravity();
		// if has gravity and if is active move the item
		// a gravity item mustn't be exploding, only active state
		else if (state == ACTIVE)
			movementWithGravity();

		// for exploding state items, count down the exploding time
		updateState();
	}

	/**
	 * Off screen, the object only scrolls and its sprite is not advanced; with xSpeedInScreen 3
	 * and xSpeed 2, x drops 5 per tick on screen and 3 off it.
	 */
	private void movementWithoutGravity() {
		// if is an item with horizontal movement
		if (movementType == MOVEMENT_HORIZONTAL) {
			// if is out of screen move only with the screen speed
			if (isOutScreen())
				this.x -= xSpeedInScreen;
			else {
				// else go forward with the same way
				this.x -= xSpeedInScreen + this.xSpeed;
				this.y -= this.ySpeed * 0.1;
				this.spriteActual.updateSprite(System.currentTimeMillis());
			}
		} else if (movementType == MOVEMENT_VERTICAL) {
			if (isOutScreen())
				this.y += ySpeedInScreen;
			else {
				this.x += xSpeed;
				this.y += ySpeedInScreen + this.ySpeed;
				this.spriteActual.updateSprite(System.currentTimeMillis());

			}
		}
	}

	private void movementWithGravity() {
		if (gravityType == GRAVITY_VERTICAL) {
			// if the item start in left side
			if (initialCoordinateX < this.mCanvasWidth / 2) {

				// The cast truncates ySpeed before tripling, so 2.7 gives a step of 6.
				this.y -= (int) this.ySpeed * 3;
				if (this.y - this.height <= this.mCanvasHeight)
					this.x += this.xSpeed / 2;

				// Near the top (y at most twice the height) gravity starts reducing ySpeed; once
				// it turns negative the tripled step above moves the object down, and isFalling
				// lets reachToEnd retire it at the bottom.
				if (this.y - this.height <= this.height) {

					ySpeed -= this.gravityAceleration;
					this.y += ySpeed;
					this.spriteActual = sprites.get(Model.SPRITE_UP);
					this.spriteActual.updateSprite(System.currentTimeMillis());
					isFalling = true;
				}

			} else {

				this.y -= (int) this.ySpeed * 3;
				if (this.y - this.height <= this.mCanvasHeight)
					this.x -= this.xSpeed / 2;

				if (this.y - this.height <= this.height) {
					ySpeed -= this.gravityAceleration;
					this.y += ySpeed;
					this.spriteActual = sprites.get(Model.SPRITE_UP);
					this.spriteActual.updateSprite(System.currentTimeMillis());
					isFalling = true;
				}
			}
		} else if (gravityType == GRAVITY_HORIZONTAL) {
			// The step is truncated xSpeed doubled; ySpeed is only flipped here, never added to y.
			this.x += (int) this.xSpeed * 2;
			if (this.x + this.width >= 0) {
				this.y += 10;
				this.ySpeed = -this.ySpeed;
				this.x -= 1;
			}
		}
	}

	public void drawOnScreen(Canvas canvas) {
		// Exploding objects keep drawing so the die animation is visible.
		if (state != INACTIVE)
			this.spriteActual.drawSprite(canvas, (int) this.x, (int) this.y);
	}

	// methos for the item when the item reach a point of the screen.
	// Independent from it type of movement or Gravity
	public boolean reachToEnd() {

		// Only an ACTIVE object can finish, and finishing makes it INACTIVE, so each object
		// reports true at most once; aleatory movement without gravity never finishes.
		if (state == ACTIVE) {
			// without gravity
			if (!gravity) {
				if (movementType == MOVEMENT_VERTICAL) {
					if (this.y - this.height >= mCanvasHeight) {
						// A vertical mover counts only when it leaves the bottom inside the
						// screen's width.
						if ((this.x >= 0) && (this.x <= mCanvasWidth)) {
							state = INACTIVE;
							return true;
						}
					}
				} else {
					if (movementType == MOVEMENT_HORIZONTAL) {
						if (this.x + this.width <= 0) {
							state = INACTIVE;
							return true;
						}
					}
				}

				// with gravity
			} else {
				// only down
				if (gravityType == GRAVITY_HORIZONTAL) {
					if (this.y - this.height >= mCanvasHeight) {
						state = INACTIVE;
						return true;
					}
					// down and to one side
				} else if (gravityType == GRAVITY_VERTICAL) {
					if ((this.y - this.height >= mCanvasHeight && isFalling)
							|| this.x - this.width >= mCanvasWidth) {
						state = INACTIVE;
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isActive() {
		return state == ACTIVE;
	}

	public void destroy() {
		// Zeroing the speeds leaves a non-gravity object drifting only with the screen speed;
		// gravity objects stop, since they move only while ACTIVE.
		if (state == ACTIVE) {
			state = EXPLODING;
			this.xSpeed = 0;
			this.ySpeed = 0;
			ManagerAudio.getInstance().playSound(
					this.name + "NPC_DIE_SOUND");
			this.startAnimation(Model.SPRITE_DIE_ITEM);
		}
	}

	/**
	 * Unlike destroy, this skips the explosion and sound.
	 */
	public void delete() {
		state = INACTIVE;
	}

	public boolean isInactive() {
		return state == INACTIVE;
	}

	public void updateState() {
		if (state == Enemy.EXPLODING) {
			explodingTime--;
			// The time is never reset, so a second explosion on the same object ends after one
			// tick.
			if (explodingTime < 1)
				this.state = INACTIVE;
		}
	}

	public boolean isExploding() {
		return state == Enemy.EXPLODING;
	}

	// Getters and Setters
	public boolean isGivePoints() {
		return givePoints;
	}

	public void setGivePoints(boolean givePoints) {
		this.givePoints = givePoints;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean isAvoidObjects() {
		return avoidObjects;
	}

	public void setAvoidObjects(boolean avoidObjects) {
		this.avoidObjects = avoidObjects;
	}

	public int getExplodingTime() {
		return explodingTime;
	}

	public void setExplodingTime(int explodingTime) {
		this.explodingTime = explodingTime;
	}

	public int getDie_sound() {
		return die_sound;
	}

	public void setDie_sound(int die_sound) {
		this.die_sound = die_sound;
	}

	public int getCollision_good_item_sound() {
		return collision_good_item_sound;
	}

	public void setCollision_good_item_sound(int collision_good_item_sound) {
		this.collision_good_item_sound = collision_good_item_sound;
	}

	public int getCollision_bad_item_sound() {
		return collision_bad_item_sound;
	}

	public void setCollision_bad_item_sound(int collision_bad_item_sound) {
		this.collision_bad_item_sound = collision_bad_item_sound;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getxSpeedInScreen() {
		return xSpeedInScreen;
	}

	public void setxSpeedInScreen(double xSpeedInScreen) {
		// Only the x screen speed is scaled by the adapter; the y one is stored as given.
		this.xSpeedInScreen = ar.x(xSpeedInScreen);
	}

	public double getySpeedInScreen() {
		return ySpeedInScreen;
	}

	public void setySpeedInScreen(double ySpeedInScreen) {
		this.ySpeedInScreen = ySpeedInScreen;
	}

	/**
	 * Object.clone copies fields shallowly, so a clone shares the sprite map, sprites, collision
	 * box and adapter with its source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
