/*
 * Drives each screen through Host with taps at 480x320 coordinates, then checks which screen is on
 * top, the music, the level state kept in ManagerLevel and the preferences, and the scores page
 * served by the ScoresServer that Host starts. A tap goes through the window's own touch dispatch,
 * and Host.settle then opens the screens started and drops those finished, so host.top() can be
 * asserted straight after. Uploads are awaited by polling the page with waitFor, and the fetch
 * helpers turn any failure into an empty page so the polling goes on.
 */
package com.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.JalriNix.R;
import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.managers.ManagerAudio;
import com.managers.ScoresOnlineManager;
import com.simple.models.Enemy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen as a person uses it, from the taps on it to the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public Host host = new Host();

	/**
	 * Reads the ManagerAudio singleton's music player, which Host clears before each test.
	 */
	private boolean musicPlaying() {
		return ManagerAudio.getInstance().ambientMusic.isPlaying();
	}

	/**
	 * Acts as the back key: the top screen finishes and settling shows the one below.
	 */
	private void back() {
		host.top().finish();
		host.settle();
	}

	@Test
	public void menuPlaysItsMusicOpensItsScreensAndExits() throws Exception {
		Activity menu = host.start(MenuActivity.class);
		assertTrue(musicPlaying());
		// Menu buttons: 140,200 selection, 140,270 options, 350,270 records; 350,200 exits,
		// finishing the menu and stopping its music.
		host.tap(140, 200);
		assertTrue(host.top() instanceof SelectLevelActivity);
		back();
		host.tap(140, 270);
		assertTrue(host.top() instanceof OptionsActivity);
		back();
		host.tap(350, 270);
		assertTrue(host.top() instanceof ScoreWebActivity);
		back();
		host.tap(350, 200);
		assertTrue(menu.isFinishing());
		assertFalse(musicPlaying());
	}

	@Test
	public void optionsTurnTheMusicOffAndOnAgain() throws Exception {
		host.start(MenuActivity.class);
		host.tap(140, 270);
		// Drawing the screen does not hold up the UI thread: forty draws take far less than 25 ms each.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		long start = System.currentTimeMillis();
		for (int draw = 0; draw < 40; draw++) {
			host.top().getWindow().getDecorView().draw(canvas);
		}
		// 1000 ms for forty draws is 25 ms a draw.
		assertTrue(System.currentTimeMillis() - start < 1000);
		// The left option turns the music off and returns to the menu; isMusicOff and isMusicOn
		// must agree, as must the player.
		host.tap(140, 230);
		assertTrue(host.top() instanceof MenuActivity);
		assertFalse(musicPlaying());
		assertTrue(ManagerLevel.getManagerLevel().isMusicOff());
		assertFalse(ManagerLevel.getManagerLevel().isMusicOn());

		host.tap(140, 270);
		// The right option turns it back on.
		host.tap(350, 230);
		assertTrue(host.top() instanceof MenuActivity);
		assertTrue(musicPlaying());
		assertFalse(ManagerLevel.getManagerLevel().isMusicOff());
		assertTrue(ManagerLevel.getManagerLevel().isMusicOn());
	}

	@Test
	public void recordsShowTheScoresUploadedHighestFirst() throws Exception {
		// Two uploads for one registered user, 1200 then 3400, made directly before any screen
		// opens.
		ScoresOnlineManager scores = ScoresOnlineManager.getInstance(RuntimeEnvironment.getApplication());
		scores.registerUser("Ana");
		scores.setPointsScores(1200);
		scores.uploadScore();
		scores.setPointsScores(3400);
		scores.uploadScore();

		host.start(MenuActivity.class);
		host.tap(350, 270);
		ScoreWebActivity records = (ScoreWebActivity) host.top();
		String url = shadowOf(records.scoresWebView).getLastLoadedUrl();
		// The page is game 1's scores on the server, identify the game id, plus a session of
		// exactly 100 letters and digits.
		assertTrue(url, url.matches(host.scoresServer.url() + "/games/scores/1\\?identify=com\\.jalrinix&sesion=[A-Za-z0-9]{100}"));
		// Waits for the 1200 upload to appear; then 3400 must come first on the page and the user
		// name must fill a table cell.
		assertTrue(host.waitFor(() -> fetch(url).contains("1200")));
		String page = fetch(url);
		assertTrue(page, page.indexOf("3400") < page.indexOf("1200") && page.contains("<td>Ana</td>"));

		// The back button finishes the records screen.
		records.buttonBack.performClick();
		assertTrue(records.isFinishing());
	}

	/**
	 * Any failure becomes an empty page, so a waitFor keeps polling rather than the test throwing.
	 */
	private static String fetch(String url) {
		try {
			return Host.fetch(url);
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	public void selectionMovesWithinTheUnlockedLevelsAndPlaysTheOneShown() throws Exception {
		// Saving 2 as the last level completed lets the selection go up to level 3 and no further.
		RuntimeEnvironment.getApplication().getSharedPreferences(DSL.PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(MainActivity.LAST_LEVEL_COMPLETED, 2).commit();
		host.start(MenuActivity.class);
		host.tap(140, 200);
		SelectLevelView selection = (SelectLevelView) ((FrameLayout) host.top().findViewById(R.id.frameSelectLevelView)).getChildAt(0);
		// The left arrow at 70,160 stops at level 1 and three right taps at 410,160 stop at 3; one
		// left tap then shows level 2, which is imageLevels index 1, levels counting from 1 and
		// the list from 0.
		host.tap(70, 160);
		assertEquals(1, selection.numberOfLevel);
		host.tap(410, 160);
		host.tap(410, 160);
		host.tap(410, 160);
		assertEquals(3, selection.numberOfLevel);
		host.tap(70, 160);
		assertEquals(selection.imageLevels.get(1), selection.imageLevel);

		// Tapping the thumbnail in the middle plays level 2, whose file puts the target at x 960.
		host.tap(240, 160);
		assertTrue(host.top() instanceof MainActivity);
		host.loadedGame();
		assertEquals(2, ManagerLevel.getManagerLevel().getCurrentLevel());
		assertEquals(960, ManagerLevel.getManagerLevel().getLevelLoaded().target_x_position);
	}

	@Test
	public void pauseResumesTheGameOrLeavesItForTheMenu() throws Exception {
		host.start(MenuActivity.class);
		host.start(MainActivity.class);
		GameView game = host.startGame();
		// 460,25 is the pause icon of the status bar; it opens the pause screen and sets the game
		// to PAUSE.
		host.tap(460, 25);
		assertTrue(host.top() instanceof PauseActivity);
		assertEquals(GameView.PAUSE, game.getGameState());
		host.tap(240, 160);
		assertTrue(host.top() instanceof MainActivity);
		// Tapping the middle resumes, but the loop switches back to RUN on its own time, so it is
		// awaited.
		assertTrue(host.waitFor(() -> game.getGameState() == GameView.RUN));

		Activity main = host.top();
		host.tap(460, 25);
		// The lower pause button at 240,260 goes to the menu: the game screen finishes and the
		// loader is cleared, so no loaded level is kept.
		host.tap(240, 260);
		assertTrue(host.top() instanceof MenuActivity);
		assertTrue(host.waitFor(main::isFinishing));
		assertNull(ManagerLevel.getManagerLevel().getLoader());
	}

	/**
	 * Opens the level-complete screen as if level 3 had just been passed, with three levels
	 * counted.
	 */
	private Activity levelComplete() {
		ManagerLevel.getManagerLevel().setCurrentLevel(3);
		ManagerLevel.getManagerLevel().setNumbersOfLevelsPass(3);
		return host.start(RepeatLevelActivity.class);
	}

	@Test
	public void levelCompleteRepeatsGoesOnOrSelects() throws Exception {
		ScoresOnlineManager.getInstance(RuntimeEnvironment.getApplication()).registerUser("Ana");
		levelComplete();
		// The left button repeats level 3, and the game ends up the only screen left.
		host.tap(160, 280);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(1, host.screens.size());
		assertEquals(3, ManagerLevel.getManagerLevel().getCurrentLevel());
		// With a registered user the score is uploaded once: after the row appears, 500 ms more
		// must bring no second copy; split with limit -1 keeps trailing empties, so length - 1
		// counts the rows.
		assertTrue(host.waitFor(() -> fetchPage().contains("<td>Ana</td>")));
		Thread.sleep(500);
		assertEquals(1, fetchPage().split("<td>Ana</td>", -1).length - 1);
		back();

		levelComplete();
		// The right button goes on to level 4.
		host.tap(360, 280);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(4, ManagerLevel.getManagerLevel().getCurrentLevel());
		back();

		levelComplete();
		// The bottom-left button opens the selection, which starts on level 4; tapping 240,290
		// plays it.
		host.tap(30, 315);
		assertTrue(host.top() instanceof SelectLevelActivity);
		host.tap(240, 290);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(4, ManagerLevel.getManagerLevel().getCurrentLevel());
	}

	@Test
	public void leavingLevelCompleteRegistersTheUserOrUploadsTheScore() throws Exception {
		// With no user registered, leaving opens the registration: a name of spaces is refused and
		// the screen stays, while Bo is accepted and the carried 2130 points are uploaded under
		// that name.
		ScoresOnlineManager.getInstance(RuntimeEnvironment.getApplication()).setPointsScores(2130);
		levelComplete();
		host.tap(160, 280);
		RegisterUserActivity register = (RegisterUserActivity) host.top();
		EditText name = (EditText) register.findViewById(R.id.editTextUserName);
		Button next = (Button) register.findViewById(R.id.buttonRight);
		name.setText("   ");
		next.performClick();
		assertFalse(register.isFinishing());
		name.setText("Bo");
		next.performClick();
		assertTrue(register.isFinishing());
		assertTrue(host.waitFor(() -> fetchPage().contains("<td>Bo</td><td>2130</td>")));
		back();

		// Now that a user is registered, going on uploads 3140 at once, with no registration
		// screen.
		ScoresOnlineManager.getInstance(RuntimeEnvironment.getApplication()).setPointsScores(3140);
		levelComplete();
		host.tap(360, 280);
		assertTrue(host.top() instanceof MainActivity);
		assertTrue(host.waitFor(() -> fetchPage().contains("<td>Bo</td><td>3140</td>")));
	}

	private String fetchPage() {
		try {
			return host.scoresPage();
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	public void losingEveryLifeEndsInGameOverWhichReplaysOrSelects() throws Exception {
		ManagerLevel.getManagerLevel().setCurrentLevel(6);
		host.start(MainActivity.class);
		host.startGame();
		assertTrue(host.waitFor(() -> host.top() instanceof GameOverActivity));
		// The three items (300) came before the third rival, on level 6 with the last life. The
		// target, which went on coming during the wait for this screen, did not pass the level.
		assertEquals(6310, ScoresOnlineManager.getInstance(host.top()).getPointsScores());
		// Game over leaves only its own screen, no level counted as passed, and nothing saved as
		// completed.
		assertEquals(1, host.screens.size());
		assertEquals(0, ManagerLevel.getManagerLevel().getNumbersOfLevelsPass());
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences(DSL.PREFERENCES, Context.MODE_PRIVATE)
				.getInt(MainActivity.LAST_LEVEL_COMPLETED, 0));

		// The replay reloads level 6 with all six enemies active again, none left destroyed from
		// the lost game.
		host.tap(160, 280);
		GameView replay = host.loadedGame();
		assertEquals(6, ManagerLevel.getManagerLevel().getCurrentLevel());
		assertEquals(6, replay.getEnemies().size());
		for (Enemy enemy : replay.getEnemies()) {
			assertTrue(enemy.isActive());
		}

		// From a fresh game-over screen the right button opens the selection and clears the
		// loader.
		host.start(GameOverActivity.class);
		host.tap(360, 280);
		assertTrue(host.top() instanceof SelectLevelActivity);
		assertNull(ManagerLevel.getManagerLevel().getLoader());
	}

	@Test
	public void passingTheLastLevelShowsTheEndThenTheMenu() throws Exception {
		ScoresOnlineManager.getInstance(RuntimeEnvironment.getApplication()).registerUser("Ana");
		host.start(MenuActivity.class);
		ManagerLevel.getManagerLevel().setCurrentLevel(10);
		host.start(MainActivity.class);
		GameView game = host.startGame();
		// With the loop stopped, the target is moved onto the character, and one logic step passes
		// the last level, opening the end screen with ten levels passed.
		host.surface(game, false);
		game.getEndGame().setX(game.getCharacter().getX());
		game.updateLogic();
		host.settle();
		assertTrue(host.top() instanceof EndGameActivity);
		assertEquals(10, ManagerLevel.getManagerLevel().getNumbersOfLevelsPass());

		// Its button returns to the menu alone, and 10030 (10 x 1000 + 3 lives x 10, no items) is
		// uploaded for the registered user.
		host.tap(240, 300);
		assertTrue(host.top() instanceof MenuActivity);
		assertEquals(1, host.screens.size());
		assertTrue(host.waitFor(() -> fetchPage().contains("<td>Ana</td><td>10030</td>")));
	}

	@Test
	public void withAdvertisingAScreenLoadsItsAd() throws Exception {
		// With advertising on, the menu's ad view gets a request that lists the emulator as a test
		// device.
		DSL.getDsl().hasAdvertising = true;
		Activity menu = host.start(MenuActivity.class);
		AdView ad = (AdView) menu.findViewById(R.id.adView4);
		assertTrue(ad.adRequest.testDevices.contains(AdRequest.TEST_EMULATOR));
	}
}
