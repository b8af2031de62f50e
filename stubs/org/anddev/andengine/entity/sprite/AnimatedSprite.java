// Stand-in for AndEngine GLES1's AnimatedSprite, which no registry serves: a sprite one tile in
// size that steps through its tiles, for ever or a given number of times.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {

	private static final int LOOP_FOREVER = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private float mFrameSeconds, mSecondsElapsed;
	private int mLoopsLeft;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, LOOP_FOREVER);
	}

	/** Plays the tiles pLoopCount + 1 times, then stops on the last one. */
	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mLoopsLeft = pLoopCount;
		this.mCurrentTileIndex = 0;
		this.mSecondsElapsed = 0;
		this.mAnimationRunning = true;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		while (this.mAnimationRunning && this.mSecondsElapsed >= this.mFrameSeconds) {
			this.mSecondsElapsed -= this.mFrameSeconds;
			if (this.mCurrentTileIndex < this.mTileCount - 1) {
				this.mCurrentTileIndex++;
			} else if (this.mLoopsLeft == 0) {
				this.mAnimationRunning = false;
			} else {
				if (this.mLoopsLeft != LOOP_FOREVER) {
					this.mLoopsLeft--;
				}
				this.mCurrentTileIndex = 0;
			}
		}
	}
}
