/*
 * Builds a credits screen. load places two images in the shared texture atlas and makes a
 * 118-point font on its own atlas; run then assembles a new scene from those assets on each call.
 * run also reads MenuScene's offset and background region, so load and whatever fills those
 * MenuScene fields must both run before it.
 */
package threes.games.shurikenninja;

import android.content.Context;
import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import threes.games.scenemanager.SceneManager;

public class AboutScene {

	private static BitmapTextureAtlas GameName;

	private static TextureRegion StickHeroMushroomTR;
	private static TextureRegion SantaClausFallingTR;

	private static Font mGameNameFont;

	private static Text GameNameText;

	private static Scene mScene;
	private static int offsetX;

	public static void load(Context context) {

		// Load TextureRegion

		StickHeroMushroomTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas, context,
						"StickHeroMushroom.png", 0, 1380);
		SantaClausFallingTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas, context,
						"SantaClausFalling.png", 1283, 1640);

		SceneManager.loadTexture(SceneManager.mBitmapTextureAtlas);

		// Draw GameName
		GameName = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameNameFont = FontFactory.createFromAsset(GameName, context,
				"font/Champagnes.ttf", 118, true, Color.rgb(168, 39, 35));
		SceneManager.loadTexture(GameName);
		SceneManager.loadFont(mGameNameFont);

	}

	public static Scene run(Context context) {

		mScene = new Scene();
		// The components are 245, 220 and 189 out of 255, a light tan that the faint background
		// image is drawn over.
		mScene.setBackground(new ColorBackground(0.9607843f,
				0.8627451f, 0.7411765f));
		mScene.setTouchAreaBindingEnabled(true);

		// Set Offset Left = Right
		offsetX = MenuScene.offsetX;

		// Set BackGround
		Sprite Background = new Sprite(offsetX, 0, MenuScene.mBackgroundTR);
		Background.setAlpha(.12f);
		// This blend scales the image's colour by its alpha, so the 0.12 alpha leaves only a faint
		// tint over the background colour.
		Background.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.attachChild(Background);

		// Draw the falling Santa Claus
		Sprite SantaClaus = new Sprite(offsetX + 130, 75, SantaClausFallingTR) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Returning true marks the touch as handled without any other effect.
				return true;
			}
		};

		mScene.registerTouchArea(SantaClaus);
		mScene.attachChild(SantaClaus);

		Sprite ShurikenNinja = new Sprite(offsetX + 283, 387, StickHeroMushroomTR) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				return true;
			}
		};

		mScene.registerTouchArea(ShurikenNinja);
		mScene.attachChild(ShurikenNinja);

		// Draw the game name
		GameNameText = new Text(offsetX + 129, 849, mGameNameFont, "3S.GAMES",
				HorizontalAlign.CENTER) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				return true;
			}
		};

		// Rotating about the top-left corner keeps that corner at (offsetX + 129, 849) and turns
		// the text a quarter turn, so it runs upward from there.
		GameNameText.setRotationCenter(0, 0);
		GameNameText.setRotation(-90f);

		mScene.registerTouchArea(GameNameText);
		mScene.attachChild(GameNameText);

		return mScene;
	}

}
