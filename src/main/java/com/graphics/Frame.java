package com.graphics;

/**
 * One frame of a sprite strip: its rectangle in the strip's pixels and how long it shows, in
 * milliseconds. A duration of -1 holds the frame for good.
 */
public class Frame {

	public int top;
	public int bottom;
	public int right;
	public int left;
	public int duration;

	public Frame(int top, int bottom, int right, int left, int duration) {
		this.top = top;
		this.bottom = bottom;
		this.right = right;
		this.left = left;
		this.duration = duration;
	}
}
