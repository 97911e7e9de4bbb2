/*
 * Tests the game's rules on model objects built by hand at the 480x320 reference size, without the
 * game loop: each test steps a model through its own methods and asserts positions, states, hits,
 * random values or drawn pixels. Native graphics mode makes Bitmap pixels real, so a sprite or
 * layer is checked by the colours it actually draws.
 */
package com.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.graphics.Frame;
import com.graphics.Sprite;
import com.simple.models.Character;
import com.simple.models.Enemy;
import com.simple.models.basics.Model;
import com.simple.models.controls.ControlButton;
import com.simple.models.stages.Background;
import com.utilities.Utilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The rules that the game rests on, on the reference 480x320 screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	@Rule
	public Host host = new Host();

	private Context context = RuntimeEnvironment.getApplication();

	/** A strip of two 10x10 frames, red then blue. */
	private Sprite sprite(boolean loop) {
		// A 20x10 strip: the left half red and the right half blue, one 10x10 frame each.
		Bitmap strip = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		strip.eraseColor(Color.RED);
		for (int x = 10; x < 20; x++) {
			for (int y = 0; y < 10; y++) {
				strip.setPixel(x, y, Color.BLUE);
			}
		}
		// The non-looping strip gives its second frame -1 where the looping one gives 100; with -1
		// the test below sees the blue frame held for good.
		return new Sprite(strip, 10, 10, new Frame[] { new Frame(0, 10, 10, 0, 100),
				new Frame(0, 10, 20, 10, loop ? 100 : -1) }, loop);
	}

	private int shown(Sprite sprite) {
		// Draws the sprite at 5,5 on a 10x10 bitmap and returns the middle pixel: red or blue,
		// whichever frame is showing.
		Bitmap screen = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		sprite.drawSprite(new Canvas(screen), 5, 5);
		return screen.getPixel(5, 5);
	}

	@Test
	public void spritesChangeFrameOnTimeHoldTheLastOrLoop() {
		Sprite held = sprite(false);
		long start = System.currentTimeMillis();
		held.initialize();
		// At 50 ms the first 100 ms frame still shows; by 1000 ms the held sprite is blue and
		// stays so at 100000 ms, and updateSprite returns false each time.
		assertFalse(held.updateSprite(start + 50));
		assertEquals(Color.RED, shown(held));
		assertFalse(held.updateSprite(start + 1000));
		assertEquals(Color.BLUE, shown(held));
		assertFalse(held.updateSprite(start + 100000));
		assertEquals(Color.BLUE, shown(held));

		Sprite looping = sprite(true);
		start = System.currentTimeMillis();
		looping.initialize();
		assertFalse(looping.updateSprite(start + 1000));
		// The looping sprite answers false at 1000 ms but true at 2000 ms, and is red again, on
		// its first frame.
		assertTrue(looping.updateSprite(start + 2000));
		assertEquals(Color.RED, shown(looping));
	}

	@Test
	public void hitBoxesTakeEveryEdgeButTheTop() {
		// 40 wide and 20 high, centred on 100,100: from 80 to 120 and from 90 to 110.
		Model button = new ControlButton(context, 100, 100, 480, 320, null, 20, 40);
		// Left, right and bottom edges count as hits; the top edge at 90 does not, yet 90.5 does,
		// and 120.5 is past the right edge.
		assertTrue(button.isCollided(80, 100) && button.isCollided(120, 100) && button.isCollided(100, 110));
		assertFalse(button.isCollided(100, 90));
		assertTrue(button.isCollided(100, 90.5f));
		assertFalse(button.isCollided(120.5f, 100));

		// A box at 140 spans 120 to 160 and shares the edge x 120; a box at 100,120 spans 110 to
		// 130 and meets the bottom at 110; both collide.
		assertTrue(button.collidedWithModel(new ControlButton(context, 140, 100, 480, 320, null, 20, 40)));
		assertTrue(button.collidedWithModel(new ControlButton(context, 100, 120, 480, 320, null, 20, 40)));
		// A box at 100,80 meets only the top edge at 90, which does not count; one at 141 starts
		// at 121, leaving a gap of 1.
		assertFalse(button.collidedWithModel(new ControlButton(context, 100, 80, 480, 320, null, 20, 40)));
		assertFalse(button.collidedWithModel(new ControlButton(context, 141, 100, 480, 320, null, 20, 40)));
	}

	@Test
	public void layersScrollAndWrapCoveringTheScreen() {
		ColorDrawable image = new ColorDrawable(Color.GREEN);
		// Speed 100 stays 100 at the reference size. Trace: 240, 140, 40, -60, -160; the next step
		// gives -260, whose right edge -260 + 240 is at most 0, so it wraps by 480 to 220.
		Background layer = new Background(context, 240, 0, 480, 320, image, 100);
		for (int x : new int[] { 140, 40, -60, -160, 220 }) {
			layer.move();
			assertEquals(x, layer.getX(), 0);
		}
		Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		// One more step gives 120: the first copy spans -120 to 360 and the second 360 to 840, so
		// the corners 0,0 and 479,319 are both green.
		layer.move();
		layer.drawOnScreen(new Canvas(screen));
		assertEquals(Color.GREEN, screen.getPixel(0, 0));
		assertEquals(Color.GREEN, screen.getPixel(479, 319));
	}

	@Test
	public void numbersOfLevelFilesMayBeRandom() {
		// A plain number parses as itself; Random,5,10 gives 5 to 9, and 500 draws are enough to
		// see all five values and nothing outside them.
		assertEquals(42, Utilities.processInteger("42"));
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 500; i++) {
			seen.add(Utilities.processInteger("Random,5,10"));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(5, 6, 7, 8, 9)), seen);
		// An empty range, Random,5,5, gives 0.
		assertEquals(0, Utilities.processInteger("Random,5,5"));
	}

	/** As the level files give them: a default, a bad-item and a die sprite. */
	private HashMap<Integer, Sprite> sprites() {
		HashMap<Integer, Sprite> sprites = new HashMap<Integer, Sprite>();
		sprites.put(Model.SPRITE_DEFAULT, sprite(true));
		sprites.put(Model.SPRITE_COLLISION_BAD_ITEM, sprite(true));
		sprites.put(Model.SPRITE_DIE_ITEM, sprite(false));
		return sprites;
	}

	@Test
	public void aJumpGoesUpToTheHighestTopAndBackToTheGround() {
		// Tops 250 and 130 are the ground and the highest top; gravity and ySpeed 50 make each
		// tick move 50.
		Character character = new Character(context, 80, 250, 60, 40, 480, 320);
		character.setTopsCharacter(Arrays.asList(250, 130));
		character.setGravity(true);
		character.setySpeed(50);
		character.setSprites(sprites());
		character.setSpritesCharacter();
		// After two jumps the character rises 250, 200, 150 and stops at 130, not 100; it falls to
		// 180 and 230 and stops on the ground at 250, not 280, where it stays and becomes static.
		character.jump();
		character.jump();
		int[] heights = { 200, 150, 130, 180, 230, 250, 250 };
		for (int y : heights) {
			character.moveAutomatically();
			assertEquals(y, character.getY(), 0);
		}
		assertEquals(Character.MOVEMENT_STATIC, character.state);
	}

	@Test
	public void enemiesExplodeForTenTicksAndReachTheEndOnce() {
		Enemy enemy = new Enemy(context, 200, 100, 40, 50, 480, 320);
		enemy.setSprites(sprites());
		enemy.setSpritesEnemy();
		enemy.destroy();
		// Once destroyed, the enemy answers no hit at once, even at its own centre.
		assertFalse(enemy.isCollided(200, 100));
		// Nine updates leave it exploding; the tenth makes it inactive.
		for (int tick = 1; tick < 10; tick++) {
			enemy.updateState();
			assertTrue(enemy.isExploding());
		}
		enemy.updateState();
		assertTrue(enemy.isInactive());

		Enemy runner = new Enemy(context, 500, 100, 40, 50, 480, 320);
		runner.setMovementType(Model.MOVEMENT_HORIZONTAL);
		assertFalse(runner.reachToEnd());
		// At x -45 the horizontal runner is past the left of the screen; reachToEnd answers true
		// once and false on the next call, so the end counts once.
		runner.setX(-45);
		assertTrue(runner.reachToEnd());
		assertFalse(runner.reachToEnd());

		Enemy faller = new Enemy(context, 200, 370, 40, 50, 480, 320);
		faller.setMovementType(Model.MOVEMENT_VERTICAL);
		// At y 370 the vertical faller is already below the 320-high screen.
		assertTrue(faller.reachToEnd());
	}
}
