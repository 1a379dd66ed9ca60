package fi.solnotec.orion360.sdk.pro.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.widget.MediaController;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.audio.OrionAudioSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Texture that plays video from the given URI by using a VideoPlayer.
 *
 * @see AndroidMediaPlayerWrapper
 */
public final class OrionVideoTexture extends OrionTexture
{
    /**
     * Derived from the enclosing class of an anonymous class, so it yields "OrionVideoTexture"
     * without naming the class by hand.
     */
    protected static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /** Error code that is received via listener when a video player failed to start. */
    public static final int ERROR_PLAYER_START_FAIL = -10;
    /** Error code that is received via listener when a video is larger than the texture. */
    public static final int ERROR_VIDEO_LARGER_THAN_TEXTURE = -11;

    private VideoPlayer mPlayer = null;
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * A 4x4 matrix, 16 floats, refreshed from the SurfaceTexture each time a frame is latched.
     */
    protected float[] mSTMatrix = new float[16];
    private OrionAudioSource mAudioSource = null;
    /**
     * True while the separate audio source waits for the first rendered video frame.
     */
    boolean mAudioWaitingForVideoRenderingStart = false;
    /**
     * True between seekTo pausing the separate audio and the seek completing.
     */
    boolean mAudioPausedForSeek = false;

    /**
     * What the caller asked for. The player works toward it, and the actual state below follows
     * its callbacks.
     */
    private PlaybackState mTargetPlaybackState = PlaybackState.PLAYING;
    private PlaybackState mCurrentPlaybackState = PlaybackState.STOPPED;

    /**
     * Set by the player callback when the size changes and cleared once the size is pushed to
     * native.
     */
    private boolean mTextureSizeChanged = false;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    /**
     * Frames signalled by the SurfaceTexture but not yet latched into the texture.
     */
    private int mFramesAvailable = 0;

    /**
     * Starts true, so the player is told it is paused by the system until setPausedBySystem(false)
     * is called.
     */
    private boolean mPausedBySystem = true;

    private final List<Listener> mTextureListeners = new ArrayList<>();

    /**
     * Relays every player callback to the registered listeners, with this texture as the source.
     * Playback state and the separate audio source are updated first, so listeners see the new
     * state.
     */
    private final Listener mPlayerListener = new Listener()
    {
        @Override
        public void onException(OrionTexture texture, Exception e)
        {
            for (Listener l : getListeners())
                l.onException(OrionVideoTexture.this, e);
        }

        @Override
        public void onVideoPlayerCreated(OrionVideoTexture texture)
        {
            for (Listener l : getListeners())
                l.onVideoPlayerCreated(OrionVideoTexture.this);
        }

        @Override
        public void onVideoSourceURISet(OrionVideoTexture texture)
        {
            for (Listener l : getListeners())
                l.onVideoSourceURISet(OrionVideoTexture.this);
        }

        @Override
        public void onVideoPrepared(OrionVideoTexture texture)
        {
            // Prepared means loaded but not yet running, so the actual state is PAUSED until
            // onVideoStarted.
            mCurrentPlaybackState = PlaybackState.PAUSED;

            // When a separate audio source is set, the video itself is muted and the audio source is paused.
            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null) {
                // Video sound is muted whenever a separate audio source exists, so only that
                // source is heard. Without one, the video plays at full volume.
                mPlayer.setVolume(0f);
                audioSource.pause();
            } else {
                mPlayer.setVolume(1f);
            }

            for (Listener l : getListeners())
                l.onVideoPrepared(OrionVideoTexture.this);
        }

        @Override
        public void onVideoSeekStarted(OrionVideoTexture texture, long targetPositionMs)
        {
            for (Listener l : getListeners())
                l.onVideoSeekStarted(OrionVideoTexture.this, targetPositionMs);
        }

        @Override
        public void onVideoSeekCompleted(OrionVideoTexture texture, long positionMs)
        {
            OrionAudioSource audioSource = getAudioSource();
            // Audio is restarted only if seekTo paused it. A seek that the player starts on its
            // own leaves audio as it was.
            if (audioSource != null && mAudioPausedForSeek) {
                if (mCurrentPlaybackState == PlaybackState.PLAYING)
                    audioSource.start();
                mAudioPausedForSeek = false;
            }

            for (Listener l : getListeners())
                l.onVideoSeekCompleted(OrionVideoTexture.this, positionMs);
        }

        @Override
        public void onVideoPositionChanged(OrionVideoTexture texture, long positionMs)
        {
            // The native side takes microseconds, for example 1500 ms becomes 1 500 000 us.
            nativeSetVideoPositionUs(getOrionContextID(), getOrionObjectID(), positionMs * 1000);

            for (Listener l : getListeners())
                l.onVideoPositionChanged(OrionVideoTexture.this, positionMs);
        }

        @Override
        public void onVideoDurationUpdate(OrionVideoTexture texture, long durationMs)
        {
            // Milliseconds to microseconds, for example 90000 ms becomes 90 000 000 us.
            nativeSetVideoDurationUs(getOrionContextID(), getOrionObjectID(), durationMs * 1000);

            for (Listener l : getListeners())
                l.onVideoDurationUpdate(OrionVideoTexture.this, durationMs);
        }

        @Override
        public void onVideoStarted(OrionVideoTexture texture)
        {
            mCurrentPlaybackState = PlaybackState.PLAYING;

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null && !mAudioWaitingForVideoRenderingStart)
                audioSource.start();

            for (Listener l : getListeners())
                l.onVideoStarted(OrionVideoTexture.this);
        }

        @Override
        public void onVideoCompleted(OrionVideoTexture texture)
        {
            // Completion counts as paused, not stopped, so audio is paused rather than stopped.
            mCurrentPlaybackState = PlaybackState.PAUSED;

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null)
                audioSource.pause();

            for (Listener l : getListeners())
                l.onVideoCompleted(OrionVideoTexture.this);
        }

        @Override
        public void onVideoPaused(OrionVideoTexture texture)
        {
            mCurrentPlaybackState = PlaybackState.PAUSED;

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null)
                audioSource.pause();

            for (Listener l : getListeners())
                l.onVideoPaused(OrionVideoTexture.this);
        }

        @Override
        public void onVideoStopped(OrionVideoTexture texture)
        {
            mCurrentPlaybackState = PlaybackState.STOPPED;

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null) {
                audioSource.stop();
                // After a stop, audio waits again for the first rendered frame of the next start.
                mAudioWaitingForVideoRenderingStart = true;
            }

            for (Listener l : getListeners())
                l.onVideoStopped(OrionVideoTexture.this);
        }

        @Override
        public void onVideoPlayerDestroyed(OrionVideoTexture texture)
        {
            // The surface is dropped when the player goes away, since nothing renders into it
            // anymore.
            releaseSurface();

            for (Listener l : getListeners())
                l.onVideoPlayerDestroyed(OrionVideoTexture.this);
        }

        @Override
        public void onVideoSizeChanged(OrionVideoTexture texture, int width, int height)
        {
            // A repeated size is ignored, so the native texture is not resized and listeners are
            // not told again.
            if (mTextureWidth == width && mTextureHeight == height)
                return;

            if (mTextureWidth > 0 && mTextureHeight > 0)
                Logger.logD(TAG, getOrionObjectID() + ": Video texture size changed: " + mTextureWidth + "x" + mTextureHeight + " -> " + width + "x" + height);
            else
                Logger.logD(TAG, getOrionObjectID() + ": Video texture size set: " + width + "x" + height);

            mTextureSizeChanged = true;
            mTextureWidth = width;
            mTextureHeight = height;

            for (Listener l : getListeners())
                l.onVideoSizeChanged(OrionVideoTexture.this, width, height);
        }

        @Override
        public void onVideoBufferingStart(OrionVideoTexture texture)
        {
            // Buffering pauses the separate audio and onVideoBufferingEnd restarts it, keeping the
            // two aligned.
            Logger.logD(TAG, getOrionObjectID() + ": Pausing playback temporarily for buffering, thread = " + Thread.currentThread().getName());

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null)
                audioSource.pause();

            for (Listener l : getListeners())
                l.onVideoBufferingStart(OrionVideoTexture.this);
        }

        @Override
        public void onVideoBufferingEnd(OrionVideoTexture texture)
        {
            Logger.logD(TAG, getOrionObjectID() + ": Resuming playback, thread = " + Thread.currentThread().getName());

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null && !mAudioWaitingForVideoRenderingStart
                    && mCurrentPlaybackState == PlaybackState.PLAYING)
                audioSource.start();

            for (Listener l : getListeners())
                l.onVideoBufferingEnd(OrionVideoTexture.this);
        }

        @Override
        public void onVideoBufferingUpdate(OrionVideoTexture texture, int oldPercent, int newPercent)
        {
            Logger.logD(TAG, getOrionObjectID() + ": Buffering update: " + oldPercent + " -> " + newPercent + " %, thread = " + Thread.currentThread().getName());
            for (Listener l : getListeners())
                l.onVideoBufferingUpdate(OrionVideoTexture.this, oldPercent, newPercent);
        }

        @Override
        public void onVideoRenderingStart(OrionVideoTexture texture)
        {
            Logger.logD(TAG, getOrionObjectID() + ": First video frame ready for playback, thread = " + Thread.currentThread().getName());

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null) {
                audioSource.start();
                mAudioWaitingForVideoRenderingStart = false;
            }

            for (Listener l : getListeners())
                l.onVideoRenderingStart(OrionVideoTexture.this);
        }

        @Override
        public void onVideoInfo(OrionVideoTexture texture, int what, String extra)
        {
            Logger.logI(TAG, getOrionObjectID() + ": onInfo(), what = " + what + ", message = " + extra + ", thread = " + Thread.currentThread().getName());

            for (Listener l : getListeners())
                l.onVideoInfo(OrionVideoTexture.this, what, extra);
        }

        @Override
        public void onVideoError(OrionVideoTexture texture, int what, int extra)
        {
            Logger.logE(TAG, getOrionObjectID() + ": Error occurred: what = " + what + ", extra = " + extra + ", thread = " + Thread.currentThread().getName());

            // An error leaves the actual state at ERROR and stops the separate audio.
            mCurrentPlaybackState = PlaybackState.ERROR;

            OrionAudioSource audioSource = getAudioSource();
            if (audioSource != null)
                audioSource.stop();

            for (Listener l : getListeners())
                l.onVideoError(OrionVideoTexture.this, what, extra);
        }
    };

    /**
     * Runs on whatever thread the SurfaceTexture delivers frames on. Being a synchronized method,
     * it locks this listener object, the same monitor the surface methods below use, so the frame
     * count is guarded by one lock.
     */
    private final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener()
    {
        @Override
        public synchronized void onFrameAvailable(SurfaceTexture st)
        {
            mFramesAvailable++;
        }
    };

    /**
     * Create video texture that plays the given URI with the given video player.
     * @param orionContext      Orion context
     * @param videoPlayer       Video player used for playback.
     * @param textureURI        URI of video content source.
     * @param audioSource       Separate audio source played along with the video, or null.
     * @param targetState       Initial target playback state.
     */
    public OrionVideoTexture(OrionContext orionContext, VideoPlayer videoPlayer, String textureURI, OrionAudioSource audioSource, PlaybackState targetState)
    {
        super(orionContext, textureURI);

        mAudioSource = audioSource;
        // With a separate audio source, audio is held until the first video frame has rendered.
        // onVideoStarted skips starting audio while this flag is set, and onVideoRenderingStart
        // starts audio and clears it.
        if (audioSource != null)
            mAudioWaitingForVideoRenderingStart = true;

        // The listener is attached and the target state set before the source URI. This way
        // callbacks fired while the player opens the URI reach this texture, and the player
        // already knows whether to start. The audio source is assigned earlier so onVideoPrepared
        // can see it.
        synchronized (this) {
            mPlayer = videoPlayer;
            mPlayer.setListener(mPlayerListener);
            mTargetPlaybackState = targetState;
            updatePlaybackState();
            mPlayer.setSourceURI(Uri.parse(getTextureURI()));
        }

        // The native side never receives null. A missing URI is passed as an empty string.
        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), textureURI != null ? textureURI : "");
    }

    /**
     * Create multimedia texture using Android MediaPlayer. Target playback state is playing.
     */
    public OrionVideoTexture(OrionContext orionContext, Context androidContext, String textureURI)
    {
        this(orionContext, new AndroidMediaPlayerWrapper(androidContext), textureURI, null, PlaybackState.PLAYING);
    }

    /**
     * Create multimedia texture using Android MediaPlayer with the requested initial playback state.
     */
    public OrionVideoTexture(OrionContext orionContext, Context androidContext, String textureURI, PlaybackState initialPlaybackState)
    {
        this(orionContext, new AndroidMediaPlayerWrapper(androidContext), textureURI, null, initialPlaybackState);
    }

    /**
     * Create new OrionVideoTexture with custom video player. Target playback state is playing.
     */
    public OrionVideoTexture(OrionContext orionContext, VideoPlayer videoPlayer, String textureURI)
    {
        this(orionContext, videoPlayer, textureURI, null, PlaybackState.PLAYING);
    }

    /**
     * Create new OrionVideoTexture with custom video player and the requested initial playback state.
     */
    public OrionVideoTexture(OrionContext orionContext, VideoPlayer videoPlayer, String textureURI, PlaybackState initialPlaybackState)
    {
        this(orionContext, videoPlayer, textureURI, null,initialPlaybackState);
    }

    /**
     * Releases the surface before the player, so the player is not left holding a surface that is
     * gone.
     */
    @Override
    public void onDestroyed()
    {
        super.onDestroyed();

        releaseSurface();
        mPlayer.release();
    }

    /**
     * Get the current playback position.
     * @return current position in milliseconds
     */
    @Override
    public long getCurrentPosition()
    {
        return mPlayer.getCurrentPosition();
    }

    /**
     * Gets the duration of the file.
     * @return duration in milliseconds
     */
    @Override
    public long getDuration()
    {
        return mPlayer.getDuration();
    }

    /**
     * Checks whether the playback will continue from the beginning automatically after finished.
     * @see #setLooping(boolean)
     * @return true if the playback will continue after finished
     */
    @Override
    public boolean isLooping()
    {
        return mPlayer.isLooping();
    }

    /**
     * Get the playback target state (playing, paused or stopped).
     * @return target state for video playback
     * @see #getActualPlaybackState()
     */
    public PlaybackState getTargetPlaybackState()
    {
        return mTargetPlaybackState;
    }

    /**
     * Get the actual playback state that is currently active.
     * @return actual video playback state which may temporarily differ from the target state
     * @see #getTargetPlaybackState()
     */
    public PlaybackState getActualPlaybackState()
    {
        return mCurrentPlaybackState;
    }

    /**
     * Get the audio source associated with this video texture.
     * @return OrionAudioSource object that is associated with video texture or null in case no audio source has been set.
     * @see #setAudioSource(OrionAudioSource)
     */
    public synchronized OrionAudioSource getAudioSource()
    {
        return mAudioSource;
    }

    /**
     * Set the audio source associated with this video texture.
     * @param audioSource      OrionAudioSource object that is associated with video texture or null in case no audio source should be set.
     * @see #getAudioSource()
     */
    public synchronized void setAudioSource(OrionAudioSource audioSource)
    {
        mAudioSource = audioSource;
    }

    public int getListenerCount()
    {
        synchronized (mTextureListeners) {
            return (mTextureListeners.size());
        }
    }

    public void addTextureListener(Listener l)
    {
        synchronized (mTextureListeners) {
            // The same listener is registered only once.
            if (mTextureListeners.contains(l))
                return;
            mTextureListeners.add(l);
        }
    }

    public void removeTextureListener(Listener l)
    {
        synchronized (mTextureListeners) {
            mTextureListeners.remove(l);
        }
    }

    protected List<Listener> getListeners()
    {
        synchronized (mTextureListeners) {
            // Listeners are dispatched from a copy. They may add or remove listeners during a
            // callback, and dispatch runs without holding the list lock.
            return new ArrayList<>(mTextureListeners);
        }
    }

    /**
     * Sets the target playback state to playing.
     * @see #pause()
     * @see #stop()
     */
    @Override
    public void play()
    {
        mTargetPlaybackState = PlaybackState.PLAYING;
        updatePlaybackState();
    }

    /**
     * Sets the target playback state to paused.
     *
     * @see #play()
     * @see #stop()
     */
    @Override
    public void pause()
    {
        mTargetPlaybackState = PlaybackState.PAUSED;
        updatePlaybackState();
    }

    /**
     * Sets the target playback state to stopped.
     * @see #play()
     * @see #pause()
     */
    @Override
    public void stop()
    {
        mTargetPlaybackState = PlaybackState.STOPPED;
        updatePlaybackState();
    }

    /**
     * Passes both the system pause flag and the target state to the player on every change. The
     * player reconciles them with the actual state.
     */
    private synchronized void updatePlaybackState()
    {
        // The player is null only before the constructor assigns it.
        if (mPlayer == null)
            return;

        mPlayer.setPausedBySystem(mPausedBySystem);
        mPlayer.setTargetPlaybackState(mTargetPlaybackState);
    }

    @Override
    public void seekTo(int position)
    {
        // Audio is paused and moved to the target first. onVideoSeekCompleted restarts it once the
        // video has caught up, if the video is playing. Position is in milliseconds.
        OrionAudioSource audioSource = getAudioSource();
        if (audioSource != null) {
            audioSource.pause();
            audioSource.seek(position);
            mAudioPausedForSeek = true;
        }

        mPlayer.seekTo(position);
    }

    /**
     * Sets whether the playback should continue from the beginning automatically after finished.
     * @see #isLooping()
     * @param looping  Set true to enable looping
     */
    @Override
    public void setLooping(boolean looping)
    {
        mPlayer.setLooping(looping);
    }

    /**
     * Set the duration after which listener onVideoPositionChanged() should be called, even if the position has not changed.
     * @param timeoutMs     time after which position update is called
     */
    @Override
    public void setPositionUpdateTimeout(int timeoutMs)
    {
        mPlayer.setPositionUpdateTimeout(timeoutMs);
    }

    /**
     * Restore the video playback surface by giving the player a new Surface for the current
     * SurfaceTexture, if one exists.
     */
    public void restoreSurface()
    {
        // Wraps the existing SurfaceTexture in a new Surface. It does nothing when no texture
        // handle has been set.
        synchronized (mFrameAvailableListener) {
            if (mSurfaceTexture != null) {
                Surface surface = new Surface(mSurfaceTexture);
                mPlayer.setSurface(surface);
            }
        }
    }

    private void releaseSurface()
    {
        synchronized (mFrameAvailableListener) {
            // The player is detached from the surface before the SurfaceTexture is released.
            mPlayer.setSurface(null);
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
        }
    }

    @Override
    public void release()
    {
        // Stops playback and frees the native texture but keeps the player. destroy() is what
        // releases the player.
        stop();
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID());
    }

    @Override
    public void destroy()
    {
        stop();
        mPlayer.release();

        super.destroy();
    }

    @Override
    protected void setPausedBySystem(boolean pausedBySystem)
    {
        // An unchanged value is ignored, so the player is not updated again.
        if (mPausedBySystem == pausedBySystem)
            return;

        mPausedBySystem = pausedBySystem;
        updatePlaybackState();
    }

    @Override
    protected Surface onTextureHandleChanged(int textureOESHandle)
    {
        synchronized (mFrameAvailableListener) {
            // The old SurfaceTexture is unhooked from the listener before release, and the count
            // is reset. This keeps frames signalled for the old texture from being latched on the
            // new one.
            if (mSurfaceTexture != null) {
                // Destroy old surface
                mSurfaceTexture.setOnFrameAvailableListener(null);
                mSurfaceTexture.release();
                mSurfaceTexture = null;
                mFramesAvailable = 0;
            }

            // A handle of 0 means there is no texture. The player is left without a surface and
            // callers get null.
            if (textureOESHandle == 0) {
                mPlayer.setSurface(null);
                return null;
            }

            // Create new surface
            mSurfaceTexture = new SurfaceTexture(textureOESHandle);
            mSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);

            Surface surface = new Surface(mSurfaceTexture);
            mPlayer.setSurface(surface);

            return surface;
        }
    }

    @Override
    protected boolean onTextureImageUpdateRequest()
    {
        // The size change is pushed to native before the next frame is latched. The flag is set
        // from the player callback and cleared only here.
        if (mTextureSizeChanged) {
            mTextureSizeChanged = false;
            nativeSetTextureSize(getOrionContextID(), getOrionObjectID(), mTextureWidth, mTextureHeight);
        }

        // Latches at most one frame per request and returns true only when one was latched. Three
        // signalled frames therefore take three requests to drain. updateTexImage must run on the
        // thread that owns the GL context of the texture.
        synchronized (mFrameAvailableListener)
        {
            if (mSurfaceTexture != null && mFramesAvailable != 0) {
                mFramesAvailable--;
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onTextureImageUpdated()
    {

    }

    protected int getTextureWidth()
    {
        return mTextureWidth;
    }

    protected int getTextureHeight()
    {
        return mTextureHeight;
    }

    /**
     * Returns the field itself, which the next latched frame overwrites.
     */
    protected float[] getSTMatrix()
    {
        return mSTMatrix;
    }

    MediaController.MediaPlayerControl mMediaPlayerControl;

    public MediaController.MediaPlayerControl getMediaPlayerControl()
    {
        // Created on first use and then reused for every later call.
        if (mMediaPlayerControl == null)
            mMediaPlayerControl = new MediaController.MediaPlayerControl() {
                @Override
                public void start() {
                    play();
                }

                @Override
                public void pause() {
                    OrionVideoTexture.this.pause();
                }

                @Override
                public int getDuration() {
                    // MediaPlayerControl takes int milliseconds, so the long value is cast.
                    return (int)OrionVideoTexture.this.getDuration();
                }

                @Override
                public int getCurrentPosition() {
                    return (int)OrionVideoTexture.this.getCurrentPosition();
                }

                @Override
                public void seekTo(int pos) {
                    OrionVideoTexture.this.seekTo(pos);
                }

                @Override
                public boolean isPlaying() {
                    // Reports the target state, not the actual one, so this returns true while a
                    // start is still pending.
                    return getTargetPlaybackState() == PlaybackState.PLAYING;
                }

                @Override
                public int getBufferPercentage() {
                    return mPlayer.getBufferPercentage();
                }

                @Override
                public int getAudioSessionId() {
                    return mPlayer.getAudioSessionId();
                }

                @Override
                public boolean canPause() {
                    // Pause and seeking in both directions are always offered to the controller.
                    return true;
                }

                @Override
                public boolean canSeekBackward() {
                    return true;
                }

                @Override
                public boolean canSeekForward() {
                    return true;
                }
            };
        return mMediaPlayerControl;
    }

    /**
     * Callbacks relayed from the video player, always with this texture as the source object.
     */
    public interface Listener
    {
        /** Called when the video player has been created. */

        void onVideoPlayerCreated(OrionVideoTexture object);

        /** Called when an exception occurs. */

        void onException(OrionTexture object, Exception exception);

        /** Called when URI is successfully associated with player. */

        void onVideoSourceURISet(OrionVideoTexture object);

        /** Called when video is prepared for playback after loading. */

        void onVideoPrepared(OrionVideoTexture object);

        /** Called when video seek has started. */

        void onVideoSeekStarted(OrionVideoTexture textureData, long targetPositionMs);

        /** Called when video seek has been completed. */

        void onVideoSeekCompleted(OrionVideoTexture textureData, long positionMs);

        /** Called when video position has changed. */

        void onVideoPositionChanged(OrionVideoTexture object, long positionMs);

        /** Called when video duration is updated. */

        void onVideoDurationUpdate(OrionVideoTexture object, long durationMs);

        /** Called when playback has started */

        void onVideoStarted(OrionVideoTexture object);

        /** Called when playback has completed */

        void onVideoCompleted(OrionVideoTexture object);

        /** Called when playback has paused */

        void onVideoPaused(OrionVideoTexture object);

        /** Called when playback has been stopped completely. */

        void onVideoStopped(OrionVideoTexture object);

        /** Called when video player has been destroyed. */

        void onVideoPlayerDestroyed(OrionVideoTexture object);

        /** Called when the pixel size of the video is known or has changed */

        void onVideoSizeChanged(OrionVideoTexture videoData, int width, int height);

        /** Called when buffer can't keep up with playback and player puts video playback into waiting state. */

        void onVideoBufferingStart(OrionVideoTexture object);

        /** Called when buffering has been completed and playback can resume. */

        void onVideoBufferingEnd(OrionVideoTexture object);

        /** Called to update buffering progress of a media stream. */

        void onVideoBufferingUpdate(OrionVideoTexture object, int oldPercent, int newPercent);

        /** Called when first video frame is ready after playback start. */

        void onVideoRenderingStart(OrionVideoTexture object);

        /** Called when informative message from player occurs */

        void onVideoInfo(OrionVideoTexture object, int what, String message);

        /** Called when an error occurs. */

        void onVideoError(OrionVideoTexture object, int what, int extra);
    }

    /**
     * Empty defaults for every callback except exceptions and errors, which are logged.
     */
    public static class ListenerBase implements Listener
    {
        @Override
        public void onVideoPlayerCreated(OrionVideoTexture object) { }

        @Override
        public void onException(OrionTexture object, Exception exception)
        {
            // Logs the object ID and URI first, so the stack trace that follows can be matched to
            // its texture.
            Logger.logE(TAG, object.getOrionObjectID() + ": onException(), uri = " + object.getTextureURI());
            Logger.logE(TAG, Log.getStackTraceString(exception));
        }

        @Override
        public void onVideoSourceURISet(OrionVideoTexture object) { }

        @Override
        public void onVideoPrepared(OrionVideoTexture object) { }

        @Override
        public void onVideoSeekStarted(OrionVideoTexture object, long positionMs) { }

        @Override
        public void onVideoSeekCompleted(OrionVideoTexture object, long positionMs) { }

        @Override
        public void onVideoPositionChanged(OrionVideoTexture object, long positionMs) { }

        @Override
        public void onVideoDurationUpdate(OrionVideoTexture object, long durationMs) { }

        @Override
        public void onVideoStarted(OrionVideoTexture object) { }

        @Override
        public void onVideoCompleted(OrionVideoTexture object) { }

        @Override
        public void onVideoPaused(OrionVideoTexture object) { }

        @Override
        public void onVideoStopped(OrionVideoTexture object) { }

        @Override
        public void onVideoPlayerDestroyed(OrionVideoTexture object) { }

        @Override
        public void onVideoSizeChanged(OrionVideoTexture object, int width, int height) { }

        @Override
        public void onVideoBufferingStart(OrionVideoTexture object) { }

        @Override
        public void onVideoBufferingEnd(OrionVideoTexture object) { }

        @Override
        public void onVideoBufferingUpdate(OrionVideoTexture object, int oldPercent, int newPercent) { }

        @Override
        public void onVideoRenderingStart(OrionVideoTexture object) { }

        @Override
        public void onVideoInfo(OrionVideoTexture object, int what, String extra) { }

        @Override
        public void onVideoError(OrionVideoTexture object, int what, int extra)
        {
            Logger.logE(TAG, object.getOrionObjectID() + ": onVideoError(), URI = " + object.getTextureURI() + ", what = " + what + ", extra = " + extra);
        }
    }
}
