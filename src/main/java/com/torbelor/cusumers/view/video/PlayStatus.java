/*
 * Lists seven play states numbered 1 to 7. The IntDef lets lint check that annotated ints hold
 * only these values.
 */
package com.torbelor.cusumers.view.video;

import android.support.annotation.IntDef;

@IntDef({
        PlayStatus.NONE, PlayStatus.BUFFERING,
        PlayStatus.PLAYING, PlayStatus.PAUSED,
        PlayStatus.STOPPED, PlayStatus.ERROR,
        PlayStatus.COMPLETE})
public @interface PlayStatus {
    // Values start at 1, so an int left at its default 0 is not a valid state.
    int NONE = 1;
    int BUFFERING = 2;
    int PLAYING = 3;
    int PAUSED = 4;
    int STOPPED = 5;
    int ERROR = 6;
    int COMPLETE = 7;
}
