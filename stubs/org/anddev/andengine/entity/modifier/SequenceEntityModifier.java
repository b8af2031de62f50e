// Stand-in for AndEngine GLES1's SequenceEntityModifier, which no registry serves: runs its parts
// one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		// An empty list is accepted here and only fails at the first update, whereas AndEngine's
		// constructor throws IllegalArgumentException.
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected boolean onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
		current.onUpdate(pSecondsElapsed, pItem);
		if (current.isFinished()) {
			this.mCurrentIndex++;
		}
		return this.mCurrentIndex == this.mEntityModifiers.length;
	}

	@Override
	protected void onManagedReset() {
		this.mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
