/*
 * Draws the end-of-level screen with the level's points and three buttons, and turns taps into
 * level changes stored in ManagerLevel, followed by navigation through the hosting
 * RepeatLevelActivity. The current level, the number of passed levels and the total count are read
 * once in the constructor, so later changes elsewhere are not seen. Repeat keeps the level number,
 * the next-level button raises it by one, and the select-level path raises it when it is not the
 * last. Any exception in touch handling is dropped, and the event is still reported as handled.
 */
package com.simple;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.simple.models.controls.ControlButton;
import com.simple.models.controls.PanelMessages;
import com.simple.models.controls.ScreenElements;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RepeatLevelView extends View {

	public List<Background> backgrounds = new ArrayList<Background>();

	public List<ScreenElements> screenElements = new ArrayList<ScreenElements>();

	public List<PanelMessages> panelMessages = new ArrayList<PanelMessages>();

	public int screenHeight;
	public int screenWidth;
	public int numberOfLevel;
	public int numberOfTotalLevels;
	public int numberOfLastLevelPass;

	public ControlButton selectLevelButton;
	public ControlButton repeatLevelButton;
	public ControlButton playNextLevelButton;

	public Context context;
 
	public GameLoop gameloop;

	public RepeatLevelView(Context context) {

		super(context);
		setFocusable(true);
		// initialize runs before context and the level numbers are set, so it must use its
		// parameter and must not read those fields.
		this.initialize(context);
		this.context = context;
		numberOfLevel = ManagerLevel.getManagerLevel().getCurrentLevel();
		numberOfLastLevelPass = ManagerLevel.getManagerLevel()
				.getNumbersOfLevelsPass();
		numberOfTotalLevels = DSL.getDsl().getNumberOfLevels();

	}

	private void initialize(Context context) {

		if (DSL.getDsl().hasAdvertising) {
			screenHeight = DSL.getDsl().screenHeight - 40;
			screenWidth = DSL.getDsl().screenWidth;
		} else {
			screenHeight = DSL.getDsl().screenHeight;
			screenWidth = DSL.getDsl().screenWidth;
		}

		// fondo
		backgrounds.add(new Background(context, DSL.getDsl().imageRepeatLevelPosX,
				DSL.getDsl().imageRepeatLevelPosY,
				DSL.getDsl().imageRepeatLevelWidth,
				DSL.getDsl().imageRepeatLevelHeight, screenWidth,
				screenHeight, context.getResources().getDrawable(
						DSL.getDsl().imageRepeatLevel), 0));

		// Logo
		backgrounds.add(new Background(context, DSL.getDsl().logoRepeatLevelPosX,
				DSL.getDsl().logoRepeatLevelPosY,
				DSL.getDsl().logoRepeatLevelWidth,
				DSL.getDsl().logoRepeatLevelHeight, screenWidth,
				screenHeight, context.getResources().getDrawable(
						DSL.getDsl().logoRepeatLevel), 0));

		// boton seleccionar nivel
		selectLevelButton = new ControlButton(context,
				DSL.getDsl().posXSelectLevelButton,
				DSL.getDsl().posYSelectLevelButton, screenWidth,
				screenHeight, context.getResources().getDrawable(
						DSL.getDsl().imageSelectLevelButton),
				DSL.getDsl().heightImageSelectLevelButton,
				DSL.getDsl().widthtImageSelectLevelButton);

		// boton reiniciar nivel
		repeatLevelButton = new ControlButton(context,
				DSL.getDsl().posXRepeatLevelButton,
				DSL.getDsl().posYRepeatLevelButton, screenWidth,
				screenHeight, context.getResources().getDrawable(
						DSL.getDsl().imageRepeatLevelButton),
				DSL.getDsl().heightImageRepeatLevelButton,
				DSL.getDsl().widthtImageRepeatLevelButton);

		// boton jugar siguiente nivel
		playNextLevelButton = new ControlButton(context,
				DSL.getDsl().posXPlayNextLevelButton,
				DSL.getDsl().posYPlayNextLevelButton, screenWidth,
				screenHeight, context.getResources().getDrawable(
						DSL.getDsl().imagePlayNextLevelButton),
				DSL.getDsl().heightImagePlayNextLevelButton,
				DSL.getDsl().widthtImagePlayNextLevelButton);

		// Panel score
		panelMessages.add(new PanelMessages(context, 
				DSL.getDsl().panelPointsRepeatPosX,
				DSL.getDsl().panelPointsRepeatPosY, screenWidth,
				screenHeight, String.valueOf(ManagerLevel.getManagerLevel().points)));

		gameloop = new GameLoop();
		// Started on a thread of its own: it waits 25 ms, then posts a redraw.
		gameloop.start();
	}

	protected void onDraw(Canvas canvas) {

		for (Background background : backgrounds) {
			background.drawBackground(canvas);
		}

		// selectLevelButton is not drawn here, but its area left of the Repeat button still
		// answers taps.
		repeatLevelButton.drawOnScreen(canvas);
		// The next-level button is shown only while the passed count is within the level total and
		// the current level is not the last; for example, with 10 levels it is hidden on level 10.
		// Its touch area is checked whether or not it is drawn.
		if ((numberOfLastLevelPass <= DSL.getDsl().numberOfLevels)
				&& (ManagerLevel.getManagerLevel().currentLevel != DSL
						.getDsl().numberOfLevels))
			playNextLevelButton.drawOnScreen(canvas);

		for (ScreenElements screenElement : screenElements) {
			screenElement.drawOnScreen(canvas);
		}

		for (PanelMessages panelMessage : panelMessages) {
			panelMessage.drawOnScreen(canvas);
		}

		// Each draw schedules the next, about every 25 ms, without holding up the UI thread.
		postInvalidateDelayed(25);
	}

	private class GameLoop extends Thread {
		public void run() {
			try {
				TimeUnit.MILLISECONDS.sleep(25);
				postInvalidate();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// A tap inside both the select and repeat areas counts only as repeat, because the
			// select branch is skipped whenever the repeat area is hit.
			if (selectLevelButton.isCollided(event.getX(), event.getY())
					&& !repeatLevelButton.isCollided(event.getX(), event.getY()))
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					goToMenuSelectLevel();
				}

			if (repeatLevelButton.isCollided(event.getX(), event.getY()))
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					goToRepeatLevel();
				}

			if (playNextLevelButton.isCollided(event.getX(), event.getY()))
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// With 10 levels, level 3 goes to goToNextLevel and becomes 4. Level 10 also
					// goes there but changes nothing. Only a level above 10 falls back to the
					// level list.
					if (numberOfLevel <= numberOfTotalLevels) {
						goToNextLevel();
					} else {
						goToMenuSelectLevel();
					}
				}
		} catch (Exception e) {

		}
		return true;
	}

	/**
	 * Does nothing on the last level, so a tap there leaves this screen open.
	 */
	private void goToNextLevel() {
		if (numberOfLevel < numberOfTotalLevels) {
			ManagerLevel.getManagerLevel().setCurrentLevel(numberOfLevel + 1);

			RepeatLevelActivity rla = (RepeatLevelActivity) context;
			rla.startMainActivity();
		}
	}

	/**
	 * Sets the current level to its own number and clears the load-level flag before starting
	 * MainActivity again with that same level number.
	 */
	private void goToRepeatLevel() {
		try {
			ManagerLevel.getManagerLevel().setCurrentLevel(
					numberOfLevel);
			ManagerLevel.getManagerLevel().setLoadLevel(false);
			RepeatLevelActivity rla = (RepeatLevelActivity) context;
			rla.startMainActivity();
		} catch (Exception e) {

		}

	}

	/**
	 * Moves on to the next level when one remains, so level 3 of 10 becomes 4 while level 10 stays
	 * 10, and then opens the level list in every case.
	 */
	private void goToMenuSelectLevel() {
		if (numberOfLevel < numberOfTotalLevels) {
			ManagerLevel.getManagerLevel().setCurrentLevel(numberOfLevel + 1);
		}
			RepeatLevelActivity rla = (RepeatLevelActivity) context;
			rla.startSelectLevelActivity();
	}
}
