/*
 * Draws the main menu and turns presses on its four buttons into other screens. initialize takes
 * every image, size and position from DSL, and shortens the usable height when ads are shown. Each
 * background and button receives that screen size when it is built. Start, options and records
 * open their screens on top of the menu, which stays open beneath them. Exit pauses the shared
 * ambient music and then finishes the menu activity.
 */
package com.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.managers.ManagerAudio;
import com.simple.models.controls.ControlButton;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu: background, logo and the buttons to play, the options, the records and to exit.
 */
public class MenuView extends View {

	public List<Background> backgrounds = new ArrayList<Background>();

	public int screenHeight;
	public int screenWidth;

	public ControlButton start;
	public ControlButton options;
	public ControlButton records;
	public ControlButton exit;

	public Context context;

	public MenuView(Context context) {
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

		// The menu image goes into the list before the logo, and onDraw follows list order, so the
		// logo appears over the image.
		backgrounds.add(new Background(context, dsl.imageMenuPosX, dsl.imageMenuPosY, dsl.imageMenuWidth,
				dsl.imageMenuHeight, screenWidth, screenHeight, context.getResources().getDrawable(dsl.imageMenu), 0));
		backgrounds.add(new Background(context, dsl.logoMenuPosX, dsl.logoMenuPosY, dsl.logoMenuWidth,
				dsl.logoMenuHeight, screenWidth, screenHeight, context.getResources().getDrawable(dsl.logoMenu), 0));

		start = new ControlButton(context, dsl.posXButtonStartMenu, dsl.posYButtonStartMenu, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageButtonStart), dsl.heightImageButtonStart, dsl.widthtImageButtonStart);
		exit = new ControlButton(context, dsl.posXButtonExitMenu, dsl.posYButtonExitMenu, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageButtonExit), dsl.heightImageButtonExit, dsl.widthtImageButtonExit);
		options = new ControlButton(context, dsl.posXOptions, dsl.posYOptions, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageOptions), dsl.heightOptions, dsl.widthOptions);
		records = new ControlButton(context, dsl.posXRecords, dsl.posYRecords, screenWidth, screenHeight,
				context.getResources().getDrawable(dsl.imageRecords), dsl.heightRecords, dsl.widthRecords);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Background background : backgrounds) {
			background.drawBackground(canvas);
		}
		start.drawOnScreen(canvas);
		exit.drawOnScreen(canvas);
		options.drawOnScreen(canvas);
		records.drawOnScreen(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Presses are the only events acted on. Returning true claims the whole gesture, so the
		// view keeps receiving its later events.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (start.isCollided(event.getX(), event.getY())) {
				// The menu is not finished here, so Back from level selection returns to it, and
				// MenuActivity.intent with CLEAR_TOP can bring it forward from later screens.
				context.startActivity(new Intent(context, SelectLevelActivity.class));
			}
			if (options.isCollided(event.getX(), event.getY())) {
				context.startActivity(new Intent(context, OptionsActivity.class));
			}
			if (records.isCollided(event.getX(), event.getY())) {
				context.startActivity(new Intent(context, ScoreWebActivity.class));
			}
			// Exit closes the app and its music.
			if (exit.isCollided(event.getX(), event.getY())) {
				// ManagerAudio is a static singleton, so its player outlives this activity;
				// without this pause the music would go on after the menu closes.
				ManagerAudio.getInstance().stopAmbientMusic();
				((Activity) context).finish();
			}
		}
		return true;
	}
}
