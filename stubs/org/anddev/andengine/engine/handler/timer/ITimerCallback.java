// Stand-in for AndEngine GLES1's ITimerCallback, which no registry serves.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
