package threes.games.scenemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import threes.games.shurikenninja.MenuScene;

/** Drives the game as a player would: launched as Android launches it, then touches and time. */
public class Game {

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	/** The frame GameActivity lays out: the render surface, then the banner. */
	public final FrameLayout frame;
	public final View surface;

	/** Launches the manifest's launcher activity; the splash shows until time passes. */
	@SuppressWarnings("unchecked")
	public Game() throws ClassNotFoundException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("threes.games.ninjaschool");
		Class<GameActivity> launcher = (Class<GameActivity>) Class.forName(launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(launcher, launch).setup();
		activity = controller.get();
		frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		surface = frame.getChildAt(0);
	}

	/** The game's "Data" preferences, as stored. */
	public static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
	}

	/** Reads a static field of the game's own classes, private ones included. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Class<?> owner, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(null);
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** One frame of the engine's loop. */
	public void frame() {
		run(0.016);
	}

	/** Touches at a point in camera units. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * surface.getWidth() / BaseGame.CAMERA_WIDTH,
				y * surface.getHeight() / BaseGame.CAMERA_HEIGHT, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Entity entity) {
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	/** From the menu or the game-over scene: taps Play, lets a bridge fall short, waits for the game over. */
	public void playAndFall() {
		tap(MenuScene.mPlayIcon);
		run(0.6);
		touch(MotionEvent.ACTION_DOWN, 300, 900);
		frame();
		touch(MotionEvent.ACTION_UP, 300, 900);
		run(2.6);
	}
}
