// Stand-in for AndEngine GLES1's TextureOptions, which no registry serves: nothing is filtered
// here, so the options only name themselves.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
