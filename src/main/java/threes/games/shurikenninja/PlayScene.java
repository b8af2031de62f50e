/*
 * Runs the bridge-building ninja level on AndEngine, with every sprite, flag and score kept in
 * static fields that load, run and the engine callbacks share. load must run first, because run
 * builds its sprites from the texture regions, fonts and sounds that load creates. In run, a
 * touch-down sets isTouchedFlag so the update handler grows the active line each frame. The
 * release calls mRotate, which lays the line flat, tumbles the ninja to its tip and launches the
 * enemy. faceMoving then checks the tip against the target ground: a miss drops the ninja and ends
 * in GameOver, while a hit calls runningGround to shift the grounds left, bring in a new one and
 * re-enable touching.
 */
package threes.games.shurikenninja;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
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
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

import threes.games.scenemanager.BaseGame;
import threes.games.scenemanager.GameActivity;
import threes.games.scenemanager.SceneManager;

public class PlayScene {
	private static TextureRegion mBackgroundTR;
	private static BitmapTextureAtlas mScoreFontTexture, mMessageFontTexture;
	private static Font mScoreFont, mMessageFont;
	private static Sound mStickSound, mArrowSound, mStarSound;
	static Sound mEnemySound, mNinjaSound, mSwordSound, mRunningGroundSound;
	private static Sound mFellSound;
	private static TextureRegion mLandscapeTR;
	private static TextureRegion mNinjaHitTR, mNinjaBuildingTR, mWeaponTR;
	static Sprite mWeapon,NinjaHit, NinjaBuilding;
	private static TiledTextureRegion mNinjaWalkingTR,mBoomTR, mFireworkTR,mNinjaTumblingTR,mEnemyTR;
	static AnimatedSprite mBoom, NinjaWalking,Enemy;
	private static AnimatedSprite NinjaTumbling, mFirework;

	private static Sprite mLandscape02, mLandscape01;
	/**
	 * Offsets set in runningGround: moveGround2 is the shift that puts the reached ground's right
	 * edge at x 120, and the other five are the resulting end positions for the remaining grounds
	 * and lines.
	 */
	private static float moveGround1, moveGround2, moveGround3,moveGround4, moveGround5, moveGround6;
	static Scene mMainScene;
	private static Text MessageText;
	static Text PlusOneText;
	private static Rectangle ground1, ground2,ground3;
	/**
	 * Where the last tap landed; shoot aims from the visible ninja toward this point.
	 */
	private static int touchX, touchY;
	static Rectangle line1, line2,line3,redPoint;
	static ChangeableText scoreText;
	static int CAMERA_WIDTH = BaseGame.CAMERA_WIDTH;
	/**
	 * Each ground rectangle starts at y 720 and is groundHeight tall, so it reaches from the
	 * ninja's feet down to y 1290.
	 */
	private static int CAMERA_HEIGHT = BaseGame.CAMERA_HEIGHT, groundHeight = 570;
	
	/**
	 * Growth factor for each line's scaleY while a build touch is held; faceMoving resets the line
	 * just crossed to 1.
	 */
	static float scale1 = 1, scale2 = 1, scale3 = 1;
	/**
	 * isTouchedFlag is true while a build touch is held; isRotationFlag true and allowTouching
	 * false cover the span from release until runningGround's final slide ends.
	 */
	static boolean isTouchedFlag = false;
	static boolean allowTouching = true;
	/**
	 * Allows one throw per bridge: mRotate sets it, and shoot, a new build touch or the end of
	 * runningGround clears it.
	 */
	static boolean mAllowShot= false;
	static boolean isRotationFlag = false;
	/**
	 * Score; a crossing, an enemy hit and a tip inside redPoint each add 1.
	 */
	static int iCount;
	/**
	 * Selects the active line and its target: 1 means line1 to ground2, 2 means line2 to ground3,
	 * 3 means line3 to ground1.
	 */
	static int groundNo = 1;
	/**
	 * Tells a release that follows a build press apart from one left over from an earlier tap; see
	 * the touch listener.
	 */
	static boolean touchHeld = true;

	// ======================================================
	// Load Resouces
	// ======================================================
	public static void load(Context context) {
		// The two numbers after each asset name are the region's pixel position inside
		// SceneManager's shared atlas.
		mBackgroundTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas, context,
						"BackgroundSun.jpg", 535, 0);
		mLandscapeTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas, context,
						"Landscape.png", 512, 1033);
		// Tiled regions take the column and row counts last; the walking ninja has 2 frames in one
		// row and the fireworks 4 by 2.
		mNinjaWalkingTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "MushroomNinja01.png", 0, 475, 2, 1);
		mNinjaHitTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "MushroomNinja02.png", 421, 130);
		mNinjaBuildingTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "MushroomNinja03.png", 363, 210);
		mNinjaTumblingTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "MushroomNinja04.png", 421, 194, 1, 1);
		mEnemyTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "MushroomNinja05.png", 0, 405, 4, 1);
		mFireworkTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "fireworks.png", 440, 1650, 4, 2);
		mWeaponTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SceneManager.mBitmapTextureAtlas, context,
						"Weapon.png", 200, 1860);
		
		mBoomTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SceneManager.mBitmapTextureAtlas,
						context, "boom.png", 0, 535, 3, 1);
		// Called after every region above has been placed on the shared atlas.
		SceneManager.loadTexture(SceneManager.mBitmapTextureAtlas);
		// ----------------- load font -----------------
		mScoreFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mScoreFont = FontFactory.createFromAsset(mScoreFontTexture, context, "font/Champagnes.ttf", 59, true, Color.rgb(192, 66, 58));
		SceneManager.loadTexture(mScoreFontTexture);
		SceneManager.loadFont(mScoreFont);
		mMessageFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMessageFont = FontFactory.createFromAsset(mMessageFontTexture, context, "font/Champagnes.ttf", 30, true, Color.BLACK);
		SceneManager.loadTexture(mMessageFontTexture);
		SceneManager.loadFont(mMessageFont);
		// ----------------- load sound -----------------
		SoundFactory.setAssetBasePath("mfx/");
		try {
			mStickSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "Sound.mp3");
			mArrowSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "Arrow.mp3");
			mEnemySound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "sound 957.mp3");
			mNinjaSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "NinjaKilled.mp3");
			mSwordSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "Sword.mp3");
			mFellSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "NinjaFell.mp3");
			mStarSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "Star.mp3");
			SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "Scale.mp3");
			mRunningGroundSound = SoundFactory.createSoundFromAsset(SceneManager.getSoundManager(), context, "runningGround.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	// ======================================================
	// Play scene
	// ======================================================
	public static Scene run(final Context context) {
		// Every call builds a fresh scene and reassigns the sprite fields; the score restarts at
		// 0, while the flags depend on unload or the handler's reset.
		mMainScene = new Scene();
		mMainScene.setBackground(new ColorBackground(245f / 255f, 220f / 255f, 189f / 255f));
		iCount = 0;
		GameActivity.loadInterstitial();
		
		mMainScene.attachChild(new Sprite(MenuScene.offsetX, 0, mBackgroundTR));
		// The two landscape copies sit side by side so BackgroundMoving can leapfrog them into a
		// looping scroll.
		mLandscape01 = new Sprite(0,64,mLandscapeTR);
		mMainScene.attachChild(mLandscape01);
		mLandscape02 = new Sprite(mLandscape01.getWidth(),64,mLandscapeTR);
		mMainScene.attachChild(mLandscape02);
		
		// Room is reserved for five characters of score text.
		scoreText = new ChangeableText(CAMERA_WIDTH-130, 32,mScoreFont,iCount+"", "XXXXX".length());
		mMainScene.attachChild(scoreText);
		MessageText = new Text((CAMERA_WIDTH - 430)/2, 350, mMessageFont,"1. Touch and hold to build a bridge\n" +
				"2. Tap to throw a shuriken", HorizontalAlign.CENTER);
		mMainScene.attachChild(MessageText);
		// Parked at x -200, off the left edge, until an enemy hit or a redPoint landing places and
		// shows it.
		PlusOneText = new Text(-200, 0, mMessageFont,"+1",HorizontalAlign.CENTER);
		mMainScene.attachChild(PlusOneText);
		// ground1 is the start platform, 120 wide at x 0; ground2 and ground3 get random widths
		// from 20 to 120 and start off screen at x -200.
		ground1 = new Rectangle(0, 720, 120, groundHeight);
		ground2 = new Rectangle(-200, 720, MathUtils.random(20, 120), groundHeight);
		ground3 = new Rectangle(-200, 720, MathUtils.random(20, 120), groundHeight);
		
		// Marks the bonus zone; it stays off screen until runningGround places it on the incoming
		// ground.
		redPoint =  new Rectangle(-200, 720, 10,10);
		redPoint.setColor(255.0F, 0.0F, 0.0F);
		
		mMainScene.attachChild(ground1);
		mMainScene.attachChild(ground2);
		mMainScene.attachChild(ground3);
		mMainScene.attachChild(redPoint);
		
		// ground2 slides in from the right edge to a random x from 140 to 400 as the first target.
		MoveXModifier mod21 = new MoveXModifier(0.5f, CAMERA_WIDTH,  MathUtils.random(140, 400));
		ground2.registerEntityModifier(mod21);
		// Centred on x 120, ground1's right edge, with its feet at y 720.
		NinjaWalking = new AnimatedSprite(120 - mNinjaWalkingTR.getWidth() / 2, 720 - mNinjaWalkingTR.getHeight(), mNinjaWalkingTR);
		NinjaWalking.animate(300);
		
		// The other poses are parked off screen; VisibleNinja and setPosition bring one into play
		// at a time.
		NinjaHit = new Sprite(-200, 720 - mNinjaHitTR.getHeight(), mNinjaHitTR);
		NinjaBuilding = new Sprite(-220, 720 - mNinjaBuildingTR.getHeight(), mNinjaBuildingTR);
		NinjaTumbling = new AnimatedSprite(-240, 720 - mNinjaTumblingTR.getHeight(),
				mNinjaTumblingTR);
		Enemy = new AnimatedSprite(-260, 720 - mNinjaTumblingTR.getHeight(),
				mEnemyTR);
		Enemy.animate(200);
		
		mMainScene.attachChild(NinjaWalking);
		mMainScene.attachChild(NinjaHit);
		mMainScene.attachChild(NinjaBuilding);
		mMainScene.attachChild(NinjaTumbling);
		mMainScene.attachChild(Enemy);
		VisibleNinja(true, false, false, false, false);
		
		mBoom = new AnimatedSprite(-260, 720, mBoomTR);
		mMainScene.attachChild(mBoom);
		
		mWeapon = new Sprite(-200, 720 - mWeaponTR.getHeight(), mWeaponTR);
		mMainScene.attachChild(mWeapon);

		// Each line is a 4 by 2 stub whose right edge matches its ground's right edge, so line1
		// sits at x 116. Scaling about (4, 2), its bottom-right corner, makes it grow upward from
		// y 720.
		line1 = new Rectangle(ground1.getX() + ground1.getWidth() - 4, 718, 4,2);
		line1.setScaleCenter(4, 2);
		mMainScene.attachChild(line1);

		line2 = new Rectangle(ground2.getX() + ground2.getWidth() - 4, 718, 4,2);
		line2.setScaleCenter(4, 2);
		mMainScene.attachChild(line2);
		
		line3 = new Rectangle(ground3.getX() + ground3.getWidth() - 4, 718, 4,2);
		line3.setScaleCenter(4, 2);
		mMainScene.attachChild(line3);
		
		mFirework = new AnimatedSprite(-300, 430, mFireworkTR);
		mMainScene.attachChild(mFirework);
		
		// Runs every frame: grows the active line while a build touch is held, and checks the
		// weapon and the walking ninja against the enemy.
		mMainScene.registerUpdateHandler(new IUpdateHandler() {
			// Restores the same defaults as unload when the scene's update handlers are reset.
			public void reset() {
				scale1 = 1;
				scale2 = 1;
				scale3 = 1;
				isTouchedFlag = false;
				isRotationFlag = false;
				allowTouching = true;
				groundNo = 1;
				mAllowShot = false;
				touchHeld = false;
			}

			public void onUpdate(float pSecondsElapsed) {
				if (isTouchedFlag) {
					// Growth stops once the release sets isRotationFlag and clears allowTouching,
					// so the line keeps its scale at release. Scale is applied before it is
					// raised, so after n frames scaleY is 1 + 3(n - 1); with n = 21 it is 61 and
					// the line is 122 px.
					if (!isRotationFlag && allowTouching) {
						
						if(groundNo==1){
							line1.setScaleY(scale1);
							// Keeps NinjaBuilding standing on top of the growing line. The line is
							// 2 px tall and grows upward from y 720 about its bottom scale center.
							// Scale rises by 3 per frame, so the bridge gains 6 px per frame.
							NinjaBuilding.setPosition(107, 720 - line1.getHeight()* line1.getScaleY() - NinjaBuilding.getHeight());
							VisibleNinja(false, false, true, false, false);
							scale1+=3;
						}
						else if(groundNo==2){
							line2.setScaleY(scale2);
							NinjaBuilding.setPosition(107, 720 - line2.getHeight()* line2.getScaleY() - NinjaBuilding.getHeight());
							VisibleNinja(false, false, true, false, false);
							scale2+=3;
						}
						else if(groundNo==3){	
							line3.setScaleY(scale3);
							NinjaBuilding.setPosition(107, 720 - line3.getHeight()* line3.getScaleY() - NinjaBuilding.getHeight());
							VisibleNinja(false, false, true, false, false);
							scale3+=3;
						}					
					}
				}
				// On a hit the enemy and weapon move off screen and hide; the score rises only if
				// both were visible, so an overlap between hidden sprites adds nothing.
				if (mWeapon.collidesWith(Enemy)) {
					PlusOneText.setPosition(Enemy.getX()+20, Enemy.getY()-40);
					PlusOneText.setVisible(true);
					mEnemySound.play();
					mBoom.setPosition(Enemy.getX(), Enemy.getY());
					mBoom.animate(175, 0);
					Enemy.setPosition(-200, Enemy.getY());
					mWeapon.setPosition(-300, mWeapon.getY());
					if(Enemy.isVisible() && mWeapon.isVisible()){
						iCount +=1;//Added Score
						scoreText.setText(""+iCount);
					}
					Enemy.setVisible(false);
					mWeapon.setVisible(false);
				}
				if (NinjaWalking.collidesWith(Enemy)) {
					// The following call hides NinjaWalking, so later frames that still overlap
					// skip this block. The knockback and game over start only once.
					if(NinjaWalking.isVisible() && Enemy.isVisible()){
						VisibleNinja(false, true, false, false, true);
						mSwordSound.play();
						mNinjaSound.play();
						
						// NinjaHit slides from the walking ninja's x to just past the left edge in
						// 0.5 s, and GameOver switches scenes when it arrives.
						MoveXModifier modCollides = new MoveXModifier(0.5f,  NinjaWalking.getX(), -NinjaHit.getWidth()) {
							@Override
							protected void onModifierFinished(IEntity pItem) {
								GameOver(context);
							}
						};
						NinjaHit.registerEntityModifier(modCollides);
					}
					
				}
			}
		});
		
		mMainScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// This check runs first, so a press while building is allowed clears mAllowShot
				// and the shot check below does not fire. Throws happen only after release, while
				// allowTouching is false.
				if (pSceneTouchEvent.isActionDown() && !isRotationFlag && allowTouching ) {
					isTouchedFlag = true;
					mAllowShot = false;
					touchHeld = true;
				}
				if (pSceneTouchEvent.isActionDown()&& mAllowShot) {
					touchX = (int) pSceneTouchEvent.getX();
					touchY = (int) pSceneTouchEvent.getY();
					shoot();
				}

				// Only a release while building is allowed starts the rotation, and it clears
				// allowTouching so no second rotation starts until runningGround restores it.
				if (pSceneTouchEvent.isActionUp() && !isRotationFlag && allowTouching) {
					if(touchHeld){
						touchHeld=false;
						isTouchedFlag = false;
						isRotationFlag = true;
						allowTouching= false;
						if(groundNo==1){
							mRotate(line1,  context);
						}
						else if(groundNo==2){
							mRotate(line2,  context);
						}
						else if(groundNo==3){
							mRotate(line3,  context);
						}
					}
					else{
						touchHeld=true;
					}
				}
				// Any touch hides the instructions.
				if (MessageText.isVisible() ) {
					MessageText.setVisible(false);
				}
				return true;
			}
		});

		return mMainScene;
	}

	/**
	 * Sets the play flags back to their starting values; the sprites and score are left for run to
	 * replace.
	 */
	public static void unload() {
		scale1 = 1;
		scale2 = 1;
		scale3 = 1;
		isTouchedFlag = false;
		isRotationFlag = false;
		allowTouching = true;
		groundNo = 1;
		mAllowShot = false;
		touchHeld = false;
	}
	
	/**
	 * Starts the crossing after release: hides the builder, shows the tumbling ninja and the
	 * enemy, allows one throw and lays lnNo flat.
	 */
	private static void mRotate(final Rectangle lnNo,final Context context) {
		
		VisibleNinja(false, false, false, true, true);
		mAllowShot= true;
		EnemyFlying();
		
		
		NinjaTumbling.setPosition(NinjaBuilding.getX(), NinjaBuilding.getY());
		// NinjaTumbling ends with its right side at the bridge tip and its feet on y 720.
		MoveModifier faceFall = new MoveModifier(0.5f, NinjaBuilding.getX(), lnNo.getX()
				+ lnNo.getHeightScaled() + 4 - NinjaTumbling.getWidth(), NinjaBuilding.getY(),
				720 - NinjaTumbling.getHeight()) {
			// After the 0.5 s fall, groundNo picks the target: line1 goes to ground2, line2 to
			// ground3, and line3 back to ground1.
			protected void onModifierFinished(IEntity pItem) {
				if(groundNo==1){
					faceMoving(context, line1, ground2);
				}
				else if(groundNo==2){
					faceMoving(context, line2, ground3);
				}
				else if(groundNo==3){
					faceMoving(context, line3, ground1);
				}
			}
		};
		NinjaTumbling.registerEntityModifier(faceFall);

		// Loops the 0.5 s full turn with no count, so the tumbling ninja keeps spinning.
		RotationModifier spin = new RotationModifier(0.5f, 0, 360);
		NinjaTumbling.registerEntityModifier(new LoopEntityModifier(spin));
		
		// Turns the line from 0 to 90 degrees about its bottom-right corner in 0.25 s, so it falls
		// clockwise and lies flat to the right with its tip at getX() + heightScaled + 4. With
		// line1 at x 116 and scale 61, the tip is at 116 + 122 + 4 = 242.
		RotationAtModifier rotation1 = new RotationAtModifier(0.25f, 0, 90, 4,2) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mStickSound.play();
				// Only a tip strictly inside redPoint's 10 px span earns the bonus; the score text
				// picks it up the next time runningGround writes iCount.
				if((lnNo.getX() + lnNo.getHeightScaled() + 4) > redPoint.getX() && (lnNo.getX() + lnNo.getHeightScaled() + 4) < (redPoint.getX() + redPoint.getWidth())){
					iCount +=1;//Added Score
					
					PlusOneText.setPosition(redPoint.getX()-10, 600);				
					PlusOneText.setVisible(true);
					mFirework.setVisible(true);
					mFirework.setPosition(redPoint.getX()-(102), 480);
					mFirework.animate(200);
					mStarSound.play();
					
				}
			}
		};
		lnNo.registerEntityModifier(rotation1);
		
	}

	/**
	 * Decides the crossing once the tumble lands: checkPoint1 is the tip of the flat line, and
	 * checkPoint2 and checkPoint3 are the target ground's left and right edges.
	 */
	private static void faceMoving(final Context context,final Rectangle lnNo,final Rectangle grdNo) {
		
		float checkPoint1 = lnNo.getX() + lnNo.getHeightScaled() + 4;				
		float checkPoint2 = grdNo.getX();
		float checkPoint3 = grdNo.getX() + grdNo.getWidth();
		
		// On a miss the line keeps turning to 180 degrees, NinjaTumbling drops off the bottom, and
		// game over follows one second later.
		if ((checkPoint1 < checkPoint2) || (checkPoint1 > checkPoint3)) {
			VisibleNinja(false, false, false, true, true);
			mFellSound.play();
			// Continues the same pivot from 90 to 180 degrees, so the line swings down.
			RotationAtModifier rotation1 = new RotationAtModifier(0.25f, 90, 180, 4,2);
			lnNo.registerEntityModifier(rotation1);
			
			// Drops the tumbling ninja to 500 px below the view height in 0.5 s.
			MoveYModifier faceFall = new MoveYModifier(0.5f, NinjaTumbling.getY(),
					CAMERA_HEIGHT + 500) {
				protected void onModifierFinished(IEntity pItem) {
					mMainScene.registerUpdateHandler(new TimerHandler(1,new ITimerCallback() {
						public void onTimePassed(final TimerHandler pTimerHandler) {
							pTimerHandler.reset();
							// Removing the timer keeps GameOver from firing again each
							// second.
							mMainScene.unregisterUpdateHandler(pTimerHandler);
							GameOver(context);
						}
					}));
				}
			};
			NinjaTumbling.registerEntityModifier(faceFall);
		} else {
			
			// NinjaWalking walks from the tip, less its own width, to stand at the target ground's
			// far edge.
			MoveXModifier faceMov = new MoveXModifier(0.5f,checkPoint1 - 4- NinjaWalking.getWidth(), checkPoint3 - NinjaWalking.getWidth()) {
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					VisibleNinja(true, false, false, false, false);
				}
				// The crossed line's scale goes back to 1, runningGround shifts the roles so the
				// ground just reached becomes the start, and groundNo advances, wrapping from 3 to
				// 1.
				protected void onModifierFinished(IEntity pItem) {
					mFirework.setVisible(false);
					// Arguments run start, target, incoming: ground1, ground2, ground3 for the
					// first crossing, then each shifted by one.
					if (grdNo == ground2) {
						scale1= 1;
						runningGround(ground1,ground2,ground3,line1,line2,line3,moveGround2);
						groundNo+=1;					
					} else if (grdNo == ground3) {
						scale2= 1;
						runningGround(ground2,ground3,ground1,line2,line3,line1,moveGround2);
						groundNo+=1;
					} else if (grdNo == ground1) {
						scale3= 1;
						runningGround(ground3,ground1,ground2,line3,line1,line2,moveGround2);
						groundNo = 1;
					}					
					super.onModifierFinished(pItem);
				}
			};
			NinjaWalking.registerEntityModifier(faceMov);

		}
	}
	
	/**
	 * Scrolls the world after a crossing: gr1 is the ground left behind, gr2 the one just reached
	 * and gr3 the spare that returns as the next target, with ln1 to ln3 as their lines. The
	 * moveGround parameter is not read.
	 */
	private static void runningGround(Rectangle gr1,Rectangle gr2,final Rectangle gr3,Rectangle ln1,final Rectangle ln2,Rectangle ln3, float moveGround) {
		
		// Example: a target at x 300 and 60 wide gives a shift of 300 + 60 - 120 = 240, so gr1
		// moves from 0 to -240 and gr2 to 120 - 60 = 60, with its right edge at 120.
		moveGround2 = gr2.getX()  + gr2.getWidth() - 120 ;
		moveGround1 = gr1.getX()   - moveGround2 ;
		moveGround3 = gr3.getX()   - moveGround2 ;
		moveGround4 = ln1.getX() - moveGround2;
		moveGround5 = ln2.getX() - moveGround2;
		moveGround6 = ln3.getX() - moveGround2;
		// Each successful crossing scores 1 and writes the total, which also shows any redPoint
		// bonus added in mRotate.
		iCount +=1;//Added Score
		scoreText.setText(""+iCount);
		redPoint.setVisible(false);

		MoveXModifier mod1 = new MoveXModifier(0.5f, gr1.getX(),  moveGround1);
		gr1.registerEntityModifier(mod1);
		MoveXModifier mod2 = new MoveXModifier(0.5f, gr2.getX(), 120 - gr2.getWidth());
		gr2.registerEntityModifier(mod2);
		// Once gr3 has scrolled with the rest, it gets a new width from 10 to 120 and slides in
		// from the right edge to a random x from 140 to 400.
		MoveXModifier mod3 = new MoveXModifier(0.5f, gr3.getX(), moveGround3) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				gr3.setWidth(MathUtils.random(10, 120));
				MoveXModifier mod31 = new MoveXModifier(0.5f, CAMERA_WIDTH,  MathUtils.random(140, 400)) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						// ln2 belongs to the ground now under the ninja; resetting it to an
						// upright 1x stub at x 116 makes it the next bridge, since groundNo
						// already points at it.
						ln2.setScaleY(1);
						ln2.setRotation(0);
						ln2.setPosition(116, 718);
						
						// maxRedX subtracts the marker's 10 px width so the whole marker lies on
						// gr3; with gr3 at x 200 and 80 wide, x is drawn from 200 to 270.
						float minRedX = gr3.getX();
						float maxRedX = gr3.getX() + (gr3.getWidth() -10);
						redPoint.setVisible(true);
						redPoint.setPosition(MathUtils.random(minRedX, maxRedX), 720);
						mRunningGroundSound.play();
						// Touching and building come back only here, after the scroll and the new
						// ground's slide, about 1 s after runningGround starts.
						isRotationFlag = false;
						allowTouching= true;
						mAllowShot= false;
						PlusOneText.setVisible(false);
						super.onModifierFinished(pItem);
					}
				};
				gr3.registerEntityModifier(mod31);
				
				super.onModifierFinished(pItem);
			}
		};
		gr3.registerEntityModifier(mod3);
		
		MoveXModifier mod4 = new MoveXModifier(0.5f, 120, moveGround4);
		ln1.registerEntityModifier(mod4);
		MoveXModifier mod5 = new MoveXModifier(0.5f, ln2.getX(), moveGround5);
		ln2.registerEntityModifier(mod5);
		MoveXModifier mod6 = new MoveXModifier(0.5f, ln3.getX(), moveGround6);
		ln3.registerEntityModifier(mod6);
		
		// Puts the walking ninja's right edge at x 116, next to the new line stub on the reached
		// ground.
		MoveXModifier mod7 = new MoveXModifier(0.5f,  NinjaWalking.getX(), 120
				- NinjaWalking.getWidth() - 4);
		NinjaWalking.registerEntityModifier(mod7);
		BackgroundMoving();
	}
	
	
	/**
	 * Sets the visibility of the four ninja sprites from the first four flags.
	 */
	static void VisibleNinja(boolean walking, boolean hit, boolean building,boolean tumbling, boolean enemy) {
		// Each call in this scene passes exactly one true among the first four flags, so only one
		// ninja pose shows at a time.
		NinjaWalking.setVisible(walking);
		NinjaHit.setVisible(hit);
		NinjaBuilding.setVisible(building);
		NinjaTumbling.setVisible(tumbling);
	}
	
	/**
	 * Relaunches the enemy only once it is fully past the left edge, where a finished flight
	 * leaves it; otherwise the enemy is just shown and keeps its current flight.
	 */
	private static void EnemyFlying(){
		Enemy.setVisible(true);
		if(Enemy.getX() <= -Enemy.getWidth()){		
			MoveModifier flight;
			// Crosses from the right edge to just off the left in 1.5 s, starting and ending at
			// random heights that keep the whole sprite inside the view height.
			flight = new MoveModifier(1.5f,CAMERA_WIDTH, -Enemy.getWidth(),MathUtils.random(0.0F, CAMERA_HEIGHT - Enemy.getHeight()), MathUtils.random(0.0F, CAMERA_HEIGHT - Enemy.getHeight()));
			Enemy.registerEntityModifier(flight);
		}
	}
	
	/**
	 * Throws the weapon from the visible ninja's centre toward the tap and on to the screen edge
	 * at a fixed speed.
	 */
	private static void shoot() {
		if (!mWeapon.isVisible()) {
			mWeapon.setVisible(true);
		}
		mArrowSound.play();
		
		AnimatedSprite  mNinja;
		if(NinjaWalking.isVisible()){
			mNinja = NinjaWalking;
		}
		else{
			mNinja = NinjaTumbling;
		}
		
		// The direction runs from the ninja's top-left corner to the tap. A tap level with it
		// gives offY 0, so ratio becomes infinite and realY below equals the ninja's y, giving a
		// horizontal throw.
		int offX = (int) (touchX - mNinja.getX());
	    int offY = (int) (touchY - mNinja.getY());
	    float ratio = (float) offX / offY;
	    
		// The end x is just off the left edge for a tap left of the ninja, otherwise the right
		// edge; realY follows the same line.
		int realX;
        if(touchX < mNinja.getX()) {
            realX = (int) -mWeapon.getWidth();
        } else {
            realX = CAMERA_WIDTH;
        }
        
        // Example with a right edge at 480: a ninja at (100, 600) and a tap at (300, 400) give
        // ratio -1 and realY = 380 / -1 + 600 = 220, inside the view, so the weapon ends at (480,
        // 220).
        int realY = (int) ((realX - mNinja.getX()) / ratio + mNinja.getY());
        
        // If the line leaves through the top or bottom first, the end point moves to where it
        // meets that edge.
        if(realY < -mWeapon.getHeight()) {
            realX = (int) (-mNinja.getY() * (realX - mNinja.getX()) / (realY - mNinja.getY()) + mNinja.getX());
            realY = (int) -mWeapon.getHeight();
        } else if(realY > CAMERA_HEIGHT) {
            realX = (int) ((CAMERA_HEIGHT - mNinja.getY()) * (realX - mNinja.getX()) / (realY - mNinja.getY()) + mNinja.getX());
            realY = CAMERA_HEIGHT;
        }
        
        int offRealX = (int) (realX - mNinja.getX());
        int offRealY = (int) (realY - mNinja.getY());
        float length = (float) Math.sqrt((offRealX * offRealX) + (offRealY * offRealY));
        // Duration is distance over 1920 px per second, so near and far throws move at the same
        // speed.
        float velocity = 1920f;
        float realMoveDuration = length / velocity;
        MoveModifier mod;
        mod = new MoveModifier(realMoveDuration, mNinja.getX() + mNinja.getWidth() / 2, realX, mNinja.getY() + mNinja.getHeight() / 2, realY) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
            	// A finished throw parks the weapon off screen at x -300 so it can no longer touch
            	// the enemy.
            	mWeapon.setPosition(-300, mWeapon.getY());
                super.onModifierFinished(pItem);
            }
        };
        mWeapon.registerEntityModifier(mod);
        // Allows one throw per bridge; mRotate grants the next.
        mAllowShot= false;
    }
	
	/**
	 * Saves the run's score, raises the stored best when it is beaten, and switches to the game
	 * over scene after commit has written the values.
	 */
	static void GameOver(Context context){
		SharedPreferences.Editor editor = GameActivity.pref.edit();
		// Only a score strictly above the stored best replaces iMaxCount; a missing key counts as
		// 0.
		if(iCount > GameActivity.pref.getInt("iMaxCount", 0) ){
			editor.putInt("iCount",iCount);
			editor.putInt("iMaxCount",iCount);
		}
		else{
			editor.putInt("iCount",iCount);
		}
		editor.commit();
		SceneManager.setScene(GameOverScene.run(context));
	}
	
	/**
	 * Scrolls both landscape copies 50 px left over 1 s per crossing. When one copy's x is in
	 * (-50, 0], the other is first moved to its right end with 1 px of overlap, so the next scroll
	 * leaves no gap.
	 */
	private static void BackgroundMoving(){
		if(mLandscape02.getX()>-50 && mLandscape02.getX() <=0){ mLandscape01.setPosition(mLandscape02.getX()+mLandscape02.getWidth()-1, mLandscape02.getY()); }
		if(mLandscape01.getX()>-50 && mLandscape01.getX() <=0){ mLandscape02.setPosition(mLandscape01.getX()+mLandscape01.getWidth()-1, mLandscape01.getY()); }
		
		MoveXModifier modBackground1 = new MoveXModifier(1f, mLandscape01.getX(), mLandscape01.getX()-50);
		mLandscape01.registerEntityModifier(modBackground1);
		MoveXModifier modBackground2 = new MoveXModifier(1f, mLandscape02.getX(), mLandscape02.getX()-50);
		mLandscape02.registerEntityModifier(modBackground2);
	}
	
}
