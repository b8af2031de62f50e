// Stand-in for AndEngine GLES1's timed modifiers, which no registry serves: moves a value linearly
// from its start to its end over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends BaseEntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	protected boolean onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.onSetValue(pItem, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	protected void onManagedReset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
