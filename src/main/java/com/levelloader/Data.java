/*
 * Holds every value a level file sets outside its background, top and enemy elements. LoaderLevel
 * fills it by looking up each attribute name as a public field through reflection, so a field's
 * name is its attribute name, and an attribute with no matching field makes the load fail with a
 * RuntimeException. Int fields take their text through Utilities.processInteger, and every other
 * field takes the text as it is. Values the file omits stay 0 or null.
 */
package com.levelloader;

import com.levelloader.lists.Background;
import com.levelloader.lists.Enemy;
import com.levelloader.lists.Top;

import java.util.ArrayList;
import java.util.List;

/**
 * A level as its file gives it. A sprite of height 0 is no sprite; the flags are "YES" or "NO".
 */
public class Data {

	// Stage
	public int stage_description_image_x_position, stage_description_image_y_position;
	public int stage_description_image_width, stage_description_image_height;
	public String stage_description_image_source;
	public int stage_background_layer_back_x_speed, stage_background_layer_medium_x_speed, stage_background_layer_front_x_speed;
	public String stage_background_music_source;
	public int stage_x_speed, stage_y_speed;
	/**
	 * stage_attemps is spelled as the level file's attribute must be, since the field name is what
	 * the loader matches.
	 */
	public int stage_time_to_finish, stage_attemps, stage_fps, stage_points;
	public String stage_end_level_condition;

	// Target
	public int target_x_position, target_y_position, target_height, target_width;
	public String target_image_source;
	public int target_collision_area_top, target_collision_area_down, target_collision_area_right, target_collision_area_left;
	public String target_sound_on_touched_source;

	// Character
	public String character_name;
	public int character_x_position, character_y_position, character_height, character_width;
	public int character_x_speed, character_y_speed, character_gravity_speed;
	/**
	 * The flags start as "NO", so a file that leaves one out reads the same as one that writes
	 * "NO".
	 */
	public String character_has_propulsion = "NO";
	public String character_has_gravity = "NO";
	public String character_has_chasing_finger = "NO";
	public int character_movement_type, character_gravity_type, character_max_speed, character_min_speed;
	public int character_collision_area_top, character_collision_area_down, character_collision_area_right, character_collision_area_left;

	/**
	 * Each character sprite uses five attributes with one prefix: height, width, frame count,
	 * image source and loop flag; an omitted loop flag stays "NO".
	 */
	public int character_sprite_default_height, character_sprite_default_width, character_sprite_default_frames;
	public String character_sprite_default_source, character_sprite_default_has_loop = "NO";
	public int character_sprite_right_height, character_sprite_right_width, character_sprite_right_frames;
	public String character_sprite_right_source, character_sprite_right_has_loop = "NO";
	public int character_sprite_left_height, character_sprite_left_width, character_sprite_left_frames;
	public String character_sprite_left_source, character_sprite_left_has_loop = "NO";
	public int character_sprite_up_height, character_sprite_up_width, character_sprite_up_frames;
	public String character_sprite_up_source, character_sprite_up_has_loop = "NO";
	public int character_sprite_down_height, character_sprite_down_width, character_sprite_down_frames;
	public String character_sprite_down_source, character_sprite_down_has_loop = "NO";
	public int character_sprite_collision_good_item_height, character_sprite_collision_good_item_width, character_sprite_collision_good_item_frames;
	public String character_sprite_collision_good_item_source, character_sprite_collision_good_item_has_loop = "NO";
	public int character_sprite_collision_bad_item_height, character_sprite_collision_bad_item_width, character_sprite_collision_bad_item_frames;
	public String character_sprite_collision_bad_item_source, character_sprite_collision_bad_item_has_loop = "NO";
	public int character_sprite_die_item_height, character_sprite_die_item_width, character_sprite_die_item_frames;
	public String character_sprite_die_item_source, character_sprite_die_item_has_loop = "NO";

	public String character_sound_die_source, character_sound_collision_bad_item_source, character_sound_collision_good_item_source;

	/**
	 * The lists start empty, never null, so a level with no such elements still iterates safely;
	 * LoaderLevel appends one entry per element, in file order.
	 */
	public List<Background> backgrounds = new ArrayList<Background>();
	public List<Top> tops = new ArrayList<Top>();
	public List<Enemy> enemies = new ArrayList<Enemy>();
}
