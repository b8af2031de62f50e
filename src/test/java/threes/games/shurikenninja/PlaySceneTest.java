package threes.games.shurikenninja;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import threes.games.scenemanager.BaseGame;
import threes.games.scenemanager.Game;

@RunWith(RobolectricTestRunner.class)
public class PlaySceneTest {

	private Game game;

	@Before
	public void tapPlay() throws Exception {
		game = new Game();
		game.run(0.1);
		game.tap(MenuScene.mPlayIcon);
		assertSame(PlayScene.mMainScene, game.scene());
		// The first target ground slides in.
		game.run(0.6);
	}

	static Rectangle rectangle(String name) throws ReflectiveOperationException {
		return Game.field(PlayScene.class, name);
	}

	/** The ground the current bridge is to reach. */
	static Rectangle target() throws ReflectiveOperationException {
		return rectangle("ground" + (PlayScene.groundNo % 3 + 1));
	}

	/** Where the current bridge's tip lands once it tips over. */
	static float tip() throws ReflectiveOperationException {
		Rectangle line = rectangle("line" + PlayScene.groundNo);
		return line.getX() + line.getHeightScaled() + 4;
	}

	/** Holds the touch until the bridge's tip passes x, then lets go. */
	void bridge(float x) throws ReflectiveOperationException {
		game.touch(MotionEvent.ACTION_DOWN, 300, 900);
		do {
			game.frame();
		} while (tip() <= x);
		game.touch(MotionEvent.ACTION_UP, 300, 900);
	}

	/** Watches the enemy for two frames, then taps where the shuriken will meet it. */
	void shootEnemy() throws ReflectiveOperationException {
		Entity enemy = PlayScene.Enemy;
		game.frame();
		float x1 = enemy.getX(), y1 = enemy.getY();
		game.frame();
		// Per frame: the enemy moves by (dx, dy), the shuriken by 1920 px/s x 16 ms.
		float dx = enemy.getX() - x1, dy = enemy.getY() - y1, step = 1920 * 0.016f;
		Entity ninja = PlayScene.NinjaWalking.isVisible() ? PlayScene.NinjaWalking : Game.<Entity>field(PlayScene.class, "NinjaTumbling");
		float sx = ninja.getX() + ninja.getWidth() / 2, sy = ninja.getY() + ninja.getHeight() / 2;
		// Aim the shuriken's corner where the two meet centre on centre, after n frames.
		float ux = 0, uy = 0, n = 0;
		for (int i = 0; i < 20; i++) {
			ux = enemy.getX() + 5 + dx * n - sx;
			uy = enemy.getY() + 10 + dy * n - sy;
			n = (float) Math.hypot(ux, uy) / step;
		}
		// Tap on the screen's edge along that line, so the throw runs through the meeting point.
		float t = Math.min((BaseGame.CAMERA_WIDTH - sx) / ux, ((uy > 0 ? BaseGame.CAMERA_HEIGHT : 0) - sy) / uy);
		game.tap(sx + ux * t, sy + uy * t);
	}

	/** Crosses to the next ground, shooting down the enemy on the way. */
	void cross() throws ReflectiveOperationException {
		bridge(target().getX());
		shootEnemy();
		game.run(2.2);
	}

	@Test
	public void bridgesCrossGroundAfterGround() throws Exception {
		Rectangle target = target();
		cross();
		// One for the crossing, one for the enemy; the grounds shifted left under the ninja.
		assertEquals(2, PlayScene.iCount);
		assertEquals("2", PlayScene.scoreText.getText());
		assertEquals(120, target.getX() + target.getWidth(), 0.5f);
		assertTrue(PlayScene.redPoint.isVisible());
		assertTrue(PlayScene.redPoint.getX() >= target().getX() && PlayScene.redPoint.getX() <= target().getX() + target().getWidth() - 10);
		for (int groundNo : new int[] { 2, 3, 1, 2 }) {
			assertEquals(groundNo, PlayScene.groundNo);
			target = target();
			cross();
			assertEquals(120, target.getX() + target.getWidth(), 0.5f);
		}
		assertSame(PlayScene.mMainScene, game.scene());
	}

	@Test
	public void tipInRedPointScoresOneMoreWithFireworks() throws Exception {
		cross();
		float red = PlayScene.redPoint.getX();
		bridge(red);
		shootEnemy();
		game.run(0.3);
		Entity fireworks = Game.field(PlayScene.class, "mFirework");
		assertTrue(fireworks.isVisible());
		assertEquals(red - 102, fireworks.getX(), 0);
		assertTrue(PlayScene.PlusOneText.isVisible());
		assertEquals("+1", PlayScene.PlusOneText.getText());
		game.run(2);
		// Crossing, enemy and red point, on top of the first crossing's two.
		assertEquals(5, PlayScene.iCount);
	}

	@Test
	public void fallStoresScoreAndShowsGameOver() throws Exception {
		cross();
		Rectangle target = target();
		bridge(target.getX() + target.getWidth());
		game.run(1.5);
		assertSame(PlayScene.mMainScene, game.scene());
		assertEquals(-1, Game.data().getInt("iCount", -1));
		game.run(1);
		assertSame(Game.field(GameOverScene.class, "mScene"), game.scene());
		assertEquals(2, Game.data().getInt("iCount", -1));
		assertEquals(2, Game.data().getInt("iMaxCount", -1));

		// A shorter run keeps the best.
		game.playAndFall();
		assertSame(Game.field(GameOverScene.class, "mScene"), game.scene());
		assertEquals(0, Game.data().getInt("iCount", -1));
		assertEquals(2, Game.data().getInt("iMaxCount", -1));
	}

	@Test
	public void shurikenHitsEnemyOncePerBridge() throws Exception {
		bridge(0);
		shootEnemy();
		game.run(0.5);
		assertEquals(1, PlayScene.iCount);
		assertEquals("1", PlayScene.scoreText.getText());
		assertTrue(PlayScene.mBoom.getX() > 0);
		assertFalse(PlayScene.Enemy.isVisible());
		assertFalse(PlayScene.mWeapon.isVisible());
		// No second shuriken for the same bridge.
		game.tap(300, 300);
		game.frame();
		assertFalse(PlayScene.mWeapon.isVisible());
	}

	@Test
	public void enemyKnocksStandingNinjaBackAndEndsRun() throws Exception {
		// Cross without shooting until the enemy flies into the ninja.
		for (int i = 0; i < 200 && !PlayScene.NinjaHit.isVisible(); i++) {
			bridge(target().getX());
			for (int frame = 0; frame < 140 && !PlayScene.NinjaHit.isVisible(); frame++) {
				game.frame();
			}
		}
		assertTrue(PlayScene.NinjaHit.isVisible());
		assertFalse(PlayScene.NinjaWalking.isVisible());
		game.run(0.6);
		assertEquals(-PlayScene.NinjaHit.getWidth(), PlayScene.NinjaHit.getX(), 0.01);
		assertSame(Game.field(GameOverScene.class, "mScene"), game.scene());
		assertEquals(PlayScene.iCount, Game.data().getInt("iCount", -1));
	}

	private static boolean showsText(Entity scene, String text) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Text && text.equals(((Text) scene.getChild(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void gameOverShowsBestAndVerdictThenPlaysAgain() throws Exception {
		cross();
		bridge(0);
		game.run(2.6);
		Entity over = game.scene();
		assertSame(Game.field(GameOverScene.class, "mScene"), over);
		assertTrue(showsText(over, "Best: 2%"));
		Entity ninja = Game.field(GameOverScene.class, "mNinja");
		Entity yeah = Game.field(GameOverScene.class, "mYeah");
		Entity ohOh = Game.field(GameOverScene.class, "mOhOh");
		game.run(1);
		// Along the ruler by the score, then the verdict: the score equals the best.
		assertEquals(MenuScene.offsetX + 139 + 2 * 3.8f, ninja.getX(), 0.01);
		assertTrue(showsText(over, "2%"));
		assertTrue(yeah.isVisible());
		assertFalse(ohOh.isVisible());
		game.run(0.5);
		assertTrue(GameOverScene.GameOverText.isVisible());
		assertEquals("TRY IT, NOW?", GameOverScene.GameOverText.getText());

		game.tap(MenuScene.mPlayIcon);
		assertSame(PlayScene.mMainScene, game.scene());
		assertEquals(0, PlayScene.iCount);
		assertEquals("0", PlayScene.scoreText.getText());
		game.run(0.6);
		bridge(0);
		game.run(4.2);
		assertTrue(Game.<Entity>field(GameOverScene.class, "mOhOh").isVisible());
		assertFalse(Game.<Entity>field(GameOverScene.class, "mYeah").isVisible());

		// A three-digit best fits its label.
		Game.data().edit().putInt("iMaxCount", 100).commit();
		game.playAndFall();
		assertTrue(showsText(game.scene(), "Best: 100%"));
	}
}
