/*
 * Builds a playable level from a level description and wires it into the game view and loop. A
 * single shared instance keeps the level file loader, the parsed data, running score and flag
 * state, and two caches (sprites by image source, enemies by name) that last for its lifetime.
 * loadLevel reads screen size, backgrounds, music, character, target and enemies from the parsed
 * data, turning each into a game model through generatedCharacter, generatedEnemy and
 * getAnimation, and then hands them all to the view and loop in one step. Only after that does it
 * raise the ready flags.
 */
package com.brilador;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.VELLALOR.DSL;
import com.graphics.Frame;
import com.graphics.Sprite;
import com.levelloader.Data;
import com.levelloader.LoaderLevel;
import com.managers.ManagerAudio;
import com.simple.GameLoopThread;
import com.simple.GameView;
import com.simple.models.Enemy;
import com.simple.models.basics.Model;
import com.simple.models.controls.EndGame;
import com.simple.models.stages.Background;
import com.utilities.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds per-session game state as public fields with matching accessors, so other classes may read
 * or write either form.
 */
public class ManagerLevel {
	// Instancia
	 private static ManagerLevel managerLevel = null;
	/**
	 * Starts at 1; the level file read is numbered one lower, so level 1 loads "l0.xml".
	 */
	public int currentLevel=1;
	public int numbersOfLevelsPass;
	public long metersRun;
	public int score;
	public int points;
	public boolean isLoadLevel;
	public boolean pauseActivityEnd=false;
	public boolean gameViewFinish=false;
	/**
	 * Horizontal anchor for the scrolling background layers: 240 in landscape, 160 otherwise, set
	 * on every load.
	 */
	public int centerXBackground;
	/**
	 * Screen size used by the level description image; height is reduced by 50 when advertising is
	 * shown.
	 */
	public int screenWidth;
	public int screenHeight;
	public int ambientMusicLevel;
	public int enemiesDestroyed;
	public boolean levelCompleted=false;
	Data levelLoaded;
	LoaderLevel loader;
	/**
	 * loadLevel consults only musicOff when deciding whether to start ambient music; this flag is
	 * kept separately and never read here.
	 */
	public boolean musicOn=true;
	public boolean musicOff=false;
	public boolean musicBotonPressed=true;
	public int numberLevelSelect;
	/**
	 * Sprite cache keyed only by image source name, so the first request for a source fixes its
	 * size, frames and loop setting for every later request.
	 */
	HashMap<String,Sprite> cacheSprites=new HashMap<String, Sprite>();
	/**
	 * Enemy prototypes keyed by npc name; a later npc with the same name reuses the first one's
	 * sprites, gravity, points and sounds.
	 */
	HashMap<String,Enemy> cacheEnemyes=new HashMap<String, Enemy>();
	// Constructor
	private ManagerLevel() {
		
	}
		
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ManagerLevel getManagerLevel(){
	if(managerLevel == null)
		{
		managerLevel = new ManagerLevel();
		}
		return managerLevel;
		
	  }
	
	/**
	 * Entry point for starting a level; all work is done in loadLevelSelect.
	 */
	public void loadLevel(GameView gameview, GameLoopThread gameloop){
	
		
		loadLevelSelect(gameview, gameloop);
	
		
	}
	/**
	 * Must run before the view draws the level, since it sets backgrounds, character, enemies and
	 * target on the view and only then marks the game ready.
	 */
	private void loadLevelSelect(GameView gameview,
			GameLoopThread gameloop) {
		System.gc();
		// With advertising, 50 pixels are taken off the height, e.g. a 480 high screen gives 430.
		if(DSL.getDsl().hasAdvertising){
			screenHeight=DSL.getDsl().screenHeight-50;
			screenWidth=DSL.getDsl().screenWidth;
		}else{
			screenHeight=DSL.getDsl().screenHeight;
			screenWidth=DSL.getDsl().screenWidth;
		}
		// Points and score restart at zero on each load and are pushed to the view in
		// configureParametersGameView.
		points=0;
		score=0;
		
		// The file is parsed only while no loader exists; once set, later loads reuse the same
		// levelLoaded, so another level is read only after setLoader(null).
		if (loader==null) {
			loader = new LoaderLevel("l"+(currentLevel-1)+".xml",gameview.context);		
			levelLoaded = loader.Load();	
		}
		// The description image uses the advertising-adjusted screen size, while the layers below
		// use the view's own size.
		Background explicationlevel=new Background(gameview.context, levelLoaded.stage_description_image_x_position, levelLoaded.stage_description_image_y_position,levelLoaded.stage_description_image_width,levelLoaded.stage_description_image_height,screenWidth,screenHeight,Loader.LoadTexture(gameview.context,levelLoaded.stage_description_image_source),0,true);					
		gameview.setExplicationLevel(explicationlevel);
	    List<Background> backgrounds = new ArrayList<Background>();	    
		
	    if(DSL.getDsl().screenOrientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
	    	centerXBackground=240;	
	    }else{
	    	centerXBackground=160;	
	    }
	    
	    // Each background entry adds three layers in back, medium, front order; textures come from
	    // the entry but the speeds are the stage-wide values, so two entries give six layers with
	    // the same three speeds.
	    for (int i = 0; i < levelLoaded.backgrounds.size(); i++) {
	    	backgrounds.add(new Background(gameview.context, centerXBackground, 0,gameview.screenWidth, gameview.screenHeight,Loader.LoadTexture(gameview.context,levelLoaded.backgrounds.get(i).stage_background_layer_back_image_source), levelLoaded.stage_background_layer_back_x_speed));				
		    backgrounds.add(new Background(gameview.context, centerXBackground,  0, gameview.screenWidth, gameview.screenHeight,Loader.LoadTexture(gameview.context,levelLoaded.backgrounds.get(i).stage_background_layer_medium_image_source), levelLoaded.stage_background_layer_medium_x_speed));
		    backgrounds.add(new Background(gameview.context, centerXBackground,  0, gameview.screenWidth, gameview.screenHeight,Loader.LoadTexture(gameview.context,levelLoaded.backgrounds.get(i).stage_background_layer_front_image_source), levelLoaded.stage_background_layer_front_x_speed));
	     }    
	    // The status bar is added last, after all layers, and is sized against the full screen
	    // without the advertising adjustment; with two entries the list ends with seven items.
	    backgrounds.add(new Background(gameview.context, DSL.getDsl().imageStatusBarPosX, DSL.getDsl().imageStatusBarPosY, DSL.getDsl().imageStatusBarWidth, DSL.getDsl().imageStatusBarHeight,DSL.getDsl().screenWidth,DSL.getDsl().screenHeight,gameview.context.getResources().getDrawable(DSL.getDsl().imageStatusBar),0));
		// Background Music
		ambientMusicLevel=Loader.LoadMusicID(gameview.context,levelLoaded.stage_background_music_source);
		// The audio manager is first obtained with the level's music id; the no-argument
		// getInstance calls that follow return that manager.
		ManagerAudio.getInstance(gameview.context, ambientMusicLevel);
		
		// Music starts only when musicOff is false; musicOn plays no part here.
		if(getManagerLevel().isMusicOff()==false){
			ManagerAudio.getInstance().playAmbientMusic();
		}
		 
		ManagerAudio manager= ManagerAudio.getInstance();	
	    
	    // Collects only the y positions of the level's tops; the same list goes to the character
	    // and to the view as obstacles.
	    List<Integer> tops=new ArrayList<Integer>();
	    for (int j = 0; j < levelLoaded.tops.size(); j++) {
			tops.add(levelLoaded.tops.get(j).top_y_position);	
		} 
		
		com.simple.models.Character character;
		// The view's screen size is passed as the character's screen bounds; this call also gives
		// the view its audio manager.
		character=generatedCharacter(gameview, levelLoaded.character_x_position,levelLoaded.character_y_position, gameview.screenWidth, gameview.screenHeight, levelLoaded, manager);
		Log.v("SCREEN HEIGHT","ES:"+gameview.screenHeight); 
		Log.v("SCREEN HEIGHT","ES:"+gameview.screenHeight);
		character.setTopsCharacter(tops);
		
		// The target moves with the stage's horizontal speed, set just below.
		EndGame endGame = new EndGame(gameview.context, levelLoaded.target_x_position,levelLoaded.target_y_position , gameview.screenWidth, gameview.screenHeight, levelLoaded.target_height, levelLoaded.target_width , Loader.LoadTexture(gameview.context,levelLoaded.target_image_source));
		endGame.setxSpeedInScreen(levelLoaded.stage_x_speed);
		
			
		// A custom collision box is set only when at least one side is nonzero; all four zero
		// leaves the target as constructed.
		if (levelLoaded.target_collision_area_top!=0 ||levelLoaded.target_collision_area_down!=0 ||levelLoaded.target_collision_area_right!=0 ||levelLoaded.target_collision_area_left!=0) {
			endGame.setCollisionRectangle(levelLoaded.target_collision_area_top,levelLoaded.target_collision_area_down,levelLoaded.target_collision_area_right,levelLoaded.target_collision_area_left);
		}
		
		
		// Registered under a fixed key, so each load replaces the target sound entry rather than
		// adding one.
		manager.recordSound("TARGET_SOUND_ON_TOUCHED", Loader.LoadMusicID(gameview.context, levelLoaded.target_sound_on_touched_source));
		int timeToFinish = levelLoaded.stage_time_to_finish;
		int livesValue=levelLoaded.stage_attemps;
		// Lives are set on the view here and again in configureParametersGameView with the same
		// value.
		gameview.setLivesValue(livesValue);
		int fps=levelLoaded.stage_fps;
		int pointsNext=levelLoaded.stage_points;
		gameview.setPointsToPassToNextLevel(pointsNext);
		String gameMode = levelLoaded.stage_end_level_condition;
		
		Enemy enemy;
		List<Enemy> enemies = new ArrayList<Enemy>();
				
		// Walks the enemy list from last to first, so the resulting list is reversed: entries 0,
		// 1, 2 in the file end up as 2, 1, 0.
		for (int i = levelLoaded.enemies.size()-1; i>=0; i--) {
			enemy=generatedEnemy(gameview, levelLoaded.enemies.get(i).npc_x_position, levelLoaded.enemies.get(i).npc_y_position, gameview.screenWidth, gameview.screenHeight, levelLoaded.enemies.get(i), manager);
			enemies.add(enemy);
		}						
		// All models reach the view in one call, after every model has been built.
		configureParametersGameView( gameview, gameloop,  backgrounds,  character,  timeToFinish,  livesValue,  enemies,  gameMode,  tops,endGame,fps);
		// Both flags are raised last, so anything waiting on them sees a fully configured view and
		// loop.
		DSL.getDsl().isReady=true;
		isLoadLevel=true;
		
	}
	/**
	 * Returns a clone of a cached enemy when one exists for this name, otherwise builds one from
	 * the npc data and caches a copy.
	 */
	private Enemy generatedEnemy(GameView gameView, int n_x_pos, int n_y_pos,int screenWidth, int screenHeight, com.levelloader.lists.Enemy npc,ManagerAudio manager) {
		Enemy enemy;
		Log.v("Cargando enemigo","El enemigo se llama1: "+npc.npc_name);
		// On a cache hit only position and the four speeds are reset; everything else, including
		// sounds, comes from the cached copy, and no sounds are registered again.
		if (cacheEnemyes.containsKey(npc.npc_name)){
			Log.v("Cargando enemigo","El enemigo se llama2: "+npc.npc_name);
			try {
				enemy=(Enemy)cacheEnemyes.get(npc.npc_name).clone();
				enemy.initialCoordinateX=n_x_pos;
				enemy.setX(n_x_pos);
				enemy.initialCoordinateY=n_y_pos;
				enemy.setY(n_y_pos);		
				enemy.setXSpeed(npc.npc_x_speed);
				enemy.setySpeed(npc.npc_y_speed);
				enemy.setySpeedInScreen(levelLoaded.stage_y_speed);
				enemy.setxSpeedInScreen(levelLoaded.stage_x_speed);
				return enemy;
			} catch (Exception e) {	}
		
		}
		
		
			
			// Reached on a cache miss, or when cloning the cached enemy threw and the exception
			// was swallowed above.
			enemy = new Enemy(gameView.context,n_x_pos,n_y_pos,npc.npc_width,npc.npc_height,screenWidth,screenHeight);
			enemy.setName(npc.npc_name);
			enemy.setXSpeed(npc.npc_x_speed);
			enemy.setySpeed(npc.npc_y_speed);
			enemy.setySpeedInScreen(levelLoaded.stage_y_speed);
			enemy.setxSpeedInScreen(levelLoaded.stage_x_speed);
			enemy.setGravityAceleration(npc.npc_gravity_aceleration);	
			enemy.setMovementType(npc.npc_movement_type);
			//true = Hay gravedad   false = No hay gravedad
			enemy.setGravity(false);
			// Compares exactly against "YES"; any other text, such as "yes", leaves the flag
			// false. The two flags below follow the same rule.
			if (npc.npc_has_gravity.equals("YES")) {
				enemy.setGravity(true);
			}
			
			enemy.setGravityType(npc.npc_gravity_type);	
			
			//true = Hay sus puntos se le suman al jugador  false = No hay ganancia de puntos
			enemy.setGivePoints(false);
			if (npc.npc_give_points.equals("YES")) {
				enemy.setGivePoints(true);
			}
			
			//true = Puede esquivarse , false = No se puede esquivar
			enemy.setAvoidObjects(false);
			if (npc.npc_is_avoidable.equals("YES")) {
				enemy.setAvoidObjects(true);
			}
			enemy.setMAX_SPEED(npc.npc_x_max_speed);
			enemy.setMIN_SPEED(npc.npc_x_min_speed);			
			enemy.setPoints(npc.npc_points);
			
			//COLLISION AREA
			if (npc.npc_collision_area_top!=0 ||npc.npc_collision_area_down!=0 ||npc.npc_collision_area_right!=0 ||npc.npc_collision_area_left!=0) {
				// Only applied when some side is nonzero, as with the target and character.
				enemy.setCollisionRectangle(npc.npc_collision_area_top,npc.npc_collision_area_down,npc.npc_collision_area_right,npc.npc_collision_area_left);
			}
			

			
			
			// Sprites are keyed by Model's SPRITE_ states. The character uses the same keys. A
			// state whose sprite comes back null gets no entry at all.
			HashMap<Integer,Sprite> spritesEnemy=new HashMap<Integer,Sprite>();
			// Every animation is scaled to the enemy's own height and width, not to the frame size
			// in the image.
			Sprite spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_default_height,npc.npc_sprite_default_width,npc.npc_sprite_default_frames,npc.npc_sprite_default_source,npc.npc_sprite_default_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_DEFAULT, spriteEnemy);
			}
			 spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_left_height,npc.npc_sprite_left_width,npc.npc_sprite_left_frames,npc.npc_sprite_left_source,npc.npc_sprite_left_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_LEFT, spriteEnemy);
			}	
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_right_height,npc.npc_sprite_right_width,npc.npc_sprite_right_frames,npc.npc_sprite_right_source,npc.npc_sprite_right_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_RIGHT, spriteEnemy);
			}		
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_up_height,npc.npc_sprite_up_width,npc.npc_sprite_up_frames,npc.npc_sprite_up_source,npc.npc_sprite_up_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_UP, spriteEnemy);
			}		 
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_down_height,npc.npc_sprite_down_width,npc.npc_sprite_down_frames,npc.npc_sprite_down_source,npc.npc_sprite_down_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_DOWN, spriteEnemy);
			}			 
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_collision_bad_item_height,npc.npc_sprite_collision_bad_item_width,npc.npc_sprite_collision_bad_item_frames,npc.npc_sprite_collision_bad_item_source,npc.npc_sprite_collision_bad_item_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_COLLISION_BAD_ITEM, spriteEnemy);
			}			
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_collision_good_item_height,npc.npc_sprite_collision_good_item_width,npc.npc_sprite_collision_good_item_frames,npc.npc_sprite_collision_good_item_source,npc.npc_sprite_collision_good_item_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_COLLISION_GOOD_ITEM, spriteEnemy);
			}		 
		    spriteEnemy=getAnimation(enemy.getHeight(),enemy.getWidth(),gameView,npc.npc_sprite_die_item_height,npc.npc_sprite_die_item_width,npc.npc_sprite_die_item_frames,npc.npc_sprite_die_item_source,npc.npc_sprite_die_item_has_loop);
			if (spriteEnemy!=null) {
				spritesEnemy.put(Model.SPRITE_DIE_ITEM, spriteEnemy);
			}
			
			// setSpritesEnemy is called after the map is stored.
			enemy.setSprites(spritesEnemy);	
			enemy.setSpritesEnemy();			
			//SOUNDS
			
			if (npc.npc_sound_die_source!=null) {
				// A sound is loaded and registered only when its source is present; absent sources
				// leave the enemy without that sound.
				enemy.setDie_sound(Loader.LoadMusicID(gameView.context,npc.npc_sound_die_source));
				// The key is the enemy name plus a suffix, so an enemy named "bat" registers
				// "batNPC_DIE_SOUND".
				manager.recordSound(enemy.getName()+"NPC_DIE_SOUND", enemy.getDie_sound());
			}	
			if (npc.npc_sound_collision_bad_item_source!=null) {
				enemy.setCollision_bad_item_sound(Loader.LoadMusicID(gameView.context,npc.npc_sound_collision_bad_item_source));
				manager.recordSound(enemy.getName()+"NPC_COLLISION_BAD_ITEM_SOUND", enemy.getCollision_bad_item_sound());
			}	
			if (npc.npc_sound_collision_good_item_source!=null) {
				enemy.setCollision_good_item_sound(Loader.LoadMusicID(gameView.context,npc.npc_sound_collision_good_item_source));
				manager.recordSound(enemy.getName()+"NPC_COLLISION_GOD_ITEM_SOUND", enemy.getCollision_good_item_sound());
			}
			// A copy is stored, so later clones start as the enemy was built, not as it was left in
			// play (destroyed or exploding).
			try {
				cacheEnemyes.put(npc.npc_name, (Enemy) enemy.clone());
			} catch (CloneNotSupportedException e) { }
		// The returned enemy is the one put into play; the cache keeps the separate clone made
		// just above.
		return enemy;
	}
	/**
	 * Builds the player character from the character fields of the level data; unlike enemies it
	 * is never cached, although its sprites go through the shared sprite cache.
	 */
	private com.simple.models.Character generatedCharacter(GameView gameView, int n_x_pos, int n_y_pos,int n_w, int n_h,Data levelLoaded,ManagerAudio manager) {

			// n_w and n_h are the screen width and height passed in by loadLevelSelect.
			com.simple.models.Character character = new com.simple.models.Character(gameView.context, n_x_pos, n_y_pos,levelLoaded.character_height,levelLoaded.character_width, n_w, n_h);
			character.setName(levelLoaded.character_name);
			character.setXSpeed(levelLoaded.character_x_speed);
			character.setySpeed(levelLoaded.character_y_speed);
			character.setGravityAceleration(levelLoaded.character_gravity_speed);	
			
			//true = Puede hacer propulsion  false = No puede hacer propulsion
			character.setGravityPropulsion(false);
			// Exact "YES" match turns propulsion on; the gravity and chasing-finger flags below
			// use the same test.
			if (levelLoaded.character_has_propulsion.equals("YES")) {
				character.setGravityPropulsion(true);
			}
			
			//true = Hay gravedad   false = No hay gravedad
			character.setGravity(false);
			if (levelLoaded.character_has_gravity.equals("YES")) {
				character.setGravity(true);
			}
			
			////true = Persigue el dedo , false = No persigue el dedo
			character.setChasingFingerMovement(false);
			if (levelLoaded.character_has_chasing_finger.equals("YES")) {
				character.setChasingFingerMovement(true);
			}
			character.setMovementType(levelLoaded.character_movement_type);
			character.setGravityType(levelLoaded.character_gravity_type);
			character.setMAX_SPEED(levelLoaded.character_max_speed);
			character.setMIN_SPEED(levelLoaded.character_min_speed);
			
			//COLLISION AREA
			if (levelLoaded.character_collision_area_top!=0 ||levelLoaded.character_collision_area_down!=0 ||levelLoaded.character_collision_area_right!=0 ||levelLoaded.character_collision_area_left!=0) {
				// A custom collision box only when at least one side is nonzero.
				character.setCollisionRectangle(levelLoaded.character_collision_area_top,levelLoaded.character_collision_area_down,levelLoaded.character_collision_area_right,levelLoaded.character_collision_area_left);
	    	}
			
			// Keyed by the same SPRITE_ states as the enemy map; states whose sprite comes back
			// null get no entry.
			HashMap<Integer,Sprite> spritesCharacter=new HashMap<Integer,Sprite>();
			Sprite spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_default_height,levelLoaded.character_sprite_default_width,levelLoaded.character_sprite_default_frames,levelLoaded.character_sprite_default_source,levelLoaded.character_sprite_default_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_DEFAULT, spriteCharacter);
			}
	        spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_right_height,levelLoaded.character_sprite_right_width,levelLoaded.character_sprite_right_frames,levelLoaded.character_sprite_right_source,levelLoaded.character_sprite_right_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_RIGHT, spriteCharacter);
			}		
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_left_height,levelLoaded.character_sprite_left_width,levelLoaded.character_sprite_left_frames,levelLoaded.character_sprite_left_source,levelLoaded.character_sprite_left_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_LEFT, spriteCharacter);
			}			
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_collision_good_item_height,levelLoaded.character_sprite_collision_good_item_width,levelLoaded.character_sprite_collision_good_item_frames,levelLoaded.character_sprite_collision_good_item_source,levelLoaded.character_sprite_collision_good_item_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_COLLISION_GOOD_ITEM, spriteCharacter);
			}	
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_collision_bad_item_height,levelLoaded.character_sprite_collision_bad_item_width,levelLoaded.character_sprite_collision_bad_item_frames,levelLoaded.character_sprite_collision_bad_item_source,levelLoaded.character_sprite_collision_bad_item_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_COLLISION_BAD_ITEM, spriteCharacter);
			}
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_up_height,levelLoaded.character_sprite_up_width,levelLoaded.character_sprite_up_frames,levelLoaded.character_sprite_up_source,levelLoaded.character_sprite_up_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_UP, spriteCharacter);
			}			 
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_down_height,levelLoaded.character_sprite_down_width,levelLoaded.character_sprite_down_frames,levelLoaded.character_sprite_down_source,levelLoaded.character_sprite_down_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_DOWN, spriteCharacter);
			}
			spriteCharacter=getAnimation(character.getHeight(), character.getWidth(),gameView,levelLoaded.character_sprite_die_item_height,levelLoaded.character_sprite_die_item_width,levelLoaded.character_sprite_die_item_frames,levelLoaded.character_sprite_die_item_source,levelLoaded.character_sprite_die_item_has_loop);
			if (spriteCharacter!=null) {
				spritesCharacter.put(Model.SPRITE_DIE_ITEM, spriteCharacter);
			}
			// setSpritesCharacter is called after the map is stored.
			character.setSprites(spritesCharacter);
			character.setSpritesCharacter();
			
			
			
			//SOUNDS
			
			if (levelLoaded.character_sound_die_source!=null) {
				character.setDie_sound(Loader.LoadMusicID(gameView.context,levelLoaded.character_sound_die_source));
				// Keys combine the character name with a suffix, e.g. a character named "hero"
				// registers "heroCHARACTER_DIE_SOUND".
				manager.recordSound(character.getName()+"CHARACTER_DIE_SOUND", character.getDie_sound());
			}	
			if (levelLoaded.character_sound_collision_bad_item_source!=null) {
				character.setCollision_bad_item_sound(Loader.LoadMusicID(gameView.context,levelLoaded.character_sound_collision_bad_item_source));
				manager.recordSound(character.getName()+"CHARACTER_COLLISION_BAD_ITEM_SOUND", character.getCollision_bad_item_sound());
			}		
			if (levelLoaded.character_sound_collision_good_item_source!=null) {
				character.setCollision_good_item_sound(Loader.LoadMusicID(gameView.context,levelLoaded.character_sound_collision_good_item_source));
				manager.recordSound(character.getName()+"CHARACTER_COLLISION_GOD_ITEM_SOUND", character.getCollision_good_item_sound());
			}
			// The view gets its audio manager here, so the character must be built before the view
			// plays any sound.
			gameView.setManagerAudio(manager);
		return character;
	}
	/**
	 * Pushes every built part and the current points and score onto the view, then sets the loop's
	 * game time and frame rate.
	 */
	private void configureParametersGameView(GameView gameview,
			GameLoopThread gameloop, List<Background> backgrounds, com.simple.models.Character character, int timeToFinish, int livesValue,
			List<Enemy> enemies, String gameMode,List<Integer> tops, EndGame endGame,int fps) {
		gameview.setBackgrounds(backgrounds);
		gameview.setCharacter(character);
		gameview.setEndGame(endGame);
		gameview.setLivesValue(livesValue);
		gameview.setEnemies(enemies);
		gameview.setGameMode(gameMode);
		gameview.setTimeToFinish(timeToFinish);
		gameview.setPointsScores(points);
		gameview.setScoreboardValue(score);
		gameview.setLevelObstacles(tops);
		// The loop gets the same time limit the view was given.
		gameloop.setTimeToGame(timeToFinish);
		gameloop.setFPS(fps);
	}
	
	/**
	 * Set to true at the end of loadLevelSelect; cleared only through setLoadLevel.
	 */
	public boolean isLoadLevel() {
		return isLoadLevel;
	}

	public void setLoadLevel(boolean isLoadLevel) {
		this.isLoadLevel = isLoadLevel;
	}
	public int getCurrentLevel() {
		return currentLevel;
	}
	/**
	 * Changes which file is read only if the loader is null at the next load.
	 */
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}
	public int getNumbersOfLevelsPass() {
		return numbersOfLevelsPass;
	}
	public void setNumbersOfLevelsPass(int numbersOfLevelsPass) {
		this.numbersOfLevelsPass = numbersOfLevelsPass;
	}
	public long getMetersRun() {
		return metersRun;
	}
	public void setMetersRun(long metersRun) {
		this.metersRun = metersRun;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public boolean isPauseActivityEnd() {
		return pauseActivityEnd;
	}
	public void setPauseActivityEnd(boolean pauseActivityEnd) {
		this.pauseActivityEnd = pauseActivityEnd;
	}
	public boolean isGameViewFinish() {
		return gameViewFinish;
	}
	public void setGameViewFinish(boolean gameViewFinish) {
		this.gameViewFinish = gameViewFinish;
	}
	public int getEnemiesDestroyed() {
		return enemiesDestroyed;
	}
	public void setEnemiesDestroyed(int enemiesDestroyed) {
		this.enemiesDestroyed = enemiesDestroyed;
	}
	public boolean isLevelCompleted() {
		return levelCompleted;
	}
	public void setLevelCompleted(boolean levelCompleted) {
		this.levelCompleted = levelCompleted;
	}
	public Data getLevelLoaded() {
		return levelLoaded;
	}
	public void setLevelLoaded(Data levelLoaded) {
		this.levelLoaded = levelLoaded;
	}
	public LoaderLevel getLoader() {
		return loader;
	}
	/**
	 * Passing null makes the next load parse the file for currentLevel again.
	 */
	public void setLoader(LoaderLevel loader) {
		this.loader = loader;
	}
	public boolean isMusicOn() {
		return musicOn;
	}
	public void setMusicOn(boolean musicOn) {
		this.musicOn = musicOn;
	}
	/**
	 * The flag loadLevelSelect checks before starting ambient music.
	 */
	public boolean isMusicOff() {
		return musicOff;
	}
	public void setMusicOff(boolean musicOff) {
		this.musicOff = musicOff;
	}

	public boolean isMusicBotonPressed() {
		return musicBotonPressed;
	}

	public void setMusicBotonPressed(boolean musicBotonPressed) {
		this.musicBotonPressed = musicBotonPressed;
	}

	public int getAmbientMusicLevel() {
		return ambientMusicLevel;
	}

	public void setAmbientMusicLevel(int ambientMusicLevel) {
		this.ambientMusicLevel = ambientMusicLevel;
	}

	public int getNumberLevelSelect() {
		return numberLevelSelect;
	}

	public void setNumberLevelSelect(int numberLevelSelect) {
		this.numberLevelSelect = numberLevelSelect;
	}
	


	
	/**
	 * Returns a sprite for one animation strip, from the cache when the source was seen before,
	 * otherwise cut into equal frames and cached.
	 */
	public Sprite getAnimation(int characterHeight,int characterWidth,GameView view, int imageHeight, int imageWidth, int imageFramesNumber, String imageSpriteSource, String loop){
		
		Sprite spriteReturn = null;	
		
		// A hit returns the same cached object, not a copy, to every model that asks for this
		// source.
		if(cacheSprites.containsKey(imageSpriteSource)){
			Log.v("Retornamos Sprite cacheado", "Retornamos Sprite cacheado");
			spriteReturn = cacheSprites.get(imageSpriteSource);
		}else{
			// A zero image height means no animation for this state; null is returned and cached,
			// so later requests for this source also get null.
			if(imageHeight!=0){
			// Integer division: a strip 400 wide with 4 frames gives frames 100 wide; a frame
			// count of zero here throws ArithmeticException.
			int framesSize = imageWidth / imageFramesNumber; 
			
			Frame[] arrayFramesDefault = new Frame[imageFramesNumber];
			boolean loopState = false;
			// Only the exact text "YES" makes the animation loop.
			if(loop.equals("YES")){
				loopState = true;
			}
			
			// Without looping, the last frame holds indefinitely
			for (int i = 0; i < imageFramesNumber; i++) {
				if(!loopState && i == imageFramesNumber-1){
					// Frame i covers columns framesSize*i to framesSize*(i+1) at full height; with
					// 100 wide frames, frame 2 spans 200 to 300.
					arrayFramesDefault[i]= new Frame(0, imageHeight, framesSize*(i+1),framesSize*i,-1);	
				}else{
					// Every other frame lasts 100, and with looping on, so does the last one.
					arrayFramesDefault[i]= new Frame(0, imageHeight, framesSize*(i+1),framesSize*i,100);		
				}			
			}		
				
				// The image is looked up by name as a resource id, and the sprite is sized to the
				// model's height and width.
				spriteReturn = new Sprite(BitmapFactory.decodeResource(view.context.getResources(),Loader.LoadTextureID(view.context,imageSpriteSource)), characterHeight, characterWidth, arrayFramesDefault,loopState);
				
			}else{
				spriteReturn = null;
			}
			
			// Stored even when null, so a source with zero height stays without animation for the
			// rest of the session.
			cacheSprites.put(imageSpriteSource, spriteReturn);
		}
		 
		return spriteReturn;
	}

	

	/**
	 * Reset to zero on each level load.
	 */
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
}
