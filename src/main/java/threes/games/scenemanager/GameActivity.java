/*
 * Hosts the game. It loads the splash resources and scene through AndEngine's lifecycle, puts the
 * render surface and a bottom banner ad in one layout, and sends the back key either to the menu
 * or to ending the process. Ad and preference state lives in static fields, so scene classes can
 * call the static show, hide and interstitial methods from engine threads. Those methods only post
 * runnables to handlers, and the runnables are what touch the views.
 */
package threes.games.scenemanager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import threes.games.shurikenninja.MenuScene;
import threes.games.shurikenninja.SplashScene;

public class GameActivity extends BaseGame {

	static AdRequest adRequest;
	public static AdView adView;
	private static InterstitialAd interstitialAd;

	public static SharedPreferences pref;

	/**
	 * True while the menu is showing. onKeyDown reads it to choose between returning to the menu
	 * and ending the process, and GameOverScene sets it false before leaving for the play or about
	 * scene.
	 */
	public static boolean mMenuSceneRun = true;

	/**
	 * Both handlers are built when the class initializes, the main thread when the framework
	 * creates the activity, so posting to them moves view and ad calls off engine threads.
	 */
	static final Handler adsHandler = new Handler();
	static final Handler adsInterstitialHandler = new Handler();

	public static Runnable hideAdsRunnable = new Runnable() {
		@Override
		public void run() {
			adView.setVisibility(View.GONE);
		}
	};
	static final Runnable showAdsRunnable = new Runnable() {
		@Override
		public void run() {
			adView.setVisibility(View.VISIBLE);

		}
	};

	static final Runnable loadInterstitialRunnable = new Runnable() {
		@Override
		public void run() {
			// interstitialAd and adRequest are set only by setUpInterstitial in onLoadScene; posting
			// these runnables before then dereferences null.
			interstitialAd.loadAd(adRequest);

		}
	};

	static final Runnable showInterstitialRunnable = new Runnable() {
		@Override
		public void run() {
			// Showing only after a finished load means a call with nothing ready does nothing, and
			// nothing is retried here.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}

		}
	};

	@Override
	public void onLoadResources() {

		SceneManager.init(this);
		SplashScene.load(this);
		
	}

	@Override
	public Scene onLoadScene() {

		// GameOverScene reads scores and the music setting through pref, so it has to be assigned
		// before any scene that uses it runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		pref = this.getSharedPreferences("Data", MODE_PRIVATE);

		// Set up the interstitial ad
		this.setUpInterstitial();
		
		return SplashScene.run(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();

		// Pause game
		MenuScene.PauseGame();

	}

	@Override
	protected synchronized void onResume() {
		super.onResume();

		System.gc();
		this.mEngine.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Outside the menu, back builds a fresh menu scene and switches to it; on the menu it
			// ends the whole process.
			if (!mMenuSceneRun) {

				// Menu Scene
				SceneManager.setScene(MenuScene
						.run(GameActivity.this));

			} else {

				System.exit(0);
			}

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			System.exit(0);

		}

		return false;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {

		// Khởi tạo
		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);

		// Load quảng cáo Banner
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.LEFT);

		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		// END Load quảng cáo Banner

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// mEngine is already set at this point because AndEngine calls onLoadEngine before
		// onSetContentView.
		mRenderSurfaceView.setRenderer(mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Because it is added after the surface, the banner draws above the game in the
		// bottom-left corner.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	public static void hideAdvertisement() {
		adsHandler.post(hideAdsRunnable);
	}

	public static void showAdvertisement() {
		adsHandler.post(showAdsRunnable);
	}

	protected void setUpInterstitial() {

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad listener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Loading the next interstitial as soon as one closes keeps one ready for the
				// following displayInterstitial call.
				interstitialAd.loadAd(adRequest);
				// Resume game
				MenuScene.ResumeGame();

			}
		});

		// Create ad request.
		adRequest = new AdRequest.Builder().build();

	}

	public static void loadInterstitial() {
		adsInterstitialHandler.post(loadInterstitialRunnable);
	}

	public static void displayInterstitial() {
		adsInterstitialHandler.post(showInterstitialRunnable);
	}

}
