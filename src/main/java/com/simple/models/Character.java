/*
 * Holds the player sprite's position, movement state and animation. Touch entry points (move,
 * jump, controlMove, setDestinyCoordinates) only set targets, state and touch; the per-frame calls
 * moveAutomatically or moveByUser advance the sprite and step x and y toward those targets, and
 * drawOnScreen paints spriteActual at x, y. Vertical movement is bounded by tops, scaled y values
 * ordered from tops[0], the lowest point (largest y), to the last entry, the highest.
 * startAnimation guards sprite changes so that the die and bad-item animations are not cut off,
 * and catchBadItem saves the animation code that the frame updates restore.
 */
package com.simple.models;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.util.Log;

import com.VELLALOR.DSL;
import com.managers.ManagerAudio;
import com.simple.models.basics.Model;
import com.simple.models.collision.Collision;
import com.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class Character extends Model {

	/**
	 * Set by setDestinyCoordinates as the click's offset from the initial scaled position.
	 */
	public int displacementAxisY;// si se mueve con el dedo
	public int displacementAxisX;
	/**
	 * Target point for chase, tap and jump movement, in screen pixels.
	 */
	public int destinyCoordinateX;
	public int destinyCoordinateY;
	/**
	 * One of MOVEMENT_STATIC, MOVEMENT_UP or MOVEMENT_DOWN; the jump and propulsion routines move
	 * between them.
	 */
	public int state;// para saber cual accion realizar sea o no por el usuario
	public boolean up;
	public boolean isMoving  = false;
	/**
	 * Scaled y values, bottom first; nearly every method that reads it uses index 0 and the last
	 * index, so it must not be empty once movement starts.
	 */
	public List<Integer> tops = new ArrayList<Integer>();// para mover el jugador por los diferentes tops
	public boolean touch;//si esta tocando o no la pantalla
	double slope;
	public boolean chasingFingerMovement;//variable para saber si debe moverse el Character persiguiendo al Dedo
	public boolean gravityPropulsion;//variable para saber si debe usarse la gravity o propulsiones para el mov del Character
	
	String movementSprite = "";
	
	/**
	 * Saved by catchBadItem and written back into codeAnimationActual when the bad-item animation
	 * ends.
	 */
	int codeAnimationAnterior = -1;
	int codeAnimationActual = -1;
	
	//Variables para sonido del Character:
	int die_sound;
	int collision_good_item_sound;
	int collision_bad_item_sound;
	
	//manejar sonidos Manager:
	String name;

	//Ordenes:
	public static int MOVEMENT_STATIC = 0;//Parado y Detenido
	public static int MOVEMENT_UP = 1;//subiendo en la variable Y
	public static int MOVEMENT_DOWN = 2;//bajando en la variable Y
	
	//Objeto Vibrador:
	private Vibrator vibrator;
	
	/**
	 * Width, height and the initial coordinates are converted through ar into screen units, so
	 * later comparisons with tops and the screen width work in the same units.
	 */
	public Character(Context context, int positionX, int positionY, int height, int width, double mCanvasWidth, double mCanvasHeight) {
        super(context, positionX, positionY, mCanvasWidth, mCanvasHeight);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.height = ar.setHeight(height);
        this.width = ar.setWidth(width);
        initialCoordinateX = (int) ar.x(positionX);
        initialCoordinateY = (int) ar.y(positionY);
        displacementAxisX = 0;
        displacementAxisY = 0;
        state = MOVEMENT_STATIC;
        touch = false;
        this.collisionRectangle = new Collision(ar.setHeight(this.height/2), ar.setHeight(this.height/2), ar.setWidth(this.width/2), ar.setWidth(this.width/2));
    }
	
	/**
	 * Converts each value through ar.y and appends it, so a second call adds to the existing tops,
	 * while setTops replaces the list with no conversion.
	 */
	public void setTopsCharacter(List<Integer> topS){
		for(int i=0;i<topS.size();i++){
			tops.add((int)ar.y(topS.get(i)));
			Log.v("Top ","Top" + i + "Es:" +(int)ar.y(topS.get(i)));
		}
	}
	
	public void setSpritesCharacter(){
		spriteDefault = SPRITE_DEFAULT;
		startAnimation(spriteDefault);
	}
	
	public void startAnimation(int animationName) {
		// Switches only when the animation exists, the die sprite is not showing, it is not
		// already playing (so its frames are not restarted), and a bad-item sprite can be replaced
		// only by the die sprite. The die sprite therefore stays once started.
		if (sprites.containsKey(animationName) && this.spriteActual != sprites.get(SPRITE_DIE_ITEM) && this.spriteActual != sprites.get(animationName) 
				&& (this.spriteActual != sprites.get(SPRITE_COLLISION_BAD_ITEM) || animationName == SPRITE_DIE_ITEM)){
			this.spriteActual = sprites.get(animationName);
			this.spriteActual.initialize();
			codeAnimationActual = animationName;
		}
		
		// Unlike the switch above, this fallback to the default sprite ignores those guards and
		// does not call initialize.
		if(!sprites.containsKey(animationName)){
			this.spriteActual = sprites.get(spriteDefault);
		}
	}

    @Override
    public void drawOnScreen(Canvas canvas) {
    	spriteActual.drawSprite(canvas, (int) this.x, (int) this.y);
    }
    
    public void moveAutomatically(){
    	// When updateSprite returns true while the bad-item sprite shows, the default sprite takes
    	// over and the animation code saved by catchBadItem comes back.
    	if(spriteActual.updateSprite(System.currentTimeMillis()) && spriteActual == sprites.get(SPRITE_COLLISION_BAD_ITEM)){
    		spriteActual = sprites.get(SPRITE_DEFAULT);
    		spriteActual.initialize();
			codeAnimationActual = codeAnimationAnterior;
    	}else{
    		spriteActual.updateSprite(System.currentTimeMillis());
    	}
    	
    	// Without has_chasing_finger only gravity moves the sprite; with it, movement runs only
    	// while isMoving is set by setDestinyCoordinates.
    	if(!DSL.getDsl().has_chasing_finger){
    		if(this.gravity){
    			moveWithGravity();
    		}
    	}else if(this.isMoving){
    		if(chasingFingerMovement){
	    		double start_x = this.x;//guardar la posicion inicial
	    		double start_y = this.y;//guardar la posicion inicial
	    		// Distances are current minus target, so a positive value means the target lies
	    		// left or above. For example, x 100 toward 40 gives 60, and if that exceeds the
	    		// vertical gap, SPRITE_LEFT is chosen.
	    		int distance_x = (int) (this.x - this.destinyCoordinateX);
	    		int distance_y = (int) (this.y - this.destinyCoordinateY);
	    		
	    		if(Utilities.absolute(distance_x) > Utilities.absolute(distance_y)){
	    			if(distance_x > 0){
	    				startAnimation(Model.SPRITE_LEFT);
	    			}
	    			else{
	    				startAnimation(Model.SPRITE_RIGHT);
	    			}
	    		}else{
	    			if(distance_y > 0){
	    				startAnimation(Model.SPRITE_UP);
	    			}
	    			else{
	    				startAnimation(Model.SPRITE_DOWN);
	    			}
	    		}
	    		
	    		updatePosition();
	    		checkPositionLimits();
	   
	    		// The chase stops when a step plus clamping leaves the position unchanged, which
	    		// covers both arrival and being held at a limit.
	    		if(start_x == this.x && start_y == this.y){
	    			this.isMoving = false;
	    		}
    		}else{
    			// Without chasing, the sprite jumps straight to the target in one frame and the
    			// movement ends.
    			x = destinyCoordinateX;
				y = destinyCoordinateY;
				startAnimation(Model.SPRITE_DEFAULT);
				updateState();
    		}
    	}else{
    		startAnimation(Model.SPRITE_DEFAULT);
			updateState();
    	}
    }
    
    public void moveByUser(){
    	
    	if(spriteActual.updateSprite(System.currentTimeMillis()) && spriteActual == sprites.get(SPRITE_COLLISION_BAD_ITEM)){
    		spriteActual = sprites.get(SPRITE_DEFAULT);
    		spriteActual.initialize();
			codeAnimationActual = codeAnimationAnterior;
    	}else{
    		spriteActual.updateSprite(System.currentTimeMillis());
    	}
    	
    	// Without gravity the sprite slides to the tapped top; with gravity, each tap makes one
    	// jump up to destinyCoordinateY.
    	if(!this.gravity){
    		moveByTopsTouchUpDownScreen();
    	}else{
    		moveByTopsTouchOneTime();
    	}   	
    }
    
    /**
     * Each axis moves by its speed and snaps to the target when it overshoots: y 100 toward 110
     * with ySpeed 4 goes 104, 108, then 112 snaps to 110.
     */
    private void updatePosition(){
        if (this.destinyCoordinateY > this.y) {
            this.y += this.ySpeed;
            if(this.y > this.destinyCoordinateY){
            	this.y = this.destinyCoordinateY;
            }
        }
        if (this.destinyCoordinateY < this.y){
        	this.y -= this.ySpeed;
        	if(this.y < this.destinyCoordinateY){
        		this.y = this.destinyCoordinateY;
        	}
        }
        if (this.destinyCoordinateX > this.x){
        	this.x += this.xSpeed;
        	if(this.x > this.destinyCoordinateX){
        		this.x = this.destinyCoordinateX;
        	}
        }
        if (this.destinyCoordinateX < this.x){
        	this.x -= this.xSpeed;
        	if(this.x < this.destinyCoordinateX){
        		this.x = this.destinyCoordinateX;
        	}
        }
    }
    
    private void checkPositionLimits(){
    	if(DSL.getDsl().hasAdvertising){
        	// The bottom limit, tops[0], is applied only with hasAdvertising; the top limit
        	// applies always.
        	if(this.y > tops.get(0)){
        		this.y = tops.get(0);
        	}
    	}
    	if(this.y < tops.get(tops.size()-1)){
    		this.y = tops.get(tops.size()-1);
    	}
    	// Keeps x at least half the width inside both edges of DSL screenWidth.
    	if(this.x <= width/2){
    		this.x = width/2;
    	}
    	if(this.x >= DSL.getDsl().screenWidth  - width/2){
    		this.x = DSL.getDsl().screenWidth -width/2;
    	}
    }
    
    
    private void moveWithGravity(){
    	// gravityPropulsion chooses between rising while the touch is held and a fixed jump to the
    	// highest top.
    	if(this.gravityPropulsion){
        	movePropulsion();
        }else{
        	moveUpToATop();
        }
    }

    private void moveUpToATop(){
    		if(gravityType == GRAVITY_VERTICAL){  
    			// A jump started by jump() or controlMove rises to the highest top, switches to
    			// DOWN, falls to tops[0] and comes to rest as STATIC.
    			if(state == MOVEMENT_UP){
                    y -= ySpeed;
                    startAnimation(SPRITE_UP);
                    spriteActual.updateSprite(System.currentTimeMillis());
                    if(y <= tops.get(tops.size()-1)){
                            y = tops.get(tops.size()-1);
                            state = MOVEMENT_DOWN;
                            startAnimation(SPRITE_DEFAULT);
                            spriteActual.updateSprite(System.currentTimeMillis());
                    }
                }else if(state == MOVEMENT_DOWN){
                    y += ySpeed;
                    startAnimation(SPRITE_DOWN);
                    spriteActual.updateSprite(System.currentTimeMillis());
                    if(y >= tops.get(0)){
                            y = tops.get(0);
                            state = MOVEMENT_STATIC;
                            startAnimation(SPRITE_DEFAULT);
                            spriteActual.updateSprite(System.currentTimeMillis());
                    }
                }
    		}
    	}
    	
    	private void movePropulsion(){
    		if(gravityType == GRAVITY_VERTICAL){
    			// The four state and touch pairs: a held touch climbs at twice ySpeed, a release
    			// falls at twice gravityAceleration. The landing tests differ; for example, with
    			// tops[0] 500 and height 80, a release in state UP at y 424 lands because 424 + 80
    			// reaches 500.
    			if(state == MOVEMENT_UP && touch){
            		y -= ySpeed * 2;
            		startAnimation(SPRITE_UP);
            		spriteActual.updateSprite(System.currentTimeMillis());
            		if(y - height <= tops.get(tops.size()-1)){
            			y = tops.get(tops.size()-1);
            			state = MOVEMENT_DOWN;
            			startAnimation(SPRITE_DEFAULT); 
            			spriteActual.updateSprite(System.currentTimeMillis());
            		}
            	}else if(state == MOVEMENT_UP && !touch) {
            		y += gravityAceleration * 2;
            		startAnimation(SPRITE_DOWN);
        			spriteActual.updateSprite(System.currentTimeMillis());
        			if(y + height >= tops.get(0)){
        				y = tops.get(0);
        				state = MOVEMENT_STATIC;
        				startAnimation(SPRITE_DEFAULT);
            			spriteActual.updateSprite(System.currentTimeMillis());
        			}
            	}else if(state == MOVEMENT_DOWN && !touch) {
            		y += gravityAceleration * 2;
            		startAnimation(SPRITE_DOWN);
        			spriteActual.updateSprite(System.currentTimeMillis());
        			if(y + height/8 >= tops.get(0)){
        				y = tops.get(0);
        				state = MOVEMENT_STATIC;
        				startAnimation(SPRITE_DEFAULT);
            			spriteActual.updateSprite(System.currentTimeMillis());
        			}
            	}else if(state == MOVEMENT_DOWN && touch) {
            		y -= ySpeed * 2;
            		startAnimation(SPRITE_UP);
            		spriteActual.updateSprite(System.currentTimeMillis());
            		if(y <= tops.get(tops.size()-1)){
            			y = tops.get(tops.size()-1);
            			state = MOVEMENT_DOWN;
            			startAnimation(SPRITE_DEFAULT);
            			spriteActual.updateSprite(System.currentTimeMillis());
            		}
            	}
    		}
        }
    	
    	private void moveByTopsTouchUpDownScreen(){
    		if(movementType == MOVEMENT_VERTICAL){
    			// Steps toward destinyCoordinateY from either side; after a snap y equals the
    			// target, so the second test does nothing in the same frame.
    			if(y < destinyCoordinateY){
    				y += ySpeed;
    				startAnimation(SPRITE_DOWN);
    		    	spriteActual.updateSprite(System.currentTimeMillis());
    		    	if(y >= destinyCoordinateY){
    		    		y = destinyCoordinateY;
    		    		startAnimation(SPRITE_DEFAULT);
    		    		spriteActual.updateSprite(System.currentTimeMillis());
    		    	}
    			}
    			if(y > destinyCoordinateY){
    				y -= ySpeed;
    				startAnimation(SPRITE_UP);
    		    	spriteActual.updateSprite(System.currentTimeMillis());
    		    	if(y <= destinyCoordinateY){
    		    		y = destinyCoordinateY;
    		    		startAnimation(SPRITE_DEFAULT);
    		    		spriteActual.updateSprite(System.currentTimeMillis());
    		    	}
    			}
    		}
        }
    	
    	/**
    	 * Like moveUpToATop, but the peak is destinyCoordinateY, set by controlMove, not the
    	 * highest top.
    	 */
    	private void moveByTopsTouchOneTime(){
    		if(gravityType == GRAVITY_VERTICAL){  
    			if(state == MOVEMENT_UP){
                    y -= ySpeed;
                    startAnimation(SPRITE_UP);
                    spriteActual.updateSprite(System.currentTimeMillis());
                    if(y <= destinyCoordinateY){
                        y = destinyCoordinateY;
                        state = MOVEMENT_DOWN;
                        startAnimation(SPRITE_DEFAULT);
                        spriteActual.updateSprite(System.currentTimeMillis());
                    }
                }else if(state == MOVEMENT_DOWN){
                	y += ySpeed;
                    startAnimation(SPRITE_DOWN);
                    spriteActual.updateSprite(System.currentTimeMillis());
                    if(y >= tops.get(0)){
                        y = tops.get(0);
                        state = MOVEMENT_STATIC;
                        startAnimation(SPRITE_DEFAULT);
                        spriteActual.updateSprite(System.currentTimeMillis());
                    }
                }
    		}
    	}

    public void move(float clickX, float clickY) {
    	// A tap in the upper half of the canvas means up. selectNextTop runs before touch is set,
    	// so touch does not affect the choice.
    	if(clickY < (mCanvasHeight/2)){
    		up = true;
		}else{
			up = false;
		}
    	selectNextTop();
    	touch = true;
    }
    
    //mover pulsando en cualquier parte de la pantalla
    public void jump(){
    	// Starts a jump only from rest; taps during a jump only set touch, which the propulsion
    	// routine reads.
    	if(state == MOVEMENT_STATIC){
    		state = MOVEMENT_UP;
    	}
    	touch = true;
    }
    
    
    public void controlMove(float clickX, float clickY){
    	destinyCoordinateX = (int) (clickX);
    	destinyCoordinateY = (int) (clickY);
    	if(state == MOVEMENT_STATIC){
    		state = MOVEMENT_UP;
    	}
    	touch = true;
    }

    public void catchGoodItem() {
    	// The sound key is the character name plus a fixed suffix, so setName must be called with
    	// the name the sounds were registered under.
    	ManagerAudio.getInstance().playSound(name+"CHARACTER_COLLISION_GOD_ITEM_SOUND");
    	startAnimation(SPRITE_COLLISION_GOOD_ITEM);
    }
    
    public void catchBadItem() {
    	vibrator.vibrate(500);
    	ManagerAudio.getInstance().playSound(name+"CHARACTER_COLLISION_BAD_ITEM_SOUND");
    	// Saves the current animation code first, because startAnimation overwrites it and the
    	// frame updates restore it when the bad-item sprite ends.
    	codeAnimationAnterior = codeAnimationActual;
    	startAnimation(SPRITE_COLLISION_BAD_ITEM);
    }
    
    public void startDestruction() {
    	// Clearing isMoving stops the chase, and the die sprite blocks all later startAnimation
    	// switches.
    	isMoving = false;
    	startAnimation(SPRITE_DIE_ITEM);
    	ManagerAudio.getInstance().playSound(name+"CHARACTER_DIE_SOUND");
    }
    
    //detectar si cuando pulsen el jugador cambie de top o no:
    private void selectNextTop(){
    	Log.v("Cambio de Top","Cambio de Top");
    	// Every index is tested in order, so if several cases match, the last one wins.
    	for(int i=0;i<tops.size();i++){
    		setTopDestiny(i);
    	}
    }
    
    /**
     * On a top, up picks the next higher entry and down the next lower one, and the ends stay put.
     * For example, tops [500, 300, 100] at y 300 gives 100 for up and 500 for down. Between two
     * tops, up picks the upper one and down the lower one. At least two tops are needed when y
     * equals tops[0] or the last top, since index + 1 or index - 1 is read; if no case matches,
     * destinyCoordinateY keeps its old value.
     */
    private void setTopDestiny(int index){
    	if(index == 0 && y == tops.get(index)){
    		if(up)
    			destinyCoordinateY = tops.get(index+1);
    		if(!up)
    			destinyCoordinateY =  tops.get(index);
    	}
    	if(index == tops.size()-1 && y == tops.get(index)){
    		if(up)
    			destinyCoordinateY = tops.get(index);
    		if(!up)
    			destinyCoordinateY = tops.get(index-1);
    	}
    	if(index > 0 && index < tops.size()-1){
    		if(y == tops.get(index)){
    			if(up)
    				destinyCoordinateY = tops.get(index+1);
    			if(!up)
    				destinyCoordinateY = tops.get(index-1);
    		}
    		if(y < tops.get(index-1) && y > tops.get(index)){
    			if(up)
    				destinyCoordinateY = tops.get(index);
    			if(!up)
    				destinyCoordinateY = tops.get(index-1);
    		}
    		if(y > tops.get(index+1) && y < tops.get(index)){
    			if(up)
    				destinyCoordinateY = tops.get(index+1);
    			if(!up)
    				destinyCoordinateY = tops.get(index);
    		}
    	}
    	Log.v("Cambio de Top","ahora es:" +destinyCoordinateY);
    }
    

    /**
     * A target above the highest top is pulled down to it. Setting isMoving starts the chase in
     * moveAutomatically.
     */
    public void setDestinyCoordinates(float clickX, float clickY) {
    	destinyCoordinateX = (int) (clickX);
    	destinyCoordinateY = (int) (clickY);
    	if(destinyCoordinateY < tops.get(tops.size()-1)){
    		destinyCoordinateY = tops.get(tops.size()-1);
    	}
    	displacementAxisX = (int) clickX - initialCoordinateX;
    	displacementAxisY = (int) clickY - initialCoordinateY ;
		isMoving = true;
	}
    
    public void updateState() {
    	this.isMoving = false;
    }

    @Override
    public boolean isCollided(float touchingPointX, float touchingPointY) {
        return super.isCollided(touchingPointX, touchingPointY);
    }
    
    //getters and setters:
    public List<Integer> getTops() {
		return tops;
	}

	public void setTops(List<Integer> tops) {
		this.tops = tops;
	}


	public boolean isTouch() {
		return touch;
	}

	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	
	public boolean isChasingFingerMovement() {
		return chasingFingerMovement;
	}

	public void setChasingFingerMovement(boolean chasingFingerMovement) {
		this.chasingFingerMovement = chasingFingerMovement;
	}

	public boolean isGravityPropulsion() {
		return gravityPropulsion;
	}

	public void setGravityPropulsion(boolean gravityPropulsion) {
		this.gravityPropulsion = gravityPropulsion;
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

}
