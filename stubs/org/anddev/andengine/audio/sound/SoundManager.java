// Stand-in for AndEngine GLES1's SoundManager, which no registry serves: there is no audio device
// to manage.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
