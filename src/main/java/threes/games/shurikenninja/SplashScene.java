/*
 * Shows a centred logo on a solid background while the other scenes' assets load, then hands over
 * to the menu. load places the logo on the shared atlas and loads that atlas. run builds the scene
 * plus a timer that loads every scene's assets and switches to MenuScene.run.
 */
package threes.games.shurikenninja;

import android.content.Context;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import threes.games.scenemanager.GameActivity;
import threes.games.scenemanager.SceneManager;

public class SplashScene {
	
	public static TextureRegion mSplashTR;

	private static Scene mScene;
	
	private static int offsetX;
	
	public static void load(final Context context) {
		mSplashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "SceneLogo.jpg", 0, 654);
		
		SceneManager.loadTexture(SceneManager.mBitmapTextureAtlas);
	}
	
	/**
	 * The scene is returned at once so it can be shown. The loading waits for the timer to fire
	 * 0.01 s later.
	 */
	public static Scene run(final Context context) {		
		mScene = new Scene(); 
		mScene.setBackground(new ColorBackground(0.027451f, 0.2275f, 0.0078f));
				
		offsetX = (GameActivity.CAMERA_WIDTH - mSplashTR.getWidth()) / 2;
		
		mScene.attachChild(new Sprite(offsetX, 0, mSplashTR));
		
		mScene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removes the handler from the scene once it has fired, so the loading is not
				// repeated on later updates.
				mScene.unregisterUpdateHandler(pTimerHandler);
				// AboutScene
				AboutScene.load(context);
				// GameOverScene
				GameOverScene.load(context);
				// PlayScene
				PlayScene.load(context);
				// MenuScene
				MenuScene.load(context);
				
				// MenuScene.load runs last, just before run, which reads its regions and music.
				SceneManager.setScene(MenuScene.run(context));
			}
		}));
			
		return mScene;
		
	}
}
