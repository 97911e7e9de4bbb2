/*
 * Draws the lost-level screen and acts on touches on its two buttons. initialize builds every
 * piece once, using DSL's positions and images and the score held by ScoresOnlineManager at that
 * moment. The usable height is reduced when ads are shown. onDraw paints the backgrounds in list
 * order, then the score, then both buttons. A press on a button finishes this activity and starts
 * the chosen screen. Choosing another level also clears ManagerLevel's loader first, so that the
 * next level is read afresh.
 */
package com.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.managers.ScoresOnlineManager;
import com.simple.models.controls.ControlButton;
import com.simple.models.controls.PanelMessages;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.List;

/**
 * Lost level: background, logo, the score, and the buttons to play the level again or to select
 * another.
 */
public class GameOverView extends View {

	public List<Background> backgrounds = new ArrayList<Background>();

	/**
	 * Holds the score as text, fixed when initialize runs; a later change to the score is not
	 * shown here.
	 */
	public PanelMessages points;

	public int screenHeight;
	public int screenWidth;

	public ControlButton repeatLevelButton;
	public ControlButton selectLevelButton;

	public Context context;

	public GameOverView(Context context) {
		super(context);
		setFocusable(true);
		this.context = context;
		this.initialize(context);
	}

	private void initialize(Context context) {

		DSL dsl = DSL.getDsl();
		// With ads, 40 px of height is kept for the banner.
		screenHeight = dsl.hasAdvertising ? dsl.screenHeight - 40 : dsl.screenHeight;
		screenWidth = dsl.screenWidth;

		// The game-over image is added before the logo, so the logo is drawn over it.
		backgrounds.add(new Background(context, dsl.imageGameOverPosX, dsl.imageGameOverPosY, dsl.imageGameOverWidth,
				dsl.imageGameOverHeight, screenWidth, screenHeight, context.getResources().getDrawable(dsl.imageGameOver), 0));
		backgrounds.add(new Background(context, dsl.logoGameOverPosX, dsl.logoGameOverPosY, dsl.logoGameOverWidth,
				dsl.logoGameOverHeight, screenWidth, screenHeight, context.getResources().getDrawable(dsl.logoGameOver), 0));

		points = new PanelMessages(context, dsl.panelPointsLosePosX, dsl.panelPointsLosePosY, screenWidth, screenHeight,
				String.valueOf(ScoresOnlineManager.getInstance(context).getPointsScores()));

		repeatLevelButton = new ControlButton(context, dsl.posXButtonRepeat, dsl.posYButtonRepeat, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageButtonRepeat), dsl.heightButtonRepeatLevel, dsl.widthtButtonRepeatLevel);
		selectLevelButton = new ControlButton(context, dsl.posXSelectButton, dsl.posYSelectButton, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageButtonSelect), dsl.heightSelectLevelButton, dsl.widthSelectLevelButton);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Background background : backgrounds) {
			background.drawBackground(canvas);
		}
		points.drawOnScreen(canvas);
		repeatLevelButton.drawOnScreen(canvas);
		selectLevelButton.drawOnScreen(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press is acted on. Returning true for every event keeps the rest of the gesture
		// coming to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The level loaded stays in ManagerLevel, so the game plays it again.
			if (repeatLevelButton.isCollided(event.getX(), event.getY())) {
				open(MainActivity.class);
			}
			// The level chosen next is read from its own file.
			if (selectLevelButton.isCollided(event.getX(), event.getY())) {
				ManagerLevel.getManagerLevel().setLoader(null);
				open(SelectLevelActivity.class);
			}
		}
		return true;
	}

	/**
	 * The activity is finished before the next one starts, so Back from the next screen does not
	 * return to this one.
	 */
	private void open(Class<? extends Activity> screen) {
		Activity activity = (Activity) context;
		activity.finish();
		activity.startActivity(new Intent(activity, screen));
	}
}
