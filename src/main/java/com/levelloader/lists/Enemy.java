/*
 * Holds one enemy element of a level file. LoaderLevel creates it, appends it to Data.enemies and
 * then sets each of the element's attributes on the field with the same name. Int fields go
 * through Utilities.processInteger each time, so a "Random,a,b" value is picked separately for
 * every enemy that uses it. Fields the element omits stay 0 or null.
 */
package com.levelloader.lists;

/**
 * One enemy or item of a level file. A sprite of height 0 is no sprite; the flags are "YES" or
 * "NO".
 */
public class Enemy {

	public String npc_name;
	public int npc_x_position, npc_y_position, npc_height, npc_width;
	public int npc_x_speed, npc_y_speed, npc_x_max_speed, npc_x_min_speed;
	public int npc_gravity_aceleration, npc_movement_type, npc_gravity_type;
	/**
	 * The flags default to "NO", so an element without the attribute behaves as if it said "NO".
	 */
	public String npc_has_gravity = "NO";
	public String npc_give_points = "NO";
	public String npc_is_avoidable = "NO";
	public int npc_points;
	public int npc_collision_area_top, npc_collision_area_down, npc_collision_area_right, npc_collision_area_left;

	/**
	 * Every sprite takes the same five attributes under one prefix: height, width, frame count,
	 * source and loop flag, with the loop flag defaulting to "NO".
	 */
	public int npc_sprite_default_height, npc_sprite_default_width, npc_sprite_default_frames;
	public String npc_sprite_default_source, npc_sprite_default_has_loop = "NO";
	public int npc_sprite_left_height, npc_sprite_left_width, npc_sprite_left_frames;
	public String npc_sprite_left_source, npc_sprite_left_has_loop = "NO";
	public int npc_sprite_right_height, npc_sprite_right_width, npc_sprite_right_frames;
	public String npc_sprite_right_source, npc_sprite_right_has_loop = "NO";
	public int npc_sprite_up_height, npc_sprite_up_width, npc_sprite_up_frames;
	public String npc_sprite_up_source, npc_sprite_up_has_loop = "NO";
	public int npc_sprite_down_height, npc_sprite_down_width, npc_sprite_down_frames;
	public String npc_sprite_down_source, npc_sprite_down_has_loop = "NO";
	public int npc_sprite_collision_bad_item_height, npc_sprite_collision_bad_item_width, npc_sprite_collision_bad_item_frames;
	public String npc_sprite_collision_bad_item_source, npc_sprite_collision_bad_item_has_loop = "NO";
	public int npc_sprite_collision_good_item_height, npc_sprite_collision_good_item_width, npc_sprite_collision_good_item_frames;
	public String npc_sprite_collision_good_item_source, npc_sprite_collision_good_item_has_loop = "NO";
	public int npc_sprite_die_item_height, npc_sprite_die_item_width, npc_sprite_die_item_frames;
	public String npc_sprite_die_item_source, npc_sprite_die_item_has_loop = "NO";

	public String npc_sound_die_source, npc_sound_collision_bad_item_source, npc_sound_collision_good_item_source;
}
