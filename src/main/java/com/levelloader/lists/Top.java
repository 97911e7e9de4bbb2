package com.levelloader.lists;

/**
 * One top of a level file: a height the character stands or jumps to.
 */
public class Top {

	public int top_y_position;
}
