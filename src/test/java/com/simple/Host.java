package com.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.managers.ManagerAudio;
import com.managers.ScoresOnlineManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import scores.ScoresServer;

/**
 * Does what Android does for the app on a device, and no more: it opens the screens that the app
 * starts and drops those that finish, delivers taps to the screen on top, fires the game view's
 * surface callbacks, and knows the app's media. The scores go to the stand-in server on 127.0.0.1.
 */
public class Host extends ExternalResource {

	/** The open screens, the one on top last. */
	public final List<Activity> screens = new ArrayList<Activity>();
	public ScoresServer scoresServer;
	private final Set<GameView> shown = new HashSet<GameView>();

	@Override
	protected void before() throws Exception {
		// A new app starts without the singletons of the one before in this JVM.
		for (Class<?> singleton : new Class<?>[] { DSL.class, ManagerLevel.class, ManagerAudio.class, ScoresOnlineManager.class }) {
			for (Field field : singleton.getDeclaredFields()) {
				if (field.getType() == singleton) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		scoresServer = new ScoresServer(0);
		DSL.getDsl().scoresURl = scoresServer.url();
	}

	public Activity start(Class<? extends Activity> screen) {
		open(new Intent(RuntimeEnvironment.getApplication(), screen));
		settle();
		return top();
	}

	public Activity top() {
		return screens.get(screens.size() - 1);
	}

	private void open(Intent intent) {
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < screens.size(); i++) {
				if (screens.get(i).getClass().getName().equals(intent.getComponent().getClassName())) {
					while (screens.size() > i) {
						Activity cleared = screens.remove(screens.size() - 1);
						cleared.finish();
						close(cleared);
					}
				}
			}
		}
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			screens.add(Robolectric.buildActivity(screen, intent).setup().get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static GameView gameViewOf(Activity activity) {
		return (GameView) ((FrameLayout) activity.findViewById(R.id.frameGameView)).getChildAt(0);
	}

	private void close(Activity activity) {
		if (activity instanceof MainActivity && shown.remove(gameViewOf(activity))) {
			surface(gameViewOf(activity), false);
		}
	}

	/**
	 * A game's surface is there while no screen covers it but the translucent pause screen: it is
	 * created when the game comes into sight and destroyed when it goes.
	 */
	private void showSurfaces() {
		boolean covered = false;
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (screens.get(i) instanceof MainActivity) {
				GameView view = gameViewOf(screens.get(i));
				if (covered ? shown.remove(view) : shown.add(view)) {
					surface(view, !covered);
				}
			}
			covered |= !(screens.get(i) instanceof PauseActivity);
		}
	}

	/**
	 * Runs what the main thread has to do, drops the screens that have finished and opens those
	 * started since, until nothing changes.
	 */
	public void settle() {
		boolean changed = true;
		while (changed) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> started = new ArrayList<Intent>();
			for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
					intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
				started.add(0, intent);
			}
			changed = !started.isEmpty();
			for (Activity activity : new ArrayList<Activity>(screens)) {
				if (activity.isFinishing()) {
					screens.remove(activity);
					close(activity);
					changed = true;
				}
			}
			for (Intent intent : started) {
				open(intent);
			}
			showSurfaces();
		}
	}

	/** A finger pressed and lifted at x, y on the screen on top. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		top().getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the app run until the condition holds, for twenty seconds at the most. */
	public boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			settle();
		}
		return condition.getAsBoolean();
	}

	/** The game view of the game on top. */
	public GameView gameView() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (screens.get(i) instanceof MainActivity) {
				return gameViewOf(screens.get(i));
			}
		}
		return null;
	}

	/** Waits until the game on screen has loaded its level. */
	public GameView loadedGame() throws InterruptedException {
		waitFor(() -> gameView() != null && gameView().loadLevelEnd == 2);
		return gameView();
	}

	/** Fires the surface callbacks of a game view; a test may stop the game loop with it. */
	public void surface(GameView view, boolean created) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			if (created) {
				callback.surfaceCreated(holder);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	/** Saves a picture of the screen, with the game drawn into it, as target/pictures/NAME.png. */
	public File picture(String name) throws Exception {
		Activity activity = top();
		Bitmap bitmap = Bitmap.createBitmap(DSL.getDsl().screenWidth, DSL.getDsl().screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The game, as its loop last drew it, shows through the hole that its surface makes in the
		// window, and under the translucent pause screen.
		if (activity instanceof PauseActivity) {
			drawGame(canvas);
		}
		activity.getWindow().getDecorView().draw(canvas);
		if (activity instanceof MainActivity) {
			drawGame(canvas);
		}
		File file = new File("target/pictures/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream output = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		output.close();
		return file;
	}

	private void drawGame(Canvas canvas) {
		ShadowCanvasSurfaceView.Holder holder = ((ShadowCanvasSurfaceView) shadowOf(gameView())).getFakeSurfaceHolder();
		synchronized (holder) {
			if (holder.bitmap != null) {
				canvas.drawBitmap(holder.bitmap, 0, 0, null);
			}
		}
	}

	/**
	 * Taps the level's description away until the game runs: a tap that lands while the loop is
	 * drawing the description is undone by that drawing, as on a device.
	 */
	public GameView startGame() throws InterruptedException {
		GameView game = loadedGame();
		long end = System.currentTimeMillis() + 20000;
		do {
			tap(240, 160);
			Thread.sleep(200);
			settle();
		} while (game.getGameState() != GameView.RUN && System.currentTimeMillis() < end);
		return game;
	}

	/** The stand-in's page of the game's scores, as ScoreWebActivity shows it. */
	public String scoresPage() throws Exception {
		return fetch(scoresServer.url() + "/games/scores/1?identify=" + DSL.getDsl().gameID);
	}

	/** The page at url, as a browser loads it. */
	public static String fetch(String url) throws Exception {
		return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
	}

	/** Stops the games still running, and the scores server. */
	@Override
	protected void after() {
		while (!screens.isEmpty()) {
			close(screens.remove(screens.size() - 1));
		}
		scoresServer.stop();
	}
}
