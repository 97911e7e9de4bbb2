/*
 * Plays real levels through the Host rule: each test opens screens, lets the game loop run while
 * the test sleeps or polls with waitFor, then checks the game's state, the sounds played, the
 * points kept and the saved preferences. Host clears the DSL, ManagerLevel, ManagerAudio and
 * ScoresOnlineManager singletons before each test, so modes, levels or points a test sets hold
 * only for that test.
 */
package com.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.JalriNix.R;
import com.VELLALOR.DSL;
import com.brilador.ManagerLevel;
import com.levelloader.Data;
import com.levelloader.LoaderLevel;
import com.managers.ManagerAudio;
import com.simple.models.Character;
import com.simple.models.Enemy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The game itself: a level loaded from its file, played by the game loop to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Rule
	public Host host = new Host();

	@Test
	public void levelOnePlaysToItsEnd() throws Exception {
		// The game is opened above the menu, as when a person starts it from there; the music is
		// checked only once both are up.
		host.start(MenuActivity.class);
		host.start(MainActivity.class);
		GameView game = host.loadedGame();
		// These counts come from level one's file; every level must give four background layers,
		// as everyLevelFileLoads checks.
		assertEquals(4, game.getBackgrounds().size());
		assertEquals(2, game.getEnemies().size());
		assertNotNull(game.getEndGame());
		assertTrue(ManagerAudio.getInstance().ambientMusic.isPlaying());

		// The description, drawn by the loop, holds the game until a touch takes it away; the
		// touch also jumps.
		assertTrue(host.waitFor(() -> game.getGameState() == GameView.PAUSE));
		// While the description holds the game, enemies must not move: x is read, the loop gets
		// 300 ms, and x must match exactly (delta 0).
		Enemy first = game.getEnemies().get(0);
		double x = first.getX();
		Thread.sleep(300);
		assertEquals(x, first.getX(), 0);
		Character character = game.getCharacter();
		host.startGame();
		// The starting tap is also a jump, seen here in its falling half; it ends with the
		// character static on the ground at y 250.
		assertTrue(host.waitFor(() -> character.state == Character.MOVEMENT_DOWN));
		assertTrue(host.waitFor(() -> character.state == Character.MOVEMENT_STATIC && character.getY() == 250));

		// The item gives its 100 points, the enemy takes a life, the target ends the level.
		assertTrue(host.waitFor(() -> game.getScoreboardValue() == 100));
		// One enemy hit takes the three starting lives down to 2.
		assertTrue(host.waitFor(() -> game.getLivesValue() == 2));
		ShadowSoundPool sounds = shadowOf(ManagerAudio.getInstance().soundPool);
		assertTrue(sounds.wasResourcePlayed(R.raw.coins_e) && sounds.wasResourcePlayed(R.raw.golpe_con_defensa));
		assertTrue(host.waitFor(() -> host.top() instanceof RepeatLevelActivity));
		assertTrue(sounds.wasResourcePlayed(R.raw.ganar_juego_gooool));
		// The total is item points + level x 1000 + lives left x 10: 100 + 1000 + 20 = 1120.
		assertEquals(100 + 1 * 1000 + 2 * 10, ManagerLevel.getManagerLevel().getPoints());
		// Passing level 1 saves 1 as the last level completed, the value the selection screen
		// reads.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(DSL.PREFERENCES, Context.MODE_PRIVATE)
				.getInt(MainActivity.LAST_LEVEL_COMPLETED, 0));
	}

	@Test
	public void everyLevelFileLoads() throws Exception {
		// Each level file in turn is loaded in one app; clearing the loader makes the game read
		// this level's file rather than a loader kept from the previous pass.
		for (int level = 1; level <= DSL.getDsl().numberOfLevels; level++) {
			ManagerLevel.getManagerLevel().setCurrentLevel(level);
			ManagerLevel.getManagerLevel().setLoader(null);
			host.start(MainActivity.class);
			GameView game = host.loadedGame();
			assertEquals(4, game.getBackgrounds().size());
			assertEquals(ManagerLevel.getManagerLevel().getLevelLoaded().enemies.size(), game.getEnemies().size());
			assertNotNull(game.getCharacter());
			int rivals = 0;
			for (Enemy enemy : game.getEnemies()) {
				// Enemies named rival must be 40x50, every other enemy 30x30; the rivals are
				// counted for the check below.
				boolean rival = enemy.getName().equals("rival");
				assertEquals(rival ? 40 : 30, enemy.getWidth());
				assertEquals(rival ? 50 : 30, enemy.getHeight());
				rivals += rival ? 1 : 0;
			}
			// From level 6 on, a player who never jumps meets a rival for every life.
			assertTrue(level < 6 || rivals >= game.getLivesValue());
			// Finishing the screen and settling destroys its surface, so this pass's loop stops
			// before the next level opens.
			host.top().finish();
			host.settle();
		}
	}

	@Test
	public void anEnemysGoodItemSpriteIsItsOwn() throws Exception {
		LoaderLevel loader = new LoaderLevel("l0.xml", RuntimeEnvironment.getApplication());
		Data level = loader.Load();
		// The first enemy of l0.xml gets its own good-item collision sprite, 80x30 in two frames,
		// before the game is built from this data.
		level.enemies.get(0).npc_sprite_collision_good_item_source = "hincha_esp_normal_golpeo.png";
		level.enemies.get(0).npc_sprite_collision_good_item_width = 80;
		level.enemies.get(0).npc_sprite_collision_good_item_height = 30;
		level.enemies.get(0).npc_sprite_collision_good_item_frames = 2;
		ManagerLevel.getManagerLevel().setLoader(loader);
		ManagerLevel.getManagerLevel().setLevelLoaded(level);
		host.start(MainActivity.class);
		Enemy ball = host.loadedGame().getEnemies().get(1);
		// The enemy built second must then hold a sprite under key 11 that is a different object
		// from its sprite under key 3.
		assertNotNull(ball.getSprites().get(11));
		assertNotSame(ball.getSprites().get(3), ball.getSprites().get(11));
	}

	@Test
	public void inMetersModeTheDistanceGoesOnFromTheCarriedPoints() throws Exception {
		DSL.getDsl().has_meters = true;
		// 1120 is the total that level one leaves (see levelOnePlaysToItsEnd); in meters mode the
		// running count must never start below it.
		ManagerLevel.getManagerLevel().setPoints(1120);
		host.start(MainActivity.class);
		GameView game = host.startGame();
		assertTrue(game.getPointsScores() >= 1120);
	}

	@Test
	public void inTimeModeTheClockDecides() throws Exception {
		DSL.getDsl().has_time = true;
		DSL.getDsl().has_target = false;
		host.start(MainActivity.class);
		GameView game = host.startGame();
		// Destroying the surface stops the loop, so updateLogic can be stepped by hand without the
		// loop racing it.
		host.surface(game, false);
		// With no time left in time mode and no target, one logic step stops the meter count and
		// ends in game over.
		game.setTimeToFinish(0);
		game.updateLogic();
		assertTrue(game.stopCountMeters);
		assertTrue(host.waitFor(() -> host.top() instanceof GameOverActivity));

		host.start(MainActivity.class);
		game = host.startGame();
		host.surface(game, false);
		// In a second game, with every enemy cleared and the clock left as it is, one logic step
		// passes the level instead.
		game.getEnemies().clear();
		game.updateLogic();
		host.settle();
		assertTrue(host.top() instanceof RepeatLevelActivity);
	}
}
