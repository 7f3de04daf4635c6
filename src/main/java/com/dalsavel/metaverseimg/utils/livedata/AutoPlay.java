/*
 * Mutable holder for one int auto-play state, which starts at 0.
 */
package com.dalsavel.metaverseimg.utils.livedata;

public class AutoPlay {

    private int autoPlayState = 0;

    public int getAutoPlayState() {
        return autoPlayState;
    }

    public void setAutoPlayState(int autoPlayState) {
        this.autoPlayState = autoPlayState;
    }
}
