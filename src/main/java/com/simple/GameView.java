/*
 * Runs one level of a configurable game on a SurfaceView. Feature flags read from the DSL
 * singleton decide which HUD items are drawn, how touches steer the character and which end
 * conditions apply. updateLogic starts a LoadLevelThread once the shared ManagerLevel reports no
 * level loaded, and loadLevelEnd moves from 0 to 1 to 2; drawing and game logic both wait for 2. A
 * level ends either through FinishLevel, a win that stores scores and asks MainActivity for the
 * next screen, or through startGameOverActivity, a loss that freezes motion and opens the
 * game-over screen after a delay on another thread. The finishLevel flag keeps these two outcomes
 * exclusive.
 */
package com.simple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.managers.ManagerAudio;
import com.managers.ScoresOnlineManager;
import com.simple.models.Enemy;
import com.simple.models.controls.EndGame;
import com.simple.models.controls.Scoreboard;
import com.simple.models.controls.ScreenElements;
import com.simple.models.stages.Background;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	private Vibrator vibrator;
	// Sonidos dentro del juego.
	private ManagerAudio managerAudio;
	/**
	 * Only read and written through its accessors in this class.
	 */
	public String gameMode;
	// Condicion de juego.
	public static int RUN = 0;
	public static int PAUSE = 1;
	/**
	 * Only RUN lets updateLogic advance the game. While a level's explanation is shown, onDraw
	 * forces PAUSE every frame, and tapping the explanation sets RUN again.
	 */
	public int gameState;
	/**
	 * Replaced with a new instance in surfaceCreated after the surface comes back, because a
	 * Thread that has finished cannot be started a second time.
	 */
	private GameLoopThread gameLoopThread;

	/**
	 * Set in surfaceCreated before initialize builds the HUD from it; the height loses 40 pixels
	 * when advertising is on.
	 */
	public int screenWidth;
	public int screenHeight;

	/**
	 * Set once by startGameOverActivity. It stops the meter count and keeps the delayed game-over
	 * thread from being started more than once.
	 */
	public boolean stopCountMeters = false;
	public int conta = 0;
	// Indica si la aplicacion contiene publicidad.
	public boolean hasAdvertising = DSL.getDsl().hasAdvertising;

	// Modelos del juego.
	private com.simple.models.Character character;
	/**
	 * Iterated by onDraw and changed by the logic methods. Entries are removed when they leave the
	 * screen or reach the end.
	 */
	public List<Enemy> enemies = new ArrayList<Enemy>();
	public List<Integer> levelObstacles = new ArrayList<Integer>();
	/**
	 * Index 2 is the layer whose speed drives the meter count and is stopped on game over, so once
	 * a level is loaded the list needs at least three entries.
	 */
	public List<Background> backgrounds = new ArrayList<Background>();
	/**
	 * Only touched when has_target is on.
	 */
	public EndGame endGame;

	// Controles del juego.
	private Scoreboard scoreboard;
	private Scoreboard time;
	private Scoreboard lives;
	/**
	 * Shows pointsScores, which counts one meter for each 50 pixels of background scroll.
	 */
	private Scoreboard meters;
	private Scoreboard enemiesDestroyed;
	private ScreenElements points;
	private ScreenElements health;
	private ScreenElements enemiesKill;
	private ScreenElements metersOvercome;
	private ScreenElements seconds;
	private ScreenElements pause;
	private Background loading;
	
	// Intrucciones del juego.
	private Background explicationLevel;
	/**
	 * Stays true until a tap lands on explicationLevel; until then onDraw keeps gameState at
	 * PAUSE.
	 */
	private boolean explicationOn = true;

	/**
	 * Points collected in this level, starting from the score held by ManagerLevel.
	 */
	private int scoreboardValue;
	/**
	 * Not set by initialize; it must be given before the surface is created, because the lives
	 * scoreboard takes its starting value from it.
	 */
	public int livesValue;
	/**
	 * Drops by one on each logic tick when has_time is on, and by 20 for each bad item caught in
	 * timed mode.
	 */
	private int timeToFinish;
	/**
	 * 0 means loading has not started, 1 means a LoadLevelThread is running, and 2 means the level
	 * is loaded.
	 */
	public int loadLevelEnd = 0;

	private int pixelsAvanzados = 0;
	private int pointsScores;
	/**
	 * Only read and written through its accessors in this class.
	 */
	public int pointsToPassToNextLevel;

	private SurfaceHolder container;

	public Context context;

	/**
	 * Tells the first surfaceCreated apart from later ones, so that only the first builds the game
	 * state.
	 */
	private boolean _start = true;
	// Controla si se ha finalizado un nivel.
	private boolean finishLevel = false;

	/**
	 * Registers this view for surface callbacks and creates the first loop thread without starting
	 * it; surfaceCreated starts it.
	 */
	public GameView(Context context) {
		super(context);
		this.container = getHolder();
		this.container.addCallback(this);
		gameLoopThread = new GameLoopThread(this);
		this.context = context;
		// Together with loadLevelEnd at 0, this flag makes the first running updateLogic start
		// loading the level.
		ManagerLevel.getManagerLevel().setLoadLevel(false);
		// Without this reset, a finish flag left over from a previous level would make
		// gl_checkPauseEnds close the activity on the first tick.
		ManagerLevel.getManagerLevel().setGameViewFinish(false);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// The loop is told to stop before the join. The join is retried after each interruption,
		// so the method returns only once the thread has ended and no longer uses the surface.
		gameLoopThread.setRunning(false);
		ManagerAudio.getInstance().stopAmbientMusic();
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Recomputed on every surface creation, but the HUD keeps the sizes it was built with,
		// since initialize runs only once.
		screenWidth = DSL.getDsl().getScreenWidth();
		if (DSL.getDsl().hasAdvertising) {
			screenHeight = DSL.getDsl().getScreenHeight() - 40;
		} else {
			screenHeight = DSL.getDsl().getScreenHeight();
		}

		// The first creation builds the state and starts the thread made in the constructor. Later
		// creations keep the existing state and start a fresh thread, and they resume the ambient
		// music stopped in surfaceDestroyed.
		if (_start) {
			_start = false;
			initialize();
			gameLoopThread.setRunning(true);
			gameLoopThread.start();
		} else {
			gameLoopThread = new GameLoopThread(this);
			gameLoopThread.setRunning(true);
			ManagerAudio.getInstance().playAmbientMusic();
			gameLoopThread.start();
		}
	}

	/**
	 * Inicializa los valores de control globales dentro del juego.
	 */
	public void initialize() {
		gameState = RUN;
		// Carries the score and points over from earlier levels through ManagerLevel.
		scoreboardValue = ManagerLevel.getManagerLevel().score;
		pointsScores = ManagerLevel.getManagerLevel().points;
		// The pixel counter starts from the carried-over points value, at 50 pixels a point, so
		// the distance count continues from it rather than from zero.
		pixelsAvanzados = pointsScores * 50;

		// Used by gl_checkReachToEnd for a 500 ms buzz.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		scoreboard = new Scoreboard(context, DSL.getDsl().posXScoreboard,
				DSL.getDsl().posYScoreboard, screenWidth, screenHeight,
				scoreboardValue);
		// Starts from whatever timeToFinish held before this call.
		time = new Scoreboard(context, DSL.getDsl().posXTime,
				DSL.getDsl().posYTime, screenWidth, screenHeight, timeToFinish);
		lives = new Scoreboard(context, DSL.getDsl().posXLives,
				DSL.getDsl().posYLives, screenWidth, screenHeight, livesValue);

		points = new ScreenElements(context, DSL.getDsl().posXIconPoints,
				DSL.getDsl().posYIconPoints, screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconPoints),
				DSL.getDsl().heightIconPoints, DSL.getDsl().widthIconPoints);

		health = new ScreenElements(context, DSL.getDsl().posXIconHealth,
				DSL.getDsl().posYIconHealth, screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconHealth),
				DSL.getDsl().heightIconHealth, DSL.getDsl().widthIconHealth);

		seconds = new ScreenElements(context, DSL.getDsl().posXIconSeconds,
				DSL.getDsl().posYIconSeconds, screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconSeconds),
				DSL.getDsl().heightIconSeconds, DSL.getDsl().widthIconSeconds);

		pause = new ScreenElements(context, DSL.getDsl().posXIconPause,
				DSL.getDsl().posYIconPause, screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconPause),
				DSL.getDsl().heightIconPause, DSL.getDsl().widthIconPause);
		loading = new Background(context, DSL.getDsl().imageLoadingPosX,
				DSL.getDsl().imageLoadingPosY, DSL.getDsl().imageLoadingWidth,
				DSL.getDsl().imageLoadingHeight, screenWidth, screenHeight,
				context.getResources()
						.getDrawable(DSL.getDsl().imageLoading), 0);
		// The meter display starts from the carried-over points, matching the pixel counter set
		// above.
		meters = new Scoreboard(context, DSL.getDsl().posXMeters,
				DSL.getDsl().posYMeters, screenWidth, screenHeight,
				pointsScores);

		metersOvercome = new ScreenElements(context,
				DSL.getDsl().posXIconMeters, DSL.getDsl().posYIconMeters,
				screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconMeters),
				DSL.getDsl().heightIconMeters, DSL.getDsl().widthIconMeters);

		enemiesDestroyed = new Scoreboard(context,
				DSL.getDsl().posXEnemiesDestroyed,
				DSL.getDsl().posYEnemiesDestroyed, screenWidth, screenHeight,
				pointsScores);

		enemiesKill = new ScreenElements(context,
				DSL.getDsl().posXIconEnemies, DSL.getDsl().posYIconEnemies,
				screenWidth, screenHeight,
				context.getResources().getDrawable(
						DSL.getDsl().imageIconEnemies),
				DSL.getDsl().heightIconEnemies, DSL.getDsl().widthIconEnemies);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Once the level is loaded, layers are drawn back to front: backgrounds, target,
		// character, enemies, HUD icons with their values, the pause icon, and the explanation on
		// top.
		if (loadLevelEnd == 2) {

			for (Background background : backgrounds) {
				background.drawOnScreen(canvas);
			}
			
			if (DSL.getDsl().has_target){
				endGame.drawOnScreen(canvas);	
			}

			if (DSL.getDsl().has_main_character) {
				character.drawOnScreen(canvas);
			}

			for (Enemy e : enemies) {
				if (!e.isOutScreen()) {
					// An enemy that throws while drawing is skipped for that frame rather than
					// stopping the frame.
					try {
						e.drawOnScreen(canvas);
					} catch (Exception e1) {
					}
				}
			}

			if (DSL.getDsl().has_time) {
				seconds.drawOnScreen(canvas);
				time.drawOnScreen(canvas, DSL.getDsl().posXTime, DSL.getDsl().posYTime);
			}

			if (DSL.getDsl().has_number_enemies_destroy) {
				enemiesKill.drawOnScreen(canvas);
				enemiesDestroyed.drawOnScreen(canvas, DSL.getDsl().posXEnemiesDestroyed, DSL.getDsl().posYEnemiesDestroyed);
			}

			if (DSL.getDsl().has_lives) {
				health.drawOnScreen(canvas);
				lives.drawOnScreen(canvas, DSL.getDsl().posXLives, DSL.getDsl().posYLives);
			}
			
			if (DSL.getDsl().has_points){
				points.drawOnScreen(canvas);
				scoreboard.drawOnScreen(canvas, DSL.getDsl().posXScoreboard, DSL.getDsl().posYScoreboard);
			}

			if (DSL.getDsl().has_meters) {
				meters.drawOnScreen(canvas, DSL.getDsl().posXMeters, DSL.getDsl().posYMeters);
				metersOvercome.drawOnScreen(canvas);
			}

			pause.drawOnScreen(canvas);

			
			// Setting PAUSE here on every frame keeps the game stopped for as long as the
			// explanation is on screen.
			if (explicationOn) {
				explicationLevel.drawBackground(canvas);
				gameState = PAUSE;
			}
		}

		// Until the level is loaded, the loading image is fetched and stretched across the whole
		// screen on every frame.
		if (loadLevelEnd != 2) {
			Drawable image = context.getResources().getDrawable(DSL.getDsl().imageLoading);
			image.setBounds(0, 0, screenWidth, screenHeight);
			image.draw(canvas);
		}
	}

	/**
	 * 
	 * Corre en un hilo diferente a la vista para realizar todos los procesos
	 * internos del juego.
	 * 
	 */
	public void updateLogic() {
		if (gameState == RUN) {
			// Funcion para agregar los obstaculos al juego antes de
			// inicializar los hilos.
			if (!ManagerLevel.getManagerLevel().isLoadLevel() && this.loadLevelEnd == 0) {
				LoadLevelThread t = new LoadLevelThread(this);
				// loadLevelEnd is set to 1 before the thread starts, so the next tick cannot start
				// a second loader while this one runs.
				this.loadLevelEnd = 1;
				t.start();
			}

			if (loadLevelEnd == 2) {

				// Order per tick: move everything, resolve collisions, test the end conditions,
				// copy values into the HUD, then advance meters and time.
				gl_moveElementsOfGame();
				gl_checkCharacterCollisionWithEnemies();
				if (DSL.getDsl().has_reach_to_end) {
					gl_checkReachToEnd();
				}
				if (DSL.getDsl().has_target) {
					gl_checkCollisionCharacterWithEnd();
				}
				gl_checkConditionsEndGame();
				gl_updateControls();
				if (DSL.getDsl().has_meters) {
					gl_countMetersRun();
				}
				if (DSL.getDsl().has_time) {
					gl_discountTime();
				}

			}
		}

		// Runs even while paused, so that the end of the pause activity can set the game back to
		// RUN.
		gl_checkPauseEnds();

	}

	/**
	 * Terminar o continuar la ejecucion de las vistas.
	 */
	private void gl_checkPauseEnds() {
		if (ManagerLevel.getManagerLevel().isPauseActivityEnd()) {
			setGameState(RUN);
		}
		// Set from outside through ManagerLevel. It stops the loop and closes the activity.
		if (ManagerLevel.getManagerLevel().isGameViewFinish()) {
			gameLoopThread.setRunning(false);
			MainActivity fin = (MainActivity) context;
			fin.closeActivity();
		}
	}

	/**
	 * Mueve todso los elementos del juego
	 */
	private void gl_moveElementsOfGame() {

		for (Background background : backgrounds) {
			background.move();
		}

		// Without user control the character moves by itself and touches go through
		// controlCharacter instead.
		if (DSL.getDsl().has_control_user) {
			character.moveByUser();
		} else {
			character.moveAutomatically();
		}
		
		if (DSL.getDsl().has_target){
			endGame.moveAutomatically(); 
		}

	}

	/**
	 * Enemies are moved here, not in gl_moveElementsOfGame. Each hit on the character is scored
	 * and the enemy destroyed; at most one enemy that has left the screen is removed per tick.
	 */
	private void gl_checkCharacterCollisionWithEnemies() {

		Enemy enemyBorrar = null;

		for (Enemy e : enemies) {

			e.moveAutomatically();
			
			// The isActive test keeps a destroyed enemy from scoring again on later ticks while it
			// is still on screen.
			if (!e.isOutScreen() && e.collidedWithModel(character) && e.isActive()) {
				if (DSL.getDsl().has_time) {
					enemiesInGameWithTime(e);
				} else {
					enemiesInGameWithoutTime(e);
				}
				e.destroy();
			}

			// Horizontal movers leave only by the left edge. Vertical movers leave by the bottom or
			// either side.
			if (e.getMovementType() == Enemy.MOVEMENT_HORIZONTAL) {
				if (e.isOutScreenLeft()) {
					enemyBorrar = e;
				}
			} else if (e.getMovementType() == Enemy.MOVEMENT_VERTICAL) {
				if (e.isOutScreenDown() || e.isOutScreenLeftRight()) {
					enemyBorrar = e;
				}
			}

		}

		// Removal happens after the loop, because removing inside a for-each would break the
		// iteration. Only the last enemy found off screen is removed per tick, and movers of any
		// other type are never removed here.
		if (enemyBorrar != null) {

			enemies.remove(enemyBorrar);

		}

	}
	
	private void gl_checkReachToEnd() {

		// An explicit iterator lets several enemies be removed in one pass, unlike the for-each in
		// the collision check.
		Iterator<Enemy> iterator = enemies.iterator();
		while (iterator.hasNext()) {
			Enemy enemy = iterator.next();
			if (enemy.isActive() && enemy.reachToEnd()) {
				vibrator.vibrate(500);
				// managerAudio is assigned only through setManagerAudio, so it must be set before
				// a level with has_reach_to_end runs.
				managerAudio.playSound("TARGET_SOUND_ON_TOUCHED");
				discountLives();
				iterator.remove();
			}
		}

	}

	/**
	 * In timed mode a good item adds its points unless the level has already ended, and a bad item
	 * costs 20 ticks, for example taking 100 down to 80.
	 */
	private void enemiesInGameWithTime(Enemy enemy) {
		if (enemy.isGivePoints()) {
			if (!finishLevel) {
				character.catchGoodItem();
				scoreboardValue += enemy.getPoints();
			}
		} else {
			character.catchBadItem();
			timeToFinish = timeToFinish - 20;
			time.setPoints(timeToFinish);
		}
	}

	/**
	 * Without a timer, good items score only while lives remain, and a bad item costs a life
	 * through discountLives.
	 */
	private void enemiesInGameWithoutTime(Enemy enemy) {
		if (enemy.isGivePoints()) {
			if (livesValue > 0) {
				character.catchGoodItem();
				scoreboardValue += enemy.getPoints();
			}
		} else {
			character.catchBadItem();
			discountLives();
		}
	}

	/**
	 * Controla el fin del juego cuando se choca con el objetivo
	 */
	private void gl_checkCollisionCharacterWithEnd() {
		// Tests the character's position against the target; touching it wins the level.
		if (endGame.isCollided((float) character.getX(),
				(float) character.getY())) {
			endGame.touchEndGame();
			FinishLevel();
		}
	}

	/**
	 * Finaliza el leve de acuerdo a las condiciones que se hayan establecido
	 * para dar por terminado el juego
	 */
	private void gl_checkConditionsEndGame() {
		// Timed levels end by the clock. Untimed levels without a target end when the enemies are
		// cleared or the lives run out. Untimed levels with a target end only by touching the
		// target or through discountLives.
		if (DSL.getDsl().has_time) {
			gl_checkEndGameOutOfTime();
		} else {
			if (!DSL.getDsl().has_target) {
				gl_destroyAllEnemies();
			}
		}
	}

	/**
	 * Controla el parametro de finalizacion que tiene que ver directamente con
	 * el tiempo.
	 */
	private void gl_checkEndGameOutOfTime() {
		// If the time runs out with enemies left, the game is lost; with time left and no enemies,
		// the level is won. A timer at zero with an empty list matches neither branch.
		if (timeToFinish <= 0 && !enemies.isEmpty()) {
			startGameOverActivity();
		} else if (timeToFinish > 0 && enemies.isEmpty()) {
			FinishLevel();
		}
	}

	/**
	 * Controla el parametro de finalizacion que tiene que ver directamente con
	 * el numero de enemigos/obstaculos destruidos y las vidas disponibles
	 */
	private void gl_destroyAllEnemies() {
		// A cleared list with at least one life left wins. Otherwise, no lives left loses, and
		// this can fire on every tick, which startGameOverActivity guards against.
		if (enemies.isEmpty() && livesValue >= 1) {
			FinishLevel();
		} else if (livesValue <= 0) {
			startGameOverActivity();
		}
	}

	private void gl_countMetersRun() {
		if (!stopCountMeters) {
			// For example, a scroll speed of 5 over 10 ticks adds 50 pixels, which is one more
			// meter.
			pixelsAvanzados += backgrounds.get(2).getVelocidadBackground();
			pointsScores = pixelsAvanzados / 50;
		}
	}

	private void discountLives() {
		// With 2 lives the count drops to 1. At 1 the count is not lowered; the game is lost
		// instead, so the display still shows 1.
		if (livesValue > 1) {
			livesValue--;
		} else {
			if (DSL.getDsl().has_main_character) {
				character.startDestruction();
				// Only active enemies are frozen, so the scene stands still while the character's
				// destruction plays.
				for (Enemy enemy : enemies) {
					if (enemy.isActive()) {
						enemy.setxSpeed(0);
						enemy.setySpeed(0);
						enemy.setxSpeedInScreen(0);
						enemy.setySpeedInScreen(0);
					}
				}
			}
			startGameOverActivity();
		}
	}

	private void FinishLevel() {
		// The guard makes the win handling run at most once, and startGameOverActivity also sets
		// it so that a lost game cannot win afterwards.
		if (!finishLevel) {
			finishLevel = true;
			ScoresOnlineManager scoresOnlineManager = ScoresOnlineManager.getInstance(context);
			
			if (DSL.getDsl().has_points) {
				// Final score is points plus 1000 per level plus 10 per life; for example 250
				// points on level 3 with 2 lives gives 250 + 3000 + 20 = 3270. With has_meters the
				// meter count replaces the points.
				scoresOnlineManager.setPointsScores((scoreboardValue
						+ (ManagerLevel.getManagerLevel().currentLevel * 1000) + (livesValue * 10)));
			} else if (DSL.getDsl().has_meters) {
				scoresOnlineManager.setPointsScores((pointsScores
						+ (ManagerLevel.getManagerLevel().currentLevel * 1000) + (livesValue * 10)));
			}
			int lastLevelCompleted = ManagerLevel.getManagerLevel().getCurrentLevel();
			// Raises the count of levels passed to this level only when it is not already higher.
			if (ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() <= lastLevelCompleted) {
				ManagerLevel.getManagerLevel().setNumbersOfLevelsPass(lastLevelCompleted);
			}
			if (DSL.getDsl().has_points) {
				ManagerLevel.getManagerLevel().setPoints(
						(scoreboardValue + (ManagerLevel.getManagerLevel().currentLevel * 1000)
								+ (livesValue * 10)));
			} else if (DSL.getDsl().has_meters) {
				ManagerLevel.getManagerLevel().setPoints(
						(pointsScores + (ManagerLevel.getManagerLevel().currentLevel * 1000) + (livesValue * 10)));
			}

			ManagerLevel.getManagerLevel().setScore(scoreboardValue);
			ManagerLevel.getManagerLevel().setLevelCompleted(true);
			ManagerLevel.getManagerLevel().setLoader(null);
			// The loop is stopped before control passes to MainActivity.
			gameLoopThread.setRunning(false);

			MainActivity fin = (MainActivity) context;
			// Same test as before the update; after it, the test is true exactly when it was true
			// then.
			if (ManagerLevel.getManagerLevel().getNumbersOfLevelsPass() <= lastLevelCompleted) {
				fin.setLastLevelCompleted(lastLevelCompleted);
			}
			// Completing the configured last level opens the end-of-game screen; any other level
			// goes to repeatLevelActivity.
			if (lastLevelCompleted == DSL.getDsl().numberOfLevels) {
				ManagerLevel.getManagerLevel().setLoader(null);
				fin.startEndGameActivity();
				fin.closeActivity();
			} else {
				fin.repeatLevelActivity();
				fin.closeActivity();
			}
		}
	}

	private void startPauseActivity() {
		setGameState(PAUSE);
		// The flag is cleared before the pause screen opens, so gl_checkPauseEnds does not resume
		// the game straight away.
		ManagerLevel.getManagerLevel().setPauseActivityEnd(false);
		MainActivity main = (MainActivity) context;
		main.pauseView();
	}

	private void startGameOverActivity() {

		// Saves the final score with the same formula FinishLevel uses.
		ScoresOnlineManager scoresOnlineManager = ScoresOnlineManager.getInstance(context);
		if (DSL.getDsl().has_points) {
			scoresOnlineManager.setPointsScores((scoreboardValue + (ManagerLevel.getManagerLevel().currentLevel * 1000) + (livesValue * 10)));
		} else if (DSL.getDsl().has_meters) {
			scoresOnlineManager.setPointsScores((pointsScores + (ManagerLevel.getManagerLevel().currentLevel * 1000) + (livesValue * 10)));
		}
		// This method can be called on every tick once lost, so the stopCountMeters test lets only
		// the first call start the delayed game-over thread.
		if (!stopCountMeters) {
			StartGameOverActivityThread t = new StartGameOverActivityThread();
			new Thread(t).start();
		}
		stopCountMeters = true;
		// Setting finishLevel blocks FinishLevel, so a lost game cannot also count as a completed
		// level, on whichever path it was lost.
		finishLevel = true;
		// Freezes the scroll layer at index 2 and the character so that nothing moves after the
		// loss.
		backgrounds.get(2).setVelocidadBackground(0);
		character.setxSpeed(0);
		character.setySpeed(0);
	}
	
	private void moveCharacter(float x, float y) {
		// A character with gravity only jumps on a tap; any other character moves toward the
		// touched point.
		if (character.isGravity()) {
			character.jump();
		} else {
			character.move(x, y);
		}
	}

	/**
	 * Called on ACTION_UP so the character knows the finger has lifted.
	 */
	private void notTouch() {
		character.setTouch(false);
	}

	/**
	 * Used when the character moves by itself and touches only steer it.
	 */
	private void controlCharacter(float x, float y) {
		character.controlMove(x, y);
	}
	/**
	 * Used in chasing-finger mode on both down and move events.
	 */
	private void moveCharacterToImpactPoint(float x, float y) {
		character.setDestinyCoordinates(x, y);
	}

	/**
	 * Counts one unit per logic tick, so the time limit is measured in ticks of the loop.
	 */
	private void gl_discountTime() {
		timeToFinish--;
		time.setPoints(timeToFinish);
	}

	/**
	 * Copies the current values into the enabled scoreboards; time is updated where it changes.
	 */
	private void gl_updateControls() {
		
		if (DSL.getDsl().has_points){
			scoreboard.setPoints(scoreboardValue);
		}
		if (DSL.getDsl().has_meters){
			meters.setPoints(pointsScores);
		}
		if (DSL.getDsl().has_lives){
			lives.setPoints(livesValue);
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any exception thrown while handling a touch is caught and ignored, and every event is
		// reported as consumed.
		try {

			// A tap on the explanation hides it and lets the game run.
			if (explicationLevel.isCollided(event.getX(), event.getY())) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					explicationOn = false;
					gameState = RUN;
				}
			}

			// The three input modes are exclusive. Chasing the finger wins; otherwise
			// has_control_user alone chooses between controlCharacter and moveCharacter.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (DSL.getDsl().has_chasing_finger) {
					moveCharacterToImpactPoint(event.getX(), event.getY());
				} else if (!DSL.getDsl().has_control_user && !DSL.getDsl().has_chasing_finger) {
					controlCharacter(event.getX(), event.getY());
				} else if (!DSL.getDsl().has_chasing_finger && DSL.getDsl().has_control_user) {
					moveCharacter(event.getX(), event.getY());
				}

			}
			
			if (event.getAction() == MotionEvent.ACTION_MOVE){
				if (DSL.getDsl().has_chasing_finger) {
					moveCharacterToImpactPoint(event.getX(), event.getY());
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				notTouch();
			}

			// Pause opens only from RUN, so a tap on the pause icon while the explanation is shown
			// does nothing.
			if (pause.isCollided(event.getX(), event.getY())) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (gameState == RUN) {
						startPauseActivity();
					}
				}

			}

		} catch (Exception e) {
		}

		return true;
	}

	/**
	 * Loads the level off the logic thread, so the loop keeps drawing the loading image meanwhile.
	 */
	public class LoadLevelThread extends Thread {

		GameView _view = null;

		public LoadLevelThread(GameView vista) {
			_view = vista;
		}

		@Override
		public void run() {
			loadLevelEnd = 1;
			// Receives the view and its loop thread; what it fills in is decided by ManagerLevel.
			ManagerLevel.getManagerLevel().loadLevel(_view, gameLoopThread);
			// Set only after loading returns, which unlocks drawing and game logic.
			loadLevelEnd = 2;
		}

	}

	/**
	 * Waits two seconds with the frozen scene on screen, then stops the loop, marks the level as
	 * not completed and shows the game-over view.
	 */
	class StartGameOverActivityThread implements Runnable {
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameLoopThread.setRunning(false);

			ManagerLevel.getManagerLevel().setLevelCompleted(false);
			MainActivity main = (MainActivity) context;
			main.gameOverView();
		}
	}

	public ManagerAudio getManagerAudio() {
		return managerAudio;
	}

	/**
	 * The only place managerAudio is assigned in this class.
	 */
	public void setManagerAudio(ManagerAudio managerAudio) {
		this.managerAudio = managerAudio;
	}

	public String getGameMode() {
		return gameMode;
	}

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}

	public int getGameState() {
		return gameState;
	}

	public void setGameState(int gameState) {
		this.gameState = gameState;
	}

	public boolean isHasAdvertising() {
		return hasAdvertising;
	}

	public void setHasAdvertising(boolean hasAdvertising) {
		this.hasAdvertising = hasAdvertising;
	}

	public com.simple.models.Character getCharacter() {
		return character;
	}

	public void setCharacter(com.simple.models.Character character) {
		this.character = character;
	}

	public List<Enemy> getEnemies() {
		return enemies;
	}

	/**
	 * Replaces the list that the logic and drawing code iterate.
	 */
	public void setEnemies(List<Enemy> enemies) {
		this.enemies = enemies;
	}

	public List<Integer> getLevelObstacles() {
		return levelObstacles;
	}

	public void setLevelObstacles(List<Integer> levelObstacles) {
		this.levelObstacles = levelObstacles;
	}

	public List<Background> getBackgrounds() {
		return backgrounds;
	}

	/**
	 * The list given here needs at least three entries, since index 2 drives meters and game over.
	 */
	public void setBackgrounds(List<Background> backgrounds) {
		this.backgrounds = backgrounds;
	}

	public EndGame getEndGame() {
		return endGame;
	}

	public void setEndGame(EndGame endGame) {
		this.endGame = endGame;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Scoreboard getTime() {
		return time;
	}

	public void setTime(Scoreboard time) {
		this.time = time;
	}

	public Scoreboard getLives() {
		return lives;
	}

	public void setLives(Scoreboard lives) {
		this.lives = lives;
	}

	public Scoreboard getMeters() {
		return meters;
	}

	public void setMeters(Scoreboard meters) {
		this.meters = meters;
	}

	public Scoreboard getEnemiesDestroyed() {
		return enemiesDestroyed;
	}

	public void setEnemiesDestroyed(Scoreboard enemiesDestroyed) {
		this.enemiesDestroyed = enemiesDestroyed;
	}

	public ScreenElements getPoints() {
		return points;
	}

	public void setPoints(ScreenElements points) {
		this.points = points;
	}

	public ScreenElements getHealth() {
		return health;
	}

	public void setHealth(ScreenElements health) {
		this.health = health;
	}

	public ScreenElements getEnemiesKill() {
		return enemiesKill;
	}

	public void setEnemiesKill(ScreenElements enemiesKill) {
		this.enemiesKill = enemiesKill;
	}

	public ScreenElements getMetersOvercome() {
		return metersOvercome;
	}

	public void setMetersOvercome(ScreenElements metersOvercome) {
		this.metersOvercome = metersOvercome;
	}

	public ScreenElements getSeconds() {
		return seconds;
	}

	public void setSeconds(ScreenElements seconds) {
		this.seconds = seconds;
	}

	public ScreenElements getPause() {
		return pause;
	}

	public void setPause(ScreenElements pause) {
		this.pause = pause;
	}

	public int getScoreboardValue() {
		return scoreboardValue;
	}

	public void setScoreboardValue(int scoreboardValue) {
		this.scoreboardValue = scoreboardValue;
	}

	public int getLivesValue() {
		return livesValue;
	}

	/**
	 * Should be called before the surface is created, so the lives scoreboard starts with this
	 * value.
	 */
	public void setLivesValue(int livesValue) {
		this.livesValue = livesValue;
	}

	public int getTimeToFinish() {
		return timeToFinish;
	}

	/**
	 * Should be called before the surface is created, so the time scoreboard starts with this
	 * value.
	 */
	public void setTimeToFinish(int timeToFinish) {
		this.timeToFinish = timeToFinish;
	}

	public SurfaceHolder getContainer() {
		return container;
	}

	public void setContainer(SurfaceHolder container) {
		this.container = container;
	}
	
	public void setContext(Context context){
		this.context = context;
	}

	public Background getLoading() {
		return loading;
	}

	public void setLoading(Background loading) {
		this.loading = loading;
	}

	public Background getExplicationLevel() {
		return explicationLevel;
	}

	public void setExplicationLevel(Background explicationLevel) {
		this.explicationLevel = explicationLevel;
	}

	public int getPointsToPassToNextLevel() {
		return pointsToPassToNextLevel;
	}

	public void setPointsToPassToNextLevel(int pointsToPassToNextLevel) {
		this.pointsToPassToNextLevel = pointsToPassToNextLevel;
	}

	public int getPointsScores() {
		return pointsScores;
	}

	public void setPointsScores(int pointsScores) {
		this.pointsScores = pointsScores;
	}
	
}
