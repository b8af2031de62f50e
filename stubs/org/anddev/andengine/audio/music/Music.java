// Stand-in for AndEngine GLES1's Music, which no registry serves: keeps its playing state; there
// is no audio device.
package org.anddev.andengine.audio.music;

public class Music {

	private boolean mPlaying, mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
