package fi.solnotec.orion360.sdk.pro.source;

import android.net.Uri;
import android.view.Surface;

/**
 * Interface for wrapping different video player implementations. OrionVideoTexture uses an Android media player
 * wrapper by default, but other player libraries can be used by wrapping them in the VideoPlayer interface.
 * The VideoPlayer instance is wrapped into an OrionVideoTexture instance, making a 360 player.
 */
    interface VideoPlayer {

        /**
         * Sets a video player listener.
         *
         * @param listener video player listener
         */
        void setListener(OrionVideoTexture.Listener listener);

        /**
         * Sets the target state the video player should enter after the target video source has been successfully
         * set and the player has been prepared. For example, if the player state was initially set to pause, perhaps
         * with Android media player one would need to call player.pause() after calling player.setDataSource() and
         * player.prepareAsync(), and then wait for onPrepared() callback before calling player.pause().
         * This method abstracts any such complexities from the client app developer, and all video player
         * implementations must realize support for this method in their implementation. That is, the player
         * implementation MUST manage the order of calling setDataSource(), prepareAsync(), play() or pause()
         * correctly in order to achieve the desired result. Also, if the player is paused, no interaction with
         * the player MUST cause it to enter PLAYING state.
         * 
         * @param targetState target playback state
         */
        void setTargetPlaybackState(OrionTexture.PlaybackState targetState);

        /**
         * Sets looping of the video playback.
         *
         * @param looping if true, video is looped, otherwise not looped
         */
        void setLooping(boolean looping);

        /**
         * Returns whether or not looping is enabled for the video.
         *
         * @return true if looping is enabled, false otherwise
         */
        boolean isLooping();

        /**
         * Sets the video source to play.
         *
         * @param uri URI to video source
         */
        void setSourceURI(Uri uri);

        /**
         * Sets the video source to play.
         *
         * @param uri URI to video source
         * @param startTimeMs start time for the stream, in milliseconds
         */
        void setSourceURI(Uri uri, long startTimeMs);

        /**
         * Sets output audio volume.
         *
         * @param volume volume in range 0.0f - 1.0f
         */
        void setVolume(float volume);

        /**
         * Sets the surface as the rendering target for the video viewer.
         * @param surface rendering target, or null to detach the current one
         */
        void setSurface(Surface surface);

        /**
         * Seeks to a given position in the video.
         *
         * @param msec time in milliseconds
         */
        void seekTo(long msec);

        /**
         * Returns current position on the video timeline.
         *
         * @return current position in milliseconds
         */
        long getCurrentPosition();

        /**
         * Returns the video duration.
         *
         * @return video duration in milliseconds
         */
        long getDuration();

        /**
         * Sets timeout period in milliseconds for the OrionVideoTexture.Listener.onVideoPositionChanged().
         *
         * @param timeoutMs the timeout period in milliseconds
         */
        void setPositionUpdateTimeout(int timeoutMs);

        /**
         * This backs getBufferPercentage() of the MediaPlayerControl built by OrionVideoTexture,
         * and the value is passed through unchanged. The texture calls this method on the player
         * directly, without going through its own playback state.
         */
        public int getBufferPercentage();
        /**
         * This backs getAudioSessionId() of the same control. When OrionVideoTexture uses a
         * separate audio source, the player's volume is set to 0.0 on prepare, so this session is
         * silent in that case.
         */
        public int getAudioSessionId();

        /**
         * Releases all resources a video player may have opened. Video player instance
         * may not be used for anything after this.
         */
        void release();

        /**
         * Returns whether or not this video player instance has been released.
         * @return whether or not this video player instance has been released.
         */
        boolean isReleased();

    }
