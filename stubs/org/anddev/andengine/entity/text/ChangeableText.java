// Stand-in for AndEngine GLES1's ChangeableText, which no registry serves: a Text whose string
// can be replaced, within the number of characters its buffer reserves.
package org.anddev.andengine.entity.text;

import java.nio.BufferOverflowException;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {

	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, HorizontalAlign.CENTER);
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public void setText(final String pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new BufferOverflowException();
		}
		this.updateText(pText);
	}
}
