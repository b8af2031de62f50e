// Stand-in for AndEngine GLES1's Sound, which no registry serves: there is no audio device, so
// playing it only counts.
package org.anddev.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}
}
