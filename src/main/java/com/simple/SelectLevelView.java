/*
 * Runs the level-selection screen. The constructor reads the current level and the level count
 * from the singletons, then initialize builds every drawable and starts GameLoop, whose single
 * postInvalidate triggers the first onDraw. Each onDraw paints the background, the arrows, the
 * button and the chosen thumbnail, then queues the next draw. onTouchEvent moves numberOfLevel
 * within the range the arrows allow and re-picks the thumbnail through updateImageLevel; the
 * button or the thumbnail stores the level in ManagerLevel and asks SelectLevelActivity to start
 * the game.
 */
package com.simple;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.simple.models.controls.ArrowLeft;
import com.simple.models.controls.ArrowRight;
import com.simple.models.controls.ControlButton;
import com.simple.models.controls.ImageLevel;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Level-selection screen. It draws the background, the arrows, the select button and the thumbnail
 * of the level at numberOfLevel, and keeps redrawing about every 25 ms.
 */
public class SelectLevelView extends View{
	
	/**
	 * onDraw draws these in list order, so later entries cover earlier ones; initialize adds only
	 * one.
	 */
	public List<Background> backgrounds = new ArrayList<Background>();

	/**
	 * Levels count from 1. updateImageLevel(context) reads imageLevels at numberOfLevel - 1, so
	 * level 1 shows the first thumbnail.
	 */
	public int numberOfLevel;
	/**
	 * Upper bound for numberOfLevel and the number of thumbnails built, read once from DSL in the
	 * constructor.
	 */
	public int numberOfTotalLevels;

	public ArrowLeft arrowLeft;
	public ArrowLeft arrowLeftOff;
	public ArrowRight arrowRight;
	public ArrowRight arrowRightOff;
	
	public ControlButton selectLevelButton;
	
	/**
	 * The thumbnail that is drawn and hit-tested, always an element of imageLevels chosen by
	 * updateImageLevel.
	 */
	public ImageLevel imageLevel;
	public List<ImageLevel> imageLevels = new ArrayList<ImageLevel>();
	
	public Context context;
	public GameLoop gameloop;
	
	public int screenWidth;
	public int screenHeight;
	
	public SelectLevelView(Context context) {
		super(context);

		this.setFocusable(true);

		// Both values are read before initialize, which sizes imageLevels from numberOfTotalLevels
		// and picks the thumbnail from numberOfLevel.
		numberOfLevel = ManagerLevel.getManagerLevel().currentLevel;
		numberOfTotalLevels = DSL.getDsl().getNumberOfLevels();
		
		initialize(context);
		this.context = context;
	}
	
	private void initialize(Context context) {
		
		// With hasAdvertising set, 40 is taken off the height before any element is built, so
		// every element below is laid out in that smaller area.
		if(DSL.getDsl().hasAdvertising){
			screenHeight = DSL.getDsl().screenHeight - 40;
			screenWidth = DSL.getDsl().screenWidth;
		}else{
			screenHeight = DSL.getDsl().screenHeight;
			screenWidth = DSL.getDsl().screenWidth;
		}
		
		backgrounds.add(new Background(context, DSL.getDsl().imageSelectLevelPosX, DSL.getDsl().imageSelectLevelPosY, DSL.getDsl().imageSelectLevelWidth, DSL.getDsl().imageSelectLevelHeight, 
				screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().imageSelectLevel), 0));
		
		arrowLeft = new ArrowLeft(context, DSL.getDsl().posXImageArrowLeft,DSL.getDsl().posYImageArrowLeft,screenWidth, 
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageArrowLeft),DSL.getDsl().heightImageArrowLeft,DSL.getDsl().widthImageArrowLeft);
		
		arrowRight= new ArrowRight(context, DSL.getDsl().posXImageArrowRight,DSL.getDsl().posYImageArrowRight,screenWidth, 
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageArrowRight),DSL.getDsl().heightImageArrowRight,DSL.getDsl().widthImageArrowRight);
		
		selectLevelButton = new ControlButton(context, DSL.getDsl().posXGameButton,DSL.getDsl().posYGameButton,screenWidth, 
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageGameButton),DSL.getDsl().heightImageGameButton,DSL.getDsl().widthImageGameButton);
		
		// Every thumbnail gets the same position and size, and only one is drawn at a time; DSL
		// miniaturas needs at least numberOfTotalLevels entries.
		for(int i=0; i<numberOfTotalLevels; i++){
			imageLevels.add(new ImageLevel(context, DSL.getDsl().miniaturaPosX, DSL.getDsl().miniaturaPosY, DSL.getDsl().miniaturaWidth, DSL.getDsl().miniaturaHeight, 
					screenWidth, screenHeight, context.getResources().getDrawable(DSL.getDsl().miniaturas[i])));
		}
		
    	updateImageLevel(context);

    	gameloop = new GameLoop();
		// start() runs it on a thread of its own, so the 25 ms sleep does not hold up the UI
		// thread before postInvalidate.
		gameloop.start();
	}

    @Override
    protected void onDraw(Canvas canvas) {

    	for(Background background:backgrounds){
    		background.drawBackground(canvas);
    	}
    	
    	drawArrows(canvas);
    	selectLevelButton.drawOnScreen(canvas);
    	imageLevel.drawOnScreen(canvas);
    	
        // Each draw requests the next one, 25 ms later, without holding up the UI thread.
        postInvalidateDelayed(25);
    }
    
    public void drawArrows(Canvas canvas){
    	// An arrow is drawn only when a step that way is allowed, and the same test guards the
    	// step in onTouchEvent; the right arrow also needs getNumbersOfLevelsPass() to be at least
    	// numberOfLevel, so a level not yet passed cannot be skipped.
    	if(numberOfLevel > 1 || ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() + 1 <= numberOfLevel - 1){
        	createArrowLeft(context);
        	arrowLeft.drawOnScreen(canvas);
    	}
    	
    	if(numberOfLevel < numberOfTotalLevels && ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() >= numberOfLevel){
    		createArrowRight(context);
            arrowRight.drawOnScreen(canvas);
    	}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// arrowLeft and arrowRight exist from initialize onward, so their areas are hit-tested
    	// even on frames where they are not drawn; the repeated bound test then leaves
    	// numberOfLevel unchanged.
    	if(arrowLeft.isCollided(event.getX(), event.getY()) && event.getAction() == MotionEvent.ACTION_DOWN){
    		
    		if(numberOfLevel > 1 || ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() + 1 <= numberOfLevel - 1){
    			numberOfLevel--;
    		}
    		
    		updateImageLevel(context);
    	}
    	if(arrowRight.isCollided(event.getX(), event.getY()) && event.getAction() == MotionEvent.ACTION_DOWN){
    		
    		if(numberOfLevel < numberOfTotalLevels && ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() >= numberOfLevel){
    			numberOfLevel++;
    		}
    		
    		updateImageLevel(context);
    	}
    	// The button stores the level both as current and as selected; a tap on the thumbnail
    	// stores only the current level. Both casts need this view to have been built with a
    	// SelectLevelActivity.
    	if(selectLevelButton.isCollided(event.getX(), event.getY()) && event.getAction() == MotionEvent.ACTION_DOWN){
    		ManagerLevel.getManagerLevel().setCurrentLevel(numberOfLevel);
    		ManagerLevel.getManagerLevel().setNumberLevelSelect(numberOfLevel);
    		SelectLevelActivity sla = (SelectLevelActivity)context;
    		sla.startMainActivity();
    	}
    	if(imageLevel.isCollided(event.getX(), event.getY()) && event.getAction() == MotionEvent.ACTION_DOWN){
    		ManagerLevel.getManagerLevel().setCurrentLevel(numberOfLevel);
        	SelectLevelActivity sla = (SelectLevelActivity)context;
        	sla.startMainActivity();
    	}
    	return true;
    }
    
    /**
     * Maps the 1-based level to a list index, e.g. level 3 reads imageLevels[2]; numberOfLevel
     * must stay between 1 and numberOfTotalLevels or get throws.
     */
    private void updateImageLevel(Context context) {

    	imageLevel = imageLevels.get(numberOfLevel - 1);
    }
    
    private void createArrowLeft(Context context){
    	arrowLeft = new ArrowLeft(context, DSL.getDsl().posXImageArrowLeft,DSL.getDsl().posYImageArrowLeft,screenWidth, 
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageArrowLeft),DSL.getDsl().heightImageArrowLeft,DSL.getDsl().widthImageArrowLeft);
    }
    
    private void createArrowRight(Context context){
    	arrowRight= new ArrowRight(context, DSL.getDsl().posXImageArrowRight,DSL.getDsl().posYImageArrowRight,screenWidth, 
				screenHeight, context.getResources().getDrawable(DSL.getDsl().imageArrowRight),DSL.getDsl().heightImageArrowRight,DSL.getDsl().widthImageArrowRight);
    }

	/**
	 * run sleeps once and posts one invalidate, then ends; after that onDraw keeps redrawing on
	 * its own.
	 */
	private class GameLoop extends Thread {

		@Override
		public void run() {
			
			try	{
				TimeUnit.MILLISECONDS.sleep(25);
				postInvalidate();
			} catch (InterruptedException e) {}
		}
	}
}
