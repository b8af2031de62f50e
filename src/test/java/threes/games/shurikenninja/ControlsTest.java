/*
 * Checks the controls the player has outside a run. The sound toggle is stored and honoured by the
 * menu and by the game-over scene. About and Rate work from both scenes, Back returns to the menu,
 * and pause and resume stop and restart the engine. Every test starts on the menu after the launch
 * in the @Before method, and the helpers compare scenes by reading the game's private static
 * fields.
 */
package threes.games.shurikenninja;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import threes.games.scenemanager.Game;

/** The menu's and the game-over scene's buttons, Back, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	private Game game;

	@Before
	public void launch() throws Exception {
		game = new Game();
		// A tenth of a second passes the splash, so each test starts on the menu.
		game.run(0.1);
	}

	private void assertShowing(Class<?> owner, String scene) throws ReflectiveOperationException {
		// The scene fields are private statics, so they are read by reflection and checked by
		// identity.
		assertSame(Game.field(owner, scene), game.scene());
	}

	private void back() {
		// Only a key-down is sent, so Back must act on the press alone.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static boolean musicOn() {
		// Defaults to true, so a missing key counts as music on, as at the first launch.
		return Game.data().getBoolean("OnOffMusicVar", true);
	}

	@Test
	public void soundToggleIsStoredAndHonoured() throws Exception {
		assertTrue(MenuScene.mMusic.isPlaying());
		game.tap(MenuScene.mSoundIcon);
		assertFalse(MenuScene.mMusic.isPlaying());
		assertTrue(MenuScene.mSoundOffIcon.isVisible());
		assertFalse(MenuScene.mSoundIcon.isVisible());
		// The setting is written on the tap itself, not later.
		assertFalse(musicOn());
		// The icon is tapped while hidden, under the "off" one.
		game.tap(MenuScene.mSoundIcon);
		assertTrue(MenuScene.mMusic.isPlaying());
		assertTrue(MenuScene.mSoundIcon.isVisible());
		assertTrue(musicOn());
		// A third tap turns the music off again, so the game-over scene is built with it off.
		game.tap(MenuScene.mSoundIcon);

		// The game-over scene is built with the stored setting, and closing its interstitial
		// leaves the music off.
		game.playAndFall();
		Entity on = Game.field(GameOverScene.class, "mSoundIcon");
		Entity off = Game.field(GameOverScene.class, "mSoundOffIcon");
		// The game-over scene has its own icon entities, separate from the menu's.
		assertTrue(off.isVisible());
		assertFalse(on.isVisible());
		// Closing the interstitial does not restart music that the player turned off.
		ShadowDialog.getLatestDialog().dismiss();
		game.run(0.01);
		assertFalse(MenuScene.mMusic.isPlaying());
		// As on the menu, the hidden "on" icon is what gets tapped.
		game.tap(on);
		assertTrue(MenuScene.mMusic.isPlaying());
		assertTrue(on.isVisible());
		assertFalse(off.isVisible());
		assertTrue(musicOn());
		game.tap(on);
		assertFalse(MenuScene.mMusic.isPlaying());
		assertTrue(off.isVisible());
		assertFalse(musicOn());
	}

	@Test
	public void aboutOpensFromMenuAndGameOver() throws Exception {
		game.tap(MenuScene.mAboutIcon);
		assertShowing(AboutScene.class, "mScene");
		back();
		game.playAndFall();
		assertShowing(GameOverScene.class, "mScene");
		// Tapping where the menu's About icon sits also works on the game-over scene.
		game.tap(MenuScene.mAboutIcon);
		assertShowing(AboutScene.class, "mScene");
	}

	private void assertStorePageOpenedOnce() {
		// getNextStartedActivity removes the intent it returns, so the null check below proves
		// that only one activity was started.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=threes.games.ninjaschool", intent.getDataString());
		// The tap's up opens nothing more.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void rateOpensStorePageFromMenuAndGameOver() throws Exception {
		// A tap is a down followed by an up, and only one of them may open the store.
		game.tap(MenuScene.mRateIcon);
		assertStorePageOpenedOnce();
		game.playAndFall();
		game.tap(MenuScene.mRateIcon);
		assertStorePageOpenedOnce();
	}

	@Test
	public void backReturnsToMenuFromPlayAboutAndGameOver() throws Exception {
		game.tap(MenuScene.mPlayIcon);
		// Back comes straight after Play, before the first ground has slid in.
		back();
		assertShowing(MenuScene.class, "scene");
		game.tap(MenuScene.mAboutIcon);
		back();
		assertShowing(MenuScene.class, "scene");
		game.playAndFall();
		back();
		assertShowing(MenuScene.class, "scene");
	}

	@Test
	public void pauseStopsEngineAndMusicAndResumeRunsEngine() throws Exception {
		game.controller.pause();
		assertFalse(MenuScene.mMusic.isPlaying());
		// At launch plus 0.1 s the zoom is mid-way, so a frozen value shows the engine is stopped.
		float zoom = MenuScene.mTitle.getScaleY();
		game.run(1);
		// Delta 0: not a single frame may run while the game is paused.
		assertEquals(zoom, MenuScene.mTitle.getScaleY(), 0);
		game.controller.resume();
		game.run(1);
		// 1.1 s after launch is more than the 0.9 s the zoom needs, so it has settled.
		assertEquals(1, MenuScene.mTitle.getScaleY(), 0);
	}
}
