package com.simple;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.simple.models.controls.ControlButton;
import com.simple.models.stages.Background;

/**
 * The end of the game: its background and the button back to the menu.
 */
public class EndGameView extends View {

	public Background background;

	public int screenHeight;
	public int screenWidth;

	public ControlButton backButton;

	public Context context;

	public EndGameView(Context context) {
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

		background = new Background(context, dsl.imageEndGamePosX, dsl.imageEndGamePosY, dsl.imageEndGameWidth,
				dsl.imageEndGameHeight, screenWidth, screenHeight, context.getResources().getDrawable(dsl.imageEndGame), 0);
		backButton = new ControlButton(context, dsl.posXBackButton, dsl.posYBackButton, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageBackButton), dsl.heightBackButton, dsl.widthBackButton);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		background.drawBackground(canvas);
		backButton.drawOnScreen(canvas);
	}

	/**
	 * The last level has no level-complete screen, so its score is sent from here, as
	 * RepeatLevelActivity sends the others.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && backButton.isCollided(event.getX(), event.getY())) {
			Activity activity = (Activity) context;
			activity.finish();
			activity.startActivity(MenuActivity.intent(activity));
			RepeatLevelActivity.showScoreActivity(activity);
		}
		return true;
	}
}
