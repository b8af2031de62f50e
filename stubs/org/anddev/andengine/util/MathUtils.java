// Stand-in for AndEngine GLES1's MathUtils, which no registry serves: random numbers in a range.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {

	private static final Random RANDOM = new Random();

	/** Both ends included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
