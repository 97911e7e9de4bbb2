package com.simple;

import android.graphics.Canvas;

/**
 * Runs the game: each tick the view's logic, then its drawing on the surface, as many ticks a
 * second as the level's fps, until setRunning(false).
 */
public class GameLoopThread extends Thread {

	private GameView view;
	private volatile boolean running = false;
	private int fps = 30;
	// The level's time limit, which GameView counts down tick by tick.
	private int timeToGame;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public void setTimeToGame(int timeToGame) {
		this.timeToGame = timeToGame;
	}

	@Override
	public void run() {
		while (running) {
			long startTime = System.currentTimeMillis();
			view.updateLogic();
			// The surface gives no canvas while it is not ready; the logic has run all the same.
			Canvas canvas = view.getHolder().lockCanvas();
			if (canvas != null) {
				try {
					synchronized (view.getHolder()) {
						view.onDraw(canvas);
					}
				} finally {
					view.getHolder().unlockCanvasAndPost(canvas);
				}
			}
			long sleepTime = 1000 / fps - (System.currentTimeMillis() - startTime);
			try {
				sleep(sleepTime > 0 ? sleepTime : 1);
			} catch (InterruptedException e) {
			}
		}
	}
}
