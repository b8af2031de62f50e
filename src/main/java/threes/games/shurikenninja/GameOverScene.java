/*
 * Builds the score screen. load adds four images to the shared atlas and makes three fonts; run
 * needs those assets and builds a new scene each time. The scene shows the best score, a ruler, a
 * ninja sprite and buttons for play, sound, about and rating, and then asks for an interstitial
 * ad. The ninja slides along the ruler according to the last score; when it stops, one verdict
 * image zooms in, the round's score appears beside the ninja, and finally the retry text shows.
 * Scores and the music setting come from GameActivity.pref.
 */
package threes.games.shurikenninja;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import threes.games.scenemanager.GameActivity;
import threes.games.scenemanager.SceneManager;

public class GameOverScene {

	private static TextureRegion mYeahTR;
	private static TextureRegion mOhOhTR;
	private static TextureRegion mRulerTR;
	private static TextureRegion mNinjaTR;

	private static Scene mScene;
	private static int offsetX;

	private static Sprite mSoundIcon;
	private static Sprite mSoundOffIcon;
	private static Sprite mNinja;

	private static Sprite mYeah;
	private static Sprite mOhOh;

	private static BitmapTextureAtlas mTryitTA, mMaxScoreTA, mScoreTA;
	private static Font mTryitFont, mMaxScoreFont, mScoreFont;

	private static ChangeableText ScoreText;
	static Text GameOverText;

	public static void load(Context context) {

		// Load TextureRegion

		mYeahTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				SceneManager.mBitmapTextureAtlas, context, "Yeah.png", 744,
				1470);
		mOhOhTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				SceneManager.mBitmapTextureAtlas, context, "OhOh.png", 1142,
				1470);
		mRulerTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				SceneManager.mBitmapTextureAtlas, context, "Ruler.png", 1513,
				1470);

		mNinjaTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				SceneManager.mBitmapTextureAtlas, context,
				"MushroomNinja06.png", 345, 336);

		SceneManager.loadTexture(SceneManager.mBitmapTextureAtlas);

		// Load Font
		mMaxScoreTA = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTryitTA = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mScoreTA = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTryitFont = FontFactory.createFromAsset(mTryitTA, context,
				"font/Champagnes.ttf", 83, true, Color.rgb(176, 59, 85));

		mMaxScoreFont = FontFactory.createFromAsset(mMaxScoreTA, context,
				"font/Champagnes.ttf", 40, true, Color.rgb(176, 59, 85));

		mScoreFont = FontFactory.createFromAsset(mScoreTA, context,
				"font/Champagnes.ttf", 25, true, Color.rgb(0, 0, 0));

		SceneManager.loadTexture(mMaxScoreTA);
		SceneManager.loadTexture(mTryitTA);

		SceneManager.loadTexture(mScoreTA);

		SceneManager.loadFont(mMaxScoreFont);
		SceneManager.loadFont(mTryitFont);

		SceneManager.loadFont(mScoreFont);

	}

	/**
	 * run overwrites the static sprite fields on every call, so ToggleMusic and the ninja's
	 * callbacks always act on the most recently built scene.
	 */
	public static Scene run(final Context context) {

		// init the scene
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0.9607843f,
				0.8627451f, 0.7411765f));
		mScene.setTouchAreaBindingEnabled(true);

		PlayScene.unload();
		// Set Offset Left = Right
		offsetX = MenuScene.offsetX;

		// Set BackGround
		Sprite Background = new Sprite(offsetX, 0, MenuScene.mBackgroundTR);
		Background.setAlpha(.12f);
		Background.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.attachChild(Background);
		

		Sprite Ruler = new Sprite(offsetX + 119, 285, mRulerTR);
		mScene.attachChild(Ruler);
		
		// Yeah and OhOh share one spot and start hidden; ZoomVerdict reveals just one of them.
		mYeah = new Sprite(offsetX + 209, 152, mYeahTR);
		mYeah.setVisible(false);
		mScene.attachChild(mYeah);

		mOhOh = new Sprite(offsetX + 209, 152, mOhOhTR);
		mOhOh.setVisible(false);
		mScene.attachChild(mOhOh);

		mNinja = new Sprite(offsetX + 139, 246, mNinjaTR);
		mScene.attachChild(mNinja);
		
		// Load GameOver
		GameOverText = new Text(offsetX + 151, 514, mTryitFont, "TRY IT, NOW?",
				HorizontalAlign.CENTER);
		// Stays hidden until the second zoom step of ZoomVerdict finishes.
		GameOverText.setVisible(false);
		// Load MaxScore
		ChangeableText MaxScoreText = new ChangeableText(offsetX + 282, 355,
				mMaxScoreFont, "Best: "
						+ GameActivity.pref.getInt("iMaxCount", 0) + "%",
				"XXXXXXXXXX".length());

		// The best label holds 10 characters, the length of its placeholder, so "Best: " leaves
		// room for a three-digit score; this one holds 9.
		ScoreText = new ChangeableText(offsetX + 193, 272, mScoreFont,
				GameActivity.pref.getInt("iMaxCount", 0) + "%",
				"XXXXXXXXX".length());
		ScoreText.setVisible(false);

		mScene.attachChild(GameOverText);

		mScene.attachChild(MaxScoreText);
		mScene.attachChild(ScoreText);

		// Draw the Play IconButton
		Sprite mPlayIcon = new Sprite(offsetX + 272, 606,
				MenuScene.mPlayTR) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// With the flag false, onKeyDown sends the back key to the menu instead of ending
				// the process.
				GameActivity.mMenuSceneRun = false;

				// PlayScene
				SceneManager.setScene(PlayScene.run(context));

				return false;
			}
		};

		mScene.registerTouchArea(mPlayIcon);
		mScene.attachChild(mPlayIcon);

		// Draw the SoundOff IconButton
		mSoundOffIcon = new Sprite(offsetX + 167, 758,
				MenuScene.mSoundOffTR);
		// Both sound sprites share one position; only mSoundIcon is a touch area, and ToggleMusic
		// swaps which one is visible.
		mSoundOffIcon.setVisible(false);

		mScene.attachChild(mSoundOffIcon);

		// Draw the Sound IconButton
		mSoundIcon = new Sprite(offsetX + 167, 758, MenuScene.mSoundTR) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Checking for the down action stops one tap, which also sends a move and an up,
				// from toggling the setting more than once.
				if (pSceneTouchEvent.isActionDown()) {
					ToggleMusic();
				}

				return true;
			}
		};

		mScene.registerTouchArea(mSoundIcon);
		mScene.attachChild(mSoundIcon);

		// Draw the About IconButton
		Sprite mAboutIcon = new Sprite(offsetX + 314, 758,
				MenuScene.mAboutTR) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Same flag as the play button, so back from the about screen leads to the menu.
				GameActivity.mMenuSceneRun = false;

				// AboutScene
				SceneManager.setScene(AboutScene.run(context));

				return false;
			}
		};

		mScene.registerTouchArea(mAboutIcon);
		mScene.attachChild(mAboutIcon);

		// Draw the Rate IconButton
		Sprite mRateIcon = new Sprite(offsetX + 455, 758,
				MenuScene.mRateTR) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only the down opens the store page, once a tap.
				if (pSceneTouchEvent.isActionDown()) {
					Uri address = Uri
							.parse("https://play.google.com/store/apps/details?id=threes.games.ninjaschool");

					final Intent openlink = new Intent(Intent.ACTION_VIEW, address);

					context.startActivity(openlink);
				}

				return false;
			}
		};

		mScene.registerTouchArea(mRateIcon);
		mScene.attachChild(mRateIcon);

		// This runs after both sound sprites exist and replaces their visibility from the saved
		// setting.
		ShowMusicSetting();

		NinjaMoving();

		//Interstitial
		GameActivity.displayInterstitial();
		
		return mScene;

	}

	private static void ToggleMusic() {

		// With nothing saved, OnOffMusicVar counts as on, so the first tap turns music off. The
		// saved flag, the music state and the visible icon change together, and commit writes the
		// flag synchronously.
		SharedPreferences.Editor editor = GameActivity.pref.edit();

		if (!GameActivity.pref.getBoolean("OnOffMusicVar", true)) {
			editor.putBoolean("OnOffMusicVar", true);

			MenuScene.mMusic.play();

			mSoundOffIcon.setVisible(false);
			mSoundIcon.setVisible(true);

		} else {
			editor.putBoolean("OnOffMusicVar", false);

			MenuScene.mMusic.pause();

			mSoundIcon.setVisible(false);
			mSoundOffIcon.setVisible(true);

		}
		editor.commit();

	}

	private static void ShowMusicSetting() {

		// Uses the same default of true as ToggleMusic, so both agree when the key is missing.
		if (GameActivity.pref.getBoolean("OnOffMusicVar", true)) {
			mSoundOffIcon.setVisible(false);
			mSoundIcon.setVisible(true);
		} else {
			mSoundIcon.setVisible(false);
			mSoundOffIcon.setVisible(true);
		}

	}

	private static void  NinjaMoving() {

		// Move the ninja along the ruler in proportion to the score
		MoveXModifier moveAlongRuler = new MoveXModifier(1, mNinja.getX()
				, mNinja.getX() + GameActivity.pref.getInt("iCount",
						0) * 3.8f)

		{

			@Override
			protected void onModifierFinished(IEntity pItem) {

				// A score below the best shows OhOh. An equal or higher score shows Yeah,
				// including a first run where both values default to 0.
				if (GameActivity.pref.getInt("iCount", 0) < GameActivity.pref
						.getInt("iMaxCount", 0)) {
					ZoomVerdict(mOhOh);

				} else {

					ZoomVerdict(mYeah);

				}

				ScoreText.setText(GameActivity.pref.getInt("iCount", 0) + "%");
				// Placed at the ninja's right edge after the move, so the label follows however
				// far the score carried it.
				ScoreText.setPosition(mNinja.getX() + mNinja.getWidth(),
						272);
				ScoreText.setVisible(true);

			}
		};

		mNinja.registerEntityModifier(moveAlongRuler);

	}

	/**
	 * Pops the verdict in two chained steps: scale 0 to 1.25 over 0.25 s, then back to 1 over 0.15
	 * s, about 0.4 s in all. The second step is only registered once the first finishes.
	 */
	private static void ZoomVerdict(final Sprite verdict) {

		verdict.setVisible(true);
		verdict.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.25f, 0, 1.25f)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {

				verdict.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.15f, 1.25f, 1)) {
					@Override
					protected void onModifierFinished(IEntity pItem) {

						GameOverText.setVisible(true);

					}

				});

			}

		});

	}

}
