package fi.solnotec.orion360.sdk.pro.source;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.widget.MediaController;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.audio.OrionAudioSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A video texture used to display videos on screen.
 */
public final class OrionVideoTexture extends OrionTexture {

    //
    // Constants
    //

    protected static String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();


    /**
     * Error codes.
     */
    public static final int ERROR_PLAYER_START_FAIL = -10;
    public static final int ERROR_VIDEO_LARGER_THAN_TEXTURE = -11;


    //
    // Members
    //

    /** Video player. */
    private VideoPlayer mPlayer = null;

    /** Surface texture used as a render target for the video viewer. */
    private SurfaceTexture mSurfaceTexture = null;

    /** Surface texture transformation matrix. */
    protected float[] mSTMatrix = new float[16];

    /** Associated audio source. */
    private OrionAudioSource mAudioSource = null;
    /** Whether or not we are waiting for video rendering to start before playing audio, must be bypassed when seeking. */
    boolean mAudioWaitingForVideoRenderingStart = false;
    /** Whether or not audio was paused for a seek operation. */
    boolean mAudioPausedForSeek = false;

    /**  Playback state, can be changed by user */
    private PlaybackState mTargetPlaybackState = PlaybackState.PLAYING;
    /** Most recent playback state received for the player */
    private PlaybackState mCurrentPlaybackState = PlaybackState.STOPPED;

    /** Texture size modified flag */
    private boolean mTextureSizeChanged = false;

    /** Current texture width */
    private int mTextureWidth = 0;

    /** Current texture height */
    private int mTextureHeight = 0;

    /** A mechanism to avoid calling updateTexImage() when there is no new image to show */
    private int mFramesAvailable = 0;

    /** internal pause flag, activated when the activity or fragment is paused or stopped. */
    private boolean mPausedInternal = true;

    /** List of texture listeners */
    private final List<Listener> mTextureListeners = new ArrayList<Listener>();

    /** Internal media player listener */
    private final Listener mPlayerListener = new Listener() {
        // Every player callback is forwarded to the registered listeners with this texture as the
        // source, after the shared state and audio source are updated.
        @Override
        public void onInvalidURI(OrionTexture texture) {
            // getListeners() returns a copy, so a listener may add or remove listeners from inside
            // a callback.
            for (Listener l : getListeners()) {
                l.onInvalidURI(OrionVideoTexture.this);
            }
        }

        @Override
        public void onException(OrionTexture texture, Exception e) {
            for (Listener l : getListeners()) {
                l.onException(OrionVideoTexture.this, e);
            }
        }

        @Override
        public void onVideoPlayerCreated(OrionVideoTexture texture) {
            for (Listener l : getListeners()) {
                l.onVideoPlayerCreated(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoSourceURISet(OrionVideoTexture texture) {
            for (Listener l : getListeners()) {
                l.onVideoSourceURISet(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoPrepared(OrionVideoTexture texture) {
            // With a separate audio source, the player's own audio is muted so that only the audio
            // source is heard. The audio source stays paused until video actually starts.
            mCurrentPlaybackState = PlaybackState.PAUSED;
            if (null != mAudioSource) {
                mPlayer.setVolume(0.0f);
                mAudioSource.pause();
            }
            else {
                mPlayer.setVolume(1.0f);
            }
            for (Listener l : getListeners()) {
                l.onVideoPrepared(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoSeekStarted(OrionVideoTexture texture, long posMs) {
            for (Listener l : getListeners()) {
                l.onVideoSeekStarted(OrionVideoTexture.this, posMs);
            }
        }
        @Override
        public void onVideoSeekCompleted(OrionVideoTexture texture, long posMs) {
            // Audio resumes only if seekTo() paused it, so a seek reported without seekTo() leaves
            // audio as it was.
            if (null != mAudioSource && mAudioPausedForSeek) {
                mAudioSource.start();
                mAudioPausedForSeek = false;
            }
            for (Listener l : getListeners()) {
                l.onVideoSeekCompleted(OrionVideoTexture.this, posMs);
            }
        }
        // Position is converted from milliseconds to microseconds for the native side: 1500 ms
        // becomes 1500000 us.
        @Override
        public void onVideoPositionChanged(OrionVideoTexture texture, long posMs) {
            // We own the listener for the VideoPlayer, so we can change the native texture attributes here.
            nativeSetVideoPositionUs(getOrionContextID(), getOrionObjectID(), posMs * 1000);
            for (Listener l : getListeners()) {
                l.onVideoPositionChanged(OrionVideoTexture.this, posMs);
            }
        }
        // Duration is converted the same way: 60000 ms becomes 60000000 us.
        @Override
        public void onVideoDurationUpdate(OrionVideoTexture texture, long durationMs) {
            // We own the listener for the VideoPlayer, so we can change the native texture attributes here.
            nativeSetVideoDurationUs(getOrionContextID(), getOrionObjectID(), durationMs * 1000);
            for (Listener l : getListeners()) {
                l.onVideoDurationUpdate(OrionVideoTexture.this, durationMs);
            }
        }
        @Override
        public void onVideoStarted(OrionVideoTexture texture) {
            mCurrentPlaybackState = PlaybackState.PLAYING;
            // While waiting for the first rendered frame, audio is not started here.
            // onVideoRenderingStart() starts it instead, so sound does not run ahead of the
            // picture.
            if (null != mAudioSource && !mAudioWaitingForVideoRenderingStart) {
                mAudioSource.start();
            }
            for (Listener l : getListeners()) {
                l.onVideoStarted(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoCompleted(OrionVideoTexture texture) {
            // When playback completes, audio is paused and not stopped, so the wait flag stays
            // unchanged.
            mCurrentPlaybackState = PlaybackState.PAUSED;
            if (null != mAudioSource) {
                mAudioSource.pause();
            }
            for (Listener l : getListeners()) {
                l.onVideoCompleted(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoPaused(OrionVideoTexture texture) {
            mCurrentPlaybackState = PlaybackState.PAUSED;
            if (null != mAudioSource) {
                mAudioSource.pause();
            }
            for (Listener l : getListeners()) {
                l.onVideoPaused(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoStopped(OrionVideoTexture texture) {
            mCurrentPlaybackState = PlaybackState.STOPPED;
            if (null != mAudioSource) {
                mAudioSource.stop();
                // After a stop, audio again waits for the first rendered frame before it starts.
                mAudioWaitingForVideoRenderingStart = true;
            }
            for (Listener l : getListeners()) {
                l.onVideoStopped(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoSizeChanged(OrionVideoTexture texture, int width, int height) {
            // A repeated report of the same size is ignored, so listeners hear only real changes
            // and the native size is not pushed again.
            if (mTextureWidth == width && mTextureHeight == height)
                return;
            if (mTextureWidth > 0 && mTextureHeight > 0) {
                Logger.logD(TAG, getOrionObjectID() + ": Video texture size changed: " + mTextureWidth + "x" +
                        mTextureHeight + " -> " + width + "x" + height);
            }
            else {
                Logger.logD(TAG, getOrionObjectID() + ": Video texture size set: " + width + "x" + height);
            }
            // The rendering thread consumes this flag in onTextureImageUpdateRequest(), which
            // passes the new size to the native texture.
            mTextureSizeChanged = true;
            mTextureWidth = width;
            mTextureHeight = height;
            for (Listener l : getListeners()) {
                l.onVideoSizeChanged(OrionVideoTexture.this, width, height);
            }
        }
        @Override
        public void onVideoBufferingStart(OrionVideoTexture texture) {
            Logger.logD(TAG, getOrionObjectID() + ": Pausing playback temporarily for buffering, thread = " + Thread.currentThread().getName());
            if (null != mAudioSource) {
                mAudioSource.pause();
            }
            for (Listener l : getListeners()) {
                l.onVideoBufferingStart(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoBufferingEnd(OrionVideoTexture texture) {
            Logger.logD(TAG, getOrionObjectID() + ": Resuming playback, thread = " + Thread.currentThread().getName());
            if (null != mAudioSource && !mAudioWaitingForVideoRenderingStart
                    && mCurrentPlaybackState == PlaybackState.PLAYING) {
                mAudioSource.start();
            }
            for (Listener l : getListeners()) {
                l.onVideoBufferingEnd(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoBufferingUpdate(OrionVideoTexture texture, int percentage, int avgThroughputMbps) {
            Logger.logD(TAG, getOrionObjectID() + ": Buffering update: " + percentage + " -> " + avgThroughputMbps +
                    " %, thread = " + Thread.currentThread().getName());
            for (Listener l : getListeners()) {
                l.onVideoBufferingUpdate(OrionVideoTexture.this, percentage, avgThroughputMbps);
            }
        }
        @Override
        public void onVideoRenderingStart(OrionVideoTexture texture) {
            Logger.logD(TAG, getOrionObjectID() + ": First video frame ready for playback, thread = " + Thread.currentThread().getName());
            // This is the first frame after creation or stop. Audio starts and the wait flag is
            // cleared, so later onVideoStarted() calls start audio directly.
            if (null != mAudioSource) {
                mAudioSource.start();
                mAudioWaitingForVideoRenderingStart = false;
            }
            for (Listener l : getListeners()) {
                l.onVideoRenderingStart(OrionVideoTexture.this);
            }
        }
        @Override
        public void onVideoInfo(OrionVideoTexture texture, int what, String info) {
            Logger.logI(TAG, getOrionObjectID() + ": onInfo(), what = " + what + ", message = " + info +
                    ", thread = " + Thread.currentThread().getName());
            for (Listener l : getListeners()) {
                l.onVideoInfo(OrionVideoTexture.this, what, info);
            }
        }
        @Override
        public void onVideoError(OrionVideoTexture texture, int what, int extra) {
            Logger.logE(TAG, getOrionObjectID() + ": Error occurred: what = " + what + ", extra = " + extra +
                    ", thread = " + Thread.currentThread().getName());
            // After an error the audio source is stopped, not paused, together with the video.
            mCurrentPlaybackState = PlaybackState.ERROR;
            if (null != mAudioSource) {
                mAudioSource.stop();
            }
            for (Listener l : getListeners()) {
                l.onVideoError(OrionVideoTexture.this, what, extra);
            }
        }
    };

    /**
     * The synchronized method locks this listener object, the same monitor that
     * onTextureHandleChanged() and onTextureImageUpdateRequest() take, so the frame counter and
     * mSurfaceTexture always change together.
     */
    private final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public synchronized void onFrameAvailable(SurfaceTexture aSurfaceTexture) {
            // Count the frames waiting to be rendered.
            ++mFramesAvailable;
        }
    };

    /**
     * Listener for OrionVideoTexture callbacks.
     */
    public interface Listener {

        @Deprecated
        void onInvalidURI(OrionTexture texture);
        void onException(OrionTexture texture, Exception exception);
        void onVideoPlayerCreated(OrionVideoTexture texture);
        void onVideoSourceURISet(OrionVideoTexture texture);
        void onVideoPrepared(OrionVideoTexture texture);
        void onVideoSeekStarted(OrionVideoTexture texture, long posMs);
        void onVideoSeekCompleted(OrionVideoTexture texture, long posMs);
        void onVideoPositionChanged(OrionVideoTexture texture, long posMs);
        void onVideoDurationUpdate(OrionVideoTexture texture, long durationMs);
        void onVideoStarted(OrionVideoTexture texture);
        void onVideoCompleted(OrionVideoTexture texture);
        void onVideoPaused(OrionVideoTexture texture);
        void onVideoStopped(OrionVideoTexture texture);
        void onVideoSizeChanged(OrionVideoTexture texture, int width, int height);
        void onVideoBufferingStart(OrionVideoTexture texture);
        void onVideoBufferingEnd(OrionVideoTexture texture);
        void onVideoBufferingUpdate(OrionVideoTexture texture, int percentage, int avgThroughputMbps);
        void onVideoRenderingStart(OrionVideoTexture texture);
        void onVideoInfo(OrionVideoTexture texture, int what, String info);
        void onVideoError(OrionVideoTexture texture, int what, int extra);
    }

    /**
     * Listener base class to allow overriding only those methods that are required by the application.
     */
    public static class ListenerBase implements Listener {
        /**
         * ListenerBase logs errors by default, while every other callback does nothing.
         */
        @Override
        @Deprecated
        public void onInvalidURI(OrionTexture texture) {
            Logger.logE(TAG, texture.getOrionObjectID() + ": onInvalidURI(), uri = " + texture.getTextureURI());
        }
        @Override
        public void onException(OrionTexture texture, Exception exception) {
            Logger.logE(TAG, texture.getOrionObjectID() + ": onException(), uri = " + texture.getTextureURI());
            Logger.logE(TAG, Log.getStackTraceString(exception));
        }
        @Override
        public void onVideoPlayerCreated(OrionVideoTexture texture) {}
        @Override
        public void onVideoSourceURISet(OrionVideoTexture texture) {}
        @Override
        public void onVideoPrepared(OrionVideoTexture texture) {}
        @Override
        public void onVideoSeekStarted(OrionVideoTexture texture, long posMs) {}
        @Override
        public void onVideoSeekCompleted(OrionVideoTexture texture, long posMs) {}
        @Override
        public void onVideoPositionChanged(OrionVideoTexture texture, long posMs) {}
        @Override
        public void onVideoDurationUpdate(OrionVideoTexture texture, long durationMs) {}
        @Override
        public void onVideoStarted(OrionVideoTexture texture) {}
        @Override
        public void onVideoCompleted(OrionVideoTexture texture) {}
        @Override
        public void onVideoPaused(OrionVideoTexture texture) {}
        @Override
        public void onVideoStopped(OrionVideoTexture texture) {}
        @Override
        public void onVideoSizeChanged(OrionVideoTexture texture, int width, int height) {}
        @Override
        public void onVideoBufferingStart(OrionVideoTexture texture) {}
        @Override
        public void onVideoBufferingEnd(OrionVideoTexture texture) {}
        @Override
        public void onVideoBufferingUpdate(OrionVideoTexture texture, int percentage, int avgThroughputMbps) {}
        @Override
        public void onVideoRenderingStart(OrionVideoTexture texture) {}
        @Override
        public void onVideoInfo(OrionVideoTexture texture, int what, String info) {}
        @Override
        public void onVideoError(OrionVideoTexture texture, int what, int extra) {
            Logger.logE(TAG, texture.getOrionObjectID() + ": onVideoError(), " +
                    "URI = " + texture.getTextureURI() + ", what = " + what + ", extra = " + extra);
        }
    }


    /**
     * OrionVideoTexture constructor. The target playback state is set to playing, so the playback of the video
     * starts as soon as the player is ready.
     *
     * @param orionURI URI of the texture
     */
    public OrionVideoTexture(Context context, String orionURI) {
        super(orionURI);
        init(new AndroidMediaPlayerWrapper(context), PlaybackState.PLAYING);
    }

    /**
     * OrionVideoTexture constructor with the given target playback state.
     *
     * @param orionURI URI of the texture
     */
    public OrionVideoTexture(Context context, String orionURI, PlaybackState targetPlaybackState) {
        super(orionURI);
        init(new AndroidMediaPlayerWrapper(context), targetPlaybackState);
    }

    public OrionVideoTexture(VideoPlayer videoPlayer, String orionURI, PlaybackState targetPlaybackState) {
        super(orionURI);
        init(videoPlayer, targetPlaybackState);
    }

    /**
     * OrionVideoTexture constructor using the given video player, with playing as the target playback state.
     *
     * @param orionURI URI of the texture
     */
    public OrionVideoTexture(VideoPlayer videoPlayer, String orionURI) {
        super(orionURI);
        init(videoPlayer, PlaybackState.PLAYING);
    }

    /**
     * OrionVideoTexture constructor with a separate audio source. The audio is started only after the first
     * video frame is ready for rendering.
     *
     * @param orionURI URI of the texture
     */
    public OrionVideoTexture(VideoPlayer videoPlayer, String orionURI, OrionAudioSource audioSource, PlaybackState targetPlaybackState) {
        // The audio source and its wait flag are set before init(), so the listener installed
        // there sees them from the first callback.
        super(orionURI);
        mAudioSource = audioSource;
        if (null != mAudioSource) {
            mAudioWaitingForVideoRenderingStart = true;
        }
        init(videoPlayer, targetPlaybackState);
    }

    /**
     * Initializes the texture.
     */
    private void init(VideoPlayer videoPlayer, PlaybackState targetPlaybackState) {

        // The listener is installed before the target state and source are given to the player, so
        // no player callback is missed. mPausedInternal starts true, so a PLAYING target reaches
        // the player as PAUSED until setPausedInternal(false) is called.
        synchronized (this) {
            mPlayer = videoPlayer;
            mPlayer.setListener(mPlayerListener);

            mTargetPlaybackState = targetPlaybackState;
            updatePlaybackState();

            mPlayer.setSourceURI(Uri.parse(getTextureURI()));
        }

        nativeSetTextureURI(getOrionContextID(), getOrionObjectID(), getTextureURI());
    }


    /**
     * Deletes the texture and associated Android objects.
     */
    @Override
    public void onDestroyed() {
        // The surface is detached and released before the player, and the player is released last.
        super.onDestroyed();
        releaseSurface();
        mPlayer.release();
    }

    /**
     * Returns the current position of the video.
     *
     * @return current position in milliseconds
     */
    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    /**
     * Returns the duration of the video.
     *
     * @return video duration in milliseconds
     */
    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * Returns whether or not looping is enabled for the video.
     *
     * @return true if looping is enabled, false otherwise
     */
    @Override
    public boolean isLooping() {
        return mPlayer.isLooping();
    }

    /**
     * Returns the user selected playback state (either playing, paused or stopped)
     */
    public PlaybackState getTargetPlaybackState() {
        return mTargetPlaybackState;
    }

    /**
     * Returns the most recent actual playback state received for the player.
     */
    public PlaybackState getActualPlaybackState() {
        return mCurrentPlaybackState;
    }

    /**
     * Returns the number of texture listeners registered for the texture.
     *
     * @return number of texture listeners
     */
    public int getListenerCount() {

        synchronized (mTextureListeners) {
            return mTextureListeners.size();
        }
    }

    /**
     * Adds a texture listener to an active OrionVideoTexture instance.
     *
     * @param listener listener to be added
     */
    public void addTextureListener(Listener listener) {

        synchronized (mTextureListeners) {
            // Adding the same listener twice is ignored, so each listener gets each event once.
            if (mTextureListeners.contains(listener))
                return;
            mTextureListeners.add(listener);
        }
    }

    /**
     * Removes a texture listener from an active OrionVideoTexture instance.
     *
     * @param listener listener to be removed
     */
    public void removeTextureListener(Listener listener) {

        synchronized (mTextureListeners) {
            // Removing a listener that is not registered does nothing.
            mTextureListeners.remove(listener);
        }
    }

    /**
     * Returns a copy of the current list of texture listeners.
     *
     * @return list of texture listeners
     */
    protected List<Listener> getListeners() {
        // The copy is taken under the lock, so dispatch runs without holding it, and a listener
        // callback that registers or unregisters cannot deadlock or disturb the iteration.
        synchronized (mTextureListeners) {
            return new ArrayList<Listener>(mTextureListeners);
        }
    }


    /**
     * Starts video playback, if not already started.
     */
    @Override
    public void play() {
        // The target state is recorded even while paused internally, and it takes effect when the
        // internal pause is released.
        mTargetPlaybackState = PlaybackState.PLAYING;
        updatePlaybackState();
    }

    /**
     * Pauses video playback. Playback can be continued with play().
     */
    @Override
    public void pause() {
        mTargetPlaybackState = PlaybackState.PAUSED;
        updatePlaybackState();
    }

    /**
     * Stops video playback.
     */
    @Override
    public void stop() {
        mTargetPlaybackState = PlaybackState.STOPPED;
        updatePlaybackState();
    }

    /**
     * The effective state is the user target, except that PLAYING becomes PAUSED while paused
     * internally. PAUSED and STOPPED pass through unchanged. If there is no player yet, nothing
     * happens.
     */
    private synchronized void updatePlaybackState() {
        if (null == mPlayer) {
            return;
        }

        PlaybackState newState = mTargetPlaybackState;

        if (newState == PlaybackState.PLAYING && mPausedInternal) {
            newState = PlaybackState.PAUSED;
        }

        mPlayer.setTargetPlaybackState(newState);
    }

    /**
     * Seeks to the specified position in the video.
     *
     * @param msec position in milliseconds
     */
    @Override
    public void seekTo(int msec) {
        // Audio is paused and repositioned before the video seek. onVideoSeekCompleted() resumes
        // it only when this flag was set here. The int msec is widened to long for the player.
        if (null != mAudioSource) {
            mAudioSource.pause();
            mAudioSource.seek(msec);
            mAudioPausedForSeek = (mCurrentPlaybackState == PlaybackState.PLAYING);
        }
        mPlayer.seekTo(msec);
    }

    /**
     * Sets looping of the video playback.
     *
     * @param looping if true, video is looped, otherwise not looped
     */
    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public void setPositionUpdateTimeout(int timeoutMs) {
        mPlayer.setPositionUpdateTimeout(timeoutMs);
    }

    private void releaseSurface() {
        Logger.logW(TAG, "sync with player not done yet!");
        // The player is detached from the surface before the SurfaceTexture behind it is released.
        mPlayer.setSurface(null);

        Logger.logW(TAG, "sync with player not done yet!");
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /**
     * Releases the texture by stopping the playback.
     */
    @Override
    public void release() {
        // This only stops playback. The player and surface are freed in onDestroyed().
        stop();
    }

    /**
     * This is an internal Orion SDK function that can be called from the Android activity.
     * Do not call this method from your app.
     *
     * @param state true to pause the playback internally, false to release the internal pause
     */
    @Override
    protected void setPausedInternal(boolean state) {

        // Setting the same value again is ignored, so the player does not receive redundant state
        // changes.
        if (mPausedInternal == state) {
            return;
        }
        mPausedInternal = state;

        updatePlaybackState();
    }


    // Called from the Orion Engine rendering thread when the GL texture handle for the OrionTexture changes.
    @Override
    protected Surface onTextureHandleChanged(int handle) {
        // A new GL handle needs a new SurfaceTexture. The old one is detached from the listener
        // before release, and the counter is reset because its pending frames belong to the
        // released texture.
        synchronized(mFrameAvailableListener) {
            if (null != mSurfaceTexture) {
                // Release old SurfaceTexture, changing textureHandle requires recreating the SurfaceTexture.
                mSurfaceTexture.setOnFrameAvailableListener(null);
                mSurfaceTexture.release();
                mSurfaceTexture = null;
                mFramesAvailable = 0;
            }
            // Handle 0 means there is no GL texture, so the player is left without a render
            // target.
            if (handle == 0) {
                // No new surface texture, just pass null to the player.
                mPlayer.setSurface(null);
                return null;
            }
            else {
                // Create new surface with the changed handle and use it as a render target for video player.
                mSurfaceTexture = new SurfaceTexture(handle);
                mSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);
                Surface surface = new Surface(mSurfaceTexture);
                mPlayer.setSurface(surface);
                return surface;
            }
        }
    }

    // Called from the Orion Engine rendering thread when a new updated video frame is ready to be rendered.
    @Override
    protected boolean onTextureImageUpdateRequest() {
        // The pending size is pushed to the native side before any frame is latched, so the frame
        // is drawn with the matching dimensions.
        if (mTextureSizeChanged) {
            mTextureSizeChanged = false;
            nativeSetTextureSize(getOrionContextID(), getOrionObjectID(), mTextureWidth, mTextureHeight);
        }
        synchronized(mFrameAvailableListener) {
            // One pending frame is consumed per request. For example, if three frames arrived
            // since the last render, the next three requests call updateTexImage() and return
            // true, and the fourth returns false.
            if (null != mSurfaceTexture && 0 != mFramesAvailable) {
                --mFramesAvailable;
                mSurfaceTexture.updateTexImage();
                // The transform matrix is read again after every updateTexImage(), because
                // SurfaceTexture may change it from frame to frame.
                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    protected void onTextureImageUpdated() {}

    protected int getTextureWidth() {
        return mTextureWidth;
    }
    protected int getTextureHeight() {
        return mTextureHeight;
    }
    /**
     * This returns the live array, not a copy, and it is overwritten on every frame update.
     */
    protected float[] getSTMatrix() {
        return mSTMatrix;
    }

    MediaController.MediaPlayerControl mMediaPlayerControl;

    //////////// Custom implementation of MediaController /////////////////////////

    public MediaController.MediaPlayerControl getMediaPlayerControl() {

        // The control is created on first use and reused after that.
        if (null == mMediaPlayerControl) {
            mMediaPlayerControl = new MediaController.MediaPlayerControl() {
                @Override
                public void start() {
                    OrionVideoTexture.this.play();
                }

                @Override
                public void pause() {
                    OrionVideoTexture.this.pause();
                }

                @Override
                public int getDuration() {
                    // The value is narrowed to int, as MediaPlayerControl requires. Values above
                    // Integer.MAX_VALUE ms, about 24.8 days, do not fit.
                    return (int) OrionVideoTexture.this.getDuration();
                }

                @Override
                public int getCurrentPosition() {
                    return (int) OrionVideoTexture.this.getCurrentPosition();
                }

                @Override
                public void seekTo(int i) {
                    OrionVideoTexture.this.seekTo(i);
                }

                @Override
                public boolean isPlaying() {
                    // This reports the user target, not the actual player state, so it stays true
                    // while buffering or while paused internally.
                    return OrionVideoTexture.this.getTargetPlaybackState() == OrionTexture.PlaybackState.PLAYING;
                }

                @Override
                public int getBufferPercentage() {
                    return mPlayer.getBufferPercentage();
                }

                @Override
                public boolean canPause() {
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

                @Override
                public int getAudioSessionId() {
                    return mPlayer.getAudioSessionId();
                }
            };
        }
        return mMediaPlayerControl;
    }
}
