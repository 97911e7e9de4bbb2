package com.levelloader.lists;

/**
 * One background entry of a level file: the images of its three layers.
 */
public class Background {

	public String stage_background_layer_back_image_source;
	public String stage_background_layer_medium_image_source;
	public String stage_background_layer_front_image_source;
}
