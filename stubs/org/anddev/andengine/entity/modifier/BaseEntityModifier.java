// Stand-in for AndEngine GLES1's modifier base, which no registry serves: tells
// onModifierStarted on the first update and onModifierFinished once at the end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class BaseEntityModifier implements IEntityModifier {

	private boolean mStarted, mFinished;

	@Override
	public final void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		if (this.onManagedUpdate(pSecondsElapsed, pItem)) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		this.onManagedReset();
	}

	/** Returns true once the modifier is done. */
	protected abstract boolean onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected abstract void onManagedReset();

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
