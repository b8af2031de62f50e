/*
 * Sets up the AndEngine engine with a camera fixed at 1000 units tall and a width scaled to the
 * display's aspect ratio. Both sizes are published in static fields so scenes can lay themselves
 * out against them.
 */
package threes.games.scenemanager;

import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseGame extends BaseGameActivity {

	private Camera mCamera;

	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;

	@Override
	public Engine onLoadEngine() {

		 float HEIGHT = 1000;
		 float WIDTH;	
		
		// Fixed camera height, width follows the screen's aspect ratio
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		float metricsWidth = dm.widthPixels;

		float metricsHeight = dm.heightPixels;

		float ratio = metricsWidth / metricsHeight;

		// For a 1080x1920 portrait display the ratio is 0.5625, so the width rounds to 563;
		// RatioResolutionPolicy then keeps that shape on screen.
		WIDTH = Math.round(ratio * HEIGHT);
		
		CAMERA_WIDTH = (int) WIDTH;
		CAMERA_HEIGHT = (int) HEIGHT;

		mCamera = new BoundCamera(0, 0, WIDTH, HEIGHT);

		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(WIDTH,
						HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true));

	}
	
	@Override
	public void onLoadComplete() {

	}

}
