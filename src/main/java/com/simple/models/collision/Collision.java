package com.simple.models.collision;

/**
 * Hit box of a model: how far it reaches from the model's centre up, down, right and left.
 */
public class Collision {

	private int up;
	private int down;
	private int right;
	private int left;

	public Collision(int up, int down, int right, int left) {
		this.up = up;
		this.down = down;
		this.right = right;
		this.left = left;
	}

	public int getUp() {
		return up;
	}

	public int getDown() {
		return down;
	}

	public int getRight() {
		return right;
	}

	public int getLeft() {
		return left;
	}
}
