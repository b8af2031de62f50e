/*
 * Builds the main menu. load places the menu images on the shared texture atlas, creates two sizes
 * of one font and prepares looping background music. run must come after load, because it reads
 * those regions and the music. run lays out a centred background, a zooming title, drifting clouds
 * and the Play, sound, About and Rate buttons, then starts or pauses the music from the saved
 * "OnOffMusicVar" preference. All state sits in static fields, so each run replaces the sprites,
 * and ToggleMusic, PauseGame and ResumeGame act on the ones set last.
 */
package threes.games.shurikenninja;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;

import threes.games.scenemanager.BaseGame;
import threes.games.scenemanager.GameActivity;
import threes.games.scenemanager.SceneManager;

public class MenuScene{
	public static TextureRegion mBackgroundTR;
	public static TextureRegion mTitleTR;

	public static Sprite mTitle;
	
	public static TextureRegion mCloudTR01;
	public static TextureRegion mCloudTR02;
	public static TextureRegion mCloudTR03;
	public static Sprite mCloud01;
	public static Sprite mCloud02;
	public static Sprite mCloud03;

	public static TextureRegion mPlayTR;
	public static TextureRegion mSoundTR;
	public static TextureRegion mSoundOffTR;
	public static TextureRegion mAboutTR;
	public static Sprite mPlayIcon;
	public static Sprite mSoundIcon;
	public static Sprite mSoundOffIcon;
	public static Sprite mAboutIcon;
	
	/**
	 * Created once in load and shared by run, ToggleMusic, PauseGame and ResumeGame.
	 */
	public static Music mMusic;
	private static Scene scene;
	/**
	 * Left edge that centres the background on the camera. The title and buttons are placed
	 * relative to it, so they stay on the background whatever the camera width.
	 */
	public static int offsetX;
	private static BitmapTextureAtlas GameName, GameName1;
	private static Font mGameNameFont, mGameNameFont1;
	public static TextureRegion mRateTR;
	public static Sprite mRateIcon;
	/**
	 * Copied from BaseGame once, when the class initialises. The clouds start at this x, so they
	 * enter from just past the right edge.
	 */
	private static int CAMERA_WIDTH = BaseGame.CAMERA_WIDTH;
	
	/**
	 * Only places regions on the shared atlas at fixed positions. The atlas is sent for rendering
	 * by the loadTexture call below, so any new region must be created above that call.
	 */
	public static void load(final Context context) {
		mBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "BackgroundMenu.jpg", 1294, 0);
		mTitleTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "Title.png", 0, 145);
		mCloudTR01 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "Cloud01.png", 512, 1323);
		mCloudTR03 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "Cloud03.png", 815, 1323);
		mCloudTR02 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "Cloud02.png", 1451, 1323);
		mPlayTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "PlayBtn.png", 277, 452);
		mSoundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "SoundBtn.png", 0, 0);
		mSoundOffTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "sound_off.png", 401, 0);
		mAboutTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "AboutBtn.png", 134, 0);
		mRateTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SceneManager.mBitmapTextureAtlas, context, "RateBtn.png", 267, 0);
				
		SceneManager.loadTexture(SceneManager.mBitmapTextureAtlas);
		
		// Each font size gets its own 512x512 atlas, 90 here and 206 below. Both the atlas and the
		// font are loaded through SceneManager.
		GameName = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameNameFont = FontFactory.createFromAsset(GameName, context, "font/Champagnes.ttf", 90, true, Color.rgb(0,128,0));
		SceneManager.loadTexture(GameName);
		SceneManager.loadFont(mGameNameFont);
		
		//GAME NAME FONT
		GameName1 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameNameFont1 = FontFactory.createFromAsset(GameName1, context, "font/Champagnes.ttf", 206, true, Color.rgb(0,128,0));
		SceneManager.loadTexture(GameName1);
		SceneManager.loadFont(mGameNameFont1);
		
		//Audio
		MusicFactory.setAssetBasePath("mfx/");
		
		// The file is resolved under the mfx/ base path set just above, so that path must be set
		// first. On an IOException the error is only logged, and mMusic keeps whatever value it
		// had before.
		try {
			mMusic = MusicFactory.createMusicFromAsset(SceneManager.getMusicManager(), context, "BackgroundSound.mp3");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}	
	}
	
	/**
	 * Builds a fresh Scene with new sprites on every call and returns it to be shown with
	 * SceneManager.setScene.
	 */
	public static Scene run(final Context context) {		
		scene = new Scene();
		scene.setBackground(new ColorBackground(0.9607843f, 0.8627451f, 0.7411765f));
		
		// Marks the menu as active. Play and About clear the flag before switching scenes, while
		// Rate leaves it set.
		GameActivity.mMenuSceneRun = true;
		
		PlayScene.unload();
		
		// With binding on, a touch area that receives the down event also gets the following move
		// and up events, even after the finger leaves it.
		scene.setTouchAreaBindingEnabled(true);
		
		// Integer centring: for a camera 800 wide and a background 600 wide, offsetX = (800 - 600)
		// / 2 = 100. A background wider than the camera gives a negative offset, so it overhangs
		// both sides equally.
		offsetX = (GameActivity.CAMERA_WIDTH - mBackgroundTR.getWidth()) / 2;
		
		scene.attachChild(new Sprite(offsetX, 0, mBackgroundTR));
		// Attached hidden and shown only when ZoomTitle starts scaling it from 0, so it never
		// appears at full size before the animation.
		mTitle = new Sprite(offsetX + 234, 232, mTitleTR);
		mTitle.setVisible(false);
		scene.attachChild(mTitle);
		
		// Play
		mPlayIcon = new Sprite(offsetX + 272, 606, mPlayTR){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				GameActivity.mMenuSceneRun = false;
				// Reacts to any touch action on the button, not only the down. Returning false
				// leaves the touch unhandled.
				SceneManager.setScene(PlayScene.run(context));
				return false;
			}
		};
		scene.registerTouchArea(mPlayIcon);
		scene.attachChild(mPlayIcon);
		// Sound
		mSoundIcon = new Sprite(offsetX + 167, 758, mSoundTR){	
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the down toggles, so one tap flips the music once even though its move and
				// up events also arrive here.
				if(pSceneTouchEvent.isActionDown()){
					ToggleMusic();
				}
				return true;
			}
		};
		scene.registerTouchArea(mSoundIcon);
		scene.attachChild(mSoundIcon);
		
		// Sits exactly on the sound button and is never registered as a touch area. It only shows
		// the off state while mSoundIcon is hidden.
		mSoundOffIcon = new Sprite(offsetX + 167, 758, mSoundOffTR);
		mSoundOffIcon.setVisible(false);
		scene.attachChild(mSoundOffIcon);
		// About
		mAboutIcon = new Sprite(offsetX + 314, 758, mAboutTR){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Same pattern as Play: any touch action leaves the menu for the About scene.
				GameActivity.mMenuSceneRun = false;
				
				SceneManager.setScene(AboutScene.run(context));
				
				return false;
			}
		};
		scene.registerTouchArea(mAboutIcon);
		scene.attachChild(mAboutIcon);
		// Rate
		
		mRateIcon = new Sprite(offsetX + 455, 758, mRateTR) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down opens the store page, once a tap.
				if(pSceneTouchEvent.isActionDown()){
					Uri address = Uri.parse("https://play.google.com/store/apps/details?id=threes.games.ninjaschool");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					context.startActivity(openlink);
				}
				
				return false;
			}
			
		};
		scene.registerTouchArea(mRateIcon);
		scene.attachChild(mRateIcon);
		// Cloud
		mCloud01 = new Sprite(CAMERA_WIDTH, MathUtils.random(25, 255), mCloudTR01);
		scene.attachChild(mCloud01);
		
		mCloud02 = new Sprite(CAMERA_WIDTH, MathUtils.random(25, 255), mCloudTR02);
		scene.attachChild(mCloud02);
		
		mCloud03 = new Sprite(CAMERA_WIDTH, MathUtils.random(25, 255), mCloudTR03);
		scene.attachChild(mCloud03);
		
		// Both animations start once per run. MoveCloud keeps itself going through its finish
		// callback.
		ZoomTitle();
		
		MoveCloud();
		
		// Scene-wide touches are received but do nothing, and returning false leaves them
		// unhandled.
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionDown()){
				
				}
				return false;
			}
		});
		
		
		// A missing preference counts as music on. With it off, the music is paused and the off
		// icon shown; otherwise play starts the music and the on icon shows.
		if(!GameActivity.pref.getBoolean("OnOffMusicVar", true)){
			if(mMusic.isPlaying()){
				mMusic.pause();
			}
			mSoundIcon.setVisible(false);
			mSoundOffIcon.setVisible(true);
		}else{
			mMusic.play();
			mSoundOffIcon.setVisible(false);
			mSoundIcon.setVisible(true);
		}
				
		return scene;
		
	}
	
	/**
	 * Flips the saved flag and the music together. The flag reads true by default, so the first
	 * tap writes false, pauses the music and swaps in the off icon; the next tap writes true,
	 * plays and swaps back.
	 */
	private static void ToggleMusic(){
		final SharedPreferences.Editor editor = GameActivity.pref.edit();
		
		if(!GameActivity.pref.getBoolean("OnOffMusicVar", true)){
			
			editor.putBoolean("OnOffMusicVar", true);		
			mMusic.play();
			
			// Hide sound_off icon
			mSoundOffIcon.setVisible(false);
			mSoundIcon.setVisible(true);
		}else{
			editor.putBoolean("OnOffMusicVar", false);
			mMusic.pause();
			
			mSoundIcon.setVisible(false);
			mSoundOffIcon.setVisible(true);
		}
		// commit stores the change before returning, so the new value is there when PauseGame or
		// ResumeGame next reads it.
		editor.commit();

	}
	
	public static void PauseGame(){
		if(mMusic.isPlaying()){
			mMusic.pause();
		}
	}
	/**
	 * Resumes only when nothing is playing and the saved flag is on, so muted music stays muted
	 * when this is called.
	 */
	public static void ResumeGame(){
		if(!mMusic.isPlaying()){
			if(GameActivity.pref.getBoolean("OnOffMusicVar", true)){
				mMusic.resume();
			}
		}
	}
	
	/**
	 * Moves a randomly chosen cloud across the screen, then starts the next one.
	 */
	public static void MoveCloud(){
		// cloudNo is 1, 2 or 3, with 3 taking the final else. The same cloud can be chosen twice
		// in a row.
		int cloudNo = MathUtils.random(1, 3);
		final int y = MathUtils.random(30, 250);
		
		// Moves over 50 seconds from x = CAMERA_WIDTH to minus cloud 3's width, whichever cloud is
		// chosen, at the fixed height y. The start x snaps the chosen cloud back to the right edge
		// first.
		final MoveModifier mod1 = new MoveModifier(50, CAMERA_WIDTH, -mCloud03.getWidth(), y, y){
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				// Chaining from the finish callback keeps one cloud moving at a time for each
				// started chain.
				MoveCloud();
			}
		};
		
		if(cloudNo == 1){
			mCloud01.registerEntityModifier(mod1);
		}else if(cloudNo == 2)
		{
			mCloud02.registerEntityModifier(mod1);
		}else{
			mCloud03.registerEntityModifier(mod1);
		}
	}
	/**
	 * Zoom the title in, then back down to normal size
	 */
	
	private static void ZoomTitle(){
		mTitle.setVisible(true);
		// Two phases: 0.5 s scaling from 0 to 5, then the finish callback registers 0.15 s from 5
		// back to 1. The title overshoots to five times its size before settling at normal size.
		SequenceEntityModifier seq_zoom = new SequenceEntityModifier(new ScaleModifier(0.5f, 0, 5)){
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				SequenceEntityModifier seq_zoom = new SequenceEntityModifier(new ScaleModifier(0.15f, 5, 1));
				
				mTitle.registerEntityModifier(seq_zoom);
			}
		};
		mTitle.registerEntityModifier(seq_zoom);
	}
}
