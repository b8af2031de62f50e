// Stand-in for AndEngine GLES1's BoundCamera, which no registry serves: nothing scrolls here, so
// it is a plain Camera.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
