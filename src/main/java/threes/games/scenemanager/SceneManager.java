package threes.games.scenemanager;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Hands the scenes' calls to the engine of the activity given to init, and holds the one atlas
 * that every scene places its regions on at fixed offsets.
 */
public class SceneManager {

	public static BitmapTextureAtlas mBitmapTextureAtlas;

	private static Engine mEngine;

	public static void init(final BaseGameActivity activity) {
		mEngine = activity.getEngine();
		// Offsets in the scenes reach past 1860, so the atlas is 2048 x 2048.
		mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	public static void loadTexture(final BitmapTextureAtlas texture) {
		mEngine.getTextureManager().loadTexture(texture);
	}

	public static void loadFont(final Font font) {
		mEngine.getFontManager().loadFont(font);
	}

	public static MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public static SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public static void setScene(final Scene scene) {
		mEngine.setScene(scene);
	}
}
