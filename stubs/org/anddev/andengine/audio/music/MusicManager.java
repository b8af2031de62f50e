// Stand-in for AndEngine GLES1's MusicManager, which no registry serves: there is no audio device
// to manage.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
