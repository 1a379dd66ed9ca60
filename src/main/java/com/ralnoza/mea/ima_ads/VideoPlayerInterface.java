package com.ralnoza.mea.ima_ads;

/**
 * Abstraction over a video player so ad playback can drive it through play, pause, seek and
 * callback registration without depending on a concrete player class.
 */
public interface VideoPlayerInterface {

    /**
     * Set the video path of the video you need to play
     * @param videoSrc Url or path of the playing {@link String}
     */
    void setVideoPath(String videoSrc);

    /**
     * Play the video.
     */
    void play();

    /**
     * Pause the video
     */
    void pause();

    /**
     * Resume the video if video is paused.
     */
    void resume();

    /**
     * Stop the video player.
     */
    void stopPlayback();

    /**
     * Add your video player callbacks to here
     * @param callback {@link VideoPlayerInterface.PlayerCallback} you need to overrite to get the video player callbacks
     */
    void addPlayerCallback(VideoPlayerInterface.PlayerCallback callback);

    /**
     * Remove your custom player callback
     * @param callback {@link VideoPlayerInterface.PlayerCallback} you need to remove from video player callbacks table
     */
    void removePlayerCallback(VideoPlayerInterface.PlayerCallback callback);

    /**
     * Disables the current media controller for playback controls.
     */
    void disablePlaybackControls();

    /**
     * Enables the current media controller for playback controls.
     */
    void enablePlaybackControls(int enableMask);

    /**
     * Get the duration of your video
     */
    int getDuration();

    /**
     * Get the current position of your video
     * @return Current play duration
     */
    int getCurrentPosition();

    /**
     * Set the position of your playback for seek
     * @param msec The position in millisecond you need to seek to
     */
    void seekTo(int msec);

    /**
     * Get the current system volume
     * @return Current system volume
     */
    int getVolume();

    /**
     * Register this callbacks to get from video player callbacks
     */
    interface PlayerCallback {
        /**
         * Callbacks carry no arguments, so a listener that needs position or duration must read
         * them back from the player.
         */
        void onPlay();
        void onPause();
        void onResume();
        void onComplete();
        void onError();
    }
}
