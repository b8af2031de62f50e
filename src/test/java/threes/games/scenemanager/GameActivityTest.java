/*
 * Each test launches the game fresh as Android would and checks what the player meets first: the
 * splash, then the menu with its music, the title zoom and the clouds. The camera is 1000 units
 * high and as wide as the screen's aspect allows. The test also covers the AdMob banner at the
 * bottom left, which can be hidden and shown, and the interstitial, which shows at game over and
 * asks for the next ad once closed.
 */
package threes.games.scenemanager;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import threes.games.shurikenninja.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void launchShowsSplashThenMenuWithMusic() throws Exception {
		Game game = new Game();
		// Worked example: a 480 x 800 root view gives a ratio of 0.6, so the camera must be 600
		// units wide.
		float ratio = (float) game.surface.getRootView().getWidth() / game.surface.getRootView().getHeight();
		assertEquals(1000, BaseGame.CAMERA_HEIGHT);
		assertEquals(Math.round(ratio * 1000), BaseGame.CAMERA_WIDTH);
		// The banner is the frame's second child, laid over the render surface.
		assertSame(GameActivity.adView, game.frame.getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) GameActivity.adView.getLayoutParams()).gravity);
		// The splash: the logo centred.
		Entity logo = game.scene().getChild(0);
		// A delta of 1 allows for rounding when the logo's width is odd.
		assertEquals((BaseGame.CAMERA_WIDTH - logo.getWidth()) / 2, logo.getX(), 1);

		// One tenth of a second is enough to leave the splash and reach the menu.
		game.run(0.1);
		assertSame(Game.field(MenuScene.class, "scene"), game.scene());
		assertTrue(MenuScene.mMusic.isPlaying());
		// The title zooms from nothing up to 5, then settles at 1.
		assertTrue(MenuScene.mTitle.isVisible());
		// At 0.1 s the zoom is still below its starting size of 1, so it grows from nothing.
		assertTrue(MenuScene.mTitle.getScaleY() > 0 && MenuScene.mTitle.getScaleY() < 1);
		game.run(0.3);
		assertTrue(MenuScene.mTitle.getScaleY() > 3);
		game.run(0.5);
		// Delta 0: after 0.9 s in all, the title must sit at exactly 1 and not merely near it.
		assertEquals(1, MenuScene.mTitle.getScaleY(), 0);
		// One cloud drifts in from the right at a time.
		int drifting = 0;
		for (Entity cloud : new Entity[] { MenuScene.mCloud01, MenuScene.mCloud02, MenuScene.mCloud03 }) {
			// A cloud counts as drifting once its left edge has passed the camera's right edge.
			drifting += cloud.getX() < BaseGame.CAMERA_WIDTH ? 1 : 0;
		}
		assertEquals(1, drifting);
	}

	@Test
	public void launchKeepsMusicOffWhenSaved() throws Exception {
		// This is committed before the launch, so the menu reads false from the start.
		Game.data().edit().putBoolean("OnOffMusicVar", false).commit();
		Game game = new Game();
		game.run(0.1);
		assertFalse(MenuScene.mMusic.isPlaying());
		assertTrue(MenuScene.mSoundOffIcon.isVisible());
	}

	@Test
	public void bannerAtBottomLeftAsksForAdAndHidesAndShows() throws Exception {
		Game game = new Game();
		AdView banner = GameActivity.adView;
		assertEquals(0, banner.getLeft());
		// The banner's bottom equals the frame's height, so it touches the bottom edge.
		assertEquals(game.frame.getHeight(), banner.getBottom());
		// A blank banner takes room only once an ad was asked for.
		assertTrue(banner.getHeight() > 0);
		GameActivity.hideAdvertisement();
		// Running the looper lets a change posted to the main thread take effect before the check.
		game.run(0.02);
		assertEquals(View.GONE, banner.getVisibility());
		GameActivity.showAdvertisement();
		game.run(0.02);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialLoadsForRunShowsAtGameOverAndReloadsWhenClosed() throws Exception {
		Game game = new Game();
		game.run(0.1);
		InterstitialAd interstitial = Game.field(GameActivity.class, "interstitialAd");
		// Launching alone leaves the interstitial unloaded.
		assertFalse(interstitial.isLoaded());
		game.playAndFall();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The ad covers the game, which pauses; closing it asks for the next and resumes the music.
		game.controller.pause();
		assertFalse(MenuScene.mMusic.isPlaying());
		dialog.dismiss();
		game.run(0.01);
		// Dismissing the dialog clears the loaded flag and then calls onAdClosed, so true here
		// means the game asked again; this InterstitialAd loads at once.
		assertTrue(interstitial.isLoaded());
		assertTrue(MenuScene.mMusic.isPlaying());
	}
}
