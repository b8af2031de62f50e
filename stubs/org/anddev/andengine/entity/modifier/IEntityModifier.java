// Stand-in for AndEngine GLES1's IEntityModifier, which no registry serves.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {

	void onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();
}
