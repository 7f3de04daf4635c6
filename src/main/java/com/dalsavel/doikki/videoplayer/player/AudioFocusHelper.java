/*
 * Each player view gets a helper that holds it only weakly, so once the view is gone every call
 * does nothing. requestFocus records the helper in a static slot before asking the system for
 * lasting music focus, and the static clear later abandons focus through that same slot. Focus
 * changes then pause, duck or resume the view. mPausedForLoss remembers whether the pause came
 * from a focus loss, so a regained focus restarts only what the helper itself stopped.
 */
package com.dalsavel.doikki.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.view.IPlayerView;

import java.lang.ref.WeakReference;

/**
 * Audio focus for a player view: it pauses while another app has the sound, plays quieter while
 * it may only duck, and plays on when the focus comes back. A muted player asks for no focus.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * The helper that asked for the focus last, which clear gives up.
     */
    private static AudioFocusHelper sFocused;

    private final WeakReference<IPlayerView> mPlayerView;
    private final AudioManager mAudioManager;
    /**
     * Set when a focus loss paused a playing view. Only then does a gain restart playback, so a
     * video the user had paused stays paused.
     */
    private boolean mPausedForLoss;

    public AudioFocusHelper(IPlayerView playerView) {
        mPlayerView = new WeakReference<>(playerView);
        mAudioManager = (AudioManager) MetaApp.mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        IPlayerView playerView = mPlayerView.get();
        if (playerView == null || playerView.isMyMute()) {
            return;
        }
        sFocused = this;
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Gives up the focus the last helper asked for.
     */
    public static void clear() {
        if (sFocused != null) {
            sFocused.mAudioManager.abandonAudioFocus(sFocused);
            sFocused = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        IPlayerView playerView = mPlayerView.get();
        if (playerView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                if (mPausedForLoss && !playerView.isMyPlaying()) {
                    playerView.onMyStart();
                }
                // Cleared on every gain, and the volume goes back to full, which undoes an earlier
                // duck to 0.1.
                mPausedForLoss = false;
                playerView.setMyVolume(1f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Only a playing view is paused and flagged. A view that was already paused leaves
                // the flag false, so a later gain leaves it alone.
                if (playerView.isMyPlaying()) {
                    mPausedForLoss = true;
                    playerView.onMyPause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking only lowers the volume and leaves the flag untouched, so a later gain
                // restores full volume without restarting.
                playerView.setMyVolume(0.1f);
                break;
            default:
                break;
        }
    }
}
