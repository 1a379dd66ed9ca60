package fi.solnotec.orion360.sdk.pro.texture;

import android.net.Uri;
import android.view.Surface;

/**
 * VideoPlayer interface to implement different types of video players.
 */
public interface VideoPlayer {

    // Returns the current playback position in milliseconds.
    long getCurrentPosition();

    // Returns the duration of the file.
    long getDuration();

    // Returns a boolean telling if the video is looping or not
    boolean isLooping();

    // Returns the audio session ID
    int getAudioSessionId();

    // Returns the buffering percentage
    int getBufferPercentage();

    // Return true if this player is released
    boolean isReleased();

    /**
     * Set video source listener.
     */
    void setListener(OrionVideoTexture.Listener listener);

    /**
     * Set video source uri.
     * @param sourceURI Video source uri.
     */
    void setSourceURI(Uri sourceURI);

    /**
     * Set video source uri and seek position where to start the playback.
     * @param sourceURI Video source uri.
     * @param seekPosition position to start the video when the video source is set.
     */
    void setSourceURI(Uri sourceURI, long seekPosition);

    /**
     * Set target playback state.
     * @param playbackState target playback state.
     */
    void setTargetPlaybackState(OrionTexture.PlaybackState playbackState);

    /**
     * Inform player whether playback is currently paused by system.
     * @param paused is player currently paused by system.
     */
    void setPausedBySystem(boolean paused);

    /**
     * Set position update timeout.
     *
     * @param timeout position update timeout in milliseconds.
     */
    void setPositionUpdateTimeout(int timeout);

    /**
     * Set video surface.
     * @param surface Surface on which the video is displayed.
     */
    void setSurface(Surface surface);

    /**
     * Jump to defined seek position.
     * @param seekPosition position to start the video.
     */
    void seekTo(long seekPosition);

    /**
     * Set volume level.
     * @param level Relative volume level value, from 0.0 to 1.0.
     */
    void setVolume(float level);

    /**
     * Set looping playback
     * @param looping true if this player should loop sources.
     */
    void setLooping(boolean looping);

    /**
     * Release all video object resources.
     */
    void release();
}
