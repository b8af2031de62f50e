// Stand-in for AndEngine GLES1's HorizontalAlign, which no registry serves.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	CENTER
}
