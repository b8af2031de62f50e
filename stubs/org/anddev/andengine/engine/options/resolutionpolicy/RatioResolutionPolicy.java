// Stand-in for AndEngine GLES1's RatioResolutionPolicy, which no registry serves. Nothing is
// rendered, so the surface simply fills its parent and the ratio is not kept.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
