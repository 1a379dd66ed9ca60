/*
 * Declares the controls a video player exposes (play, pause, resume, seek, stop, duration, volume,
 * source path and playback-control toggles) plus a nested callback interface for play, pause,
 * resume, completion and error events.
 */
package com.ralnoza.mea.ima_ads;

public interface VideoPlayer {

    void play();

    void pause();

    int getCurrentPosition();

    void seekTo(int pos);

    int getDuration();

    void resume();

    void stopPlayback();

    int getVolume();

    void setVideoPath(String path);

    void enablePlaybackControls(int flags);

    void disablePlaybackControls();

    void addPlayerCallback(PlayerCallback playerCallback);

    void removePlayerCallback(PlayerCallback playerCallback);

    public interface PlayerCallback {

        void onPlay();

        void onPause();

        void onResume();

        void onComplete();

        void onError();
    }
}
