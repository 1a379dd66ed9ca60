/*
 * Drives a media player toward a requested state by keeping two status records: the target status,
 * written by the public setters, and the current status, which reflects the player itself. Each
 * setter records its request and then runs or posts updateState on the main thread. updateState
 * repeats updateStateOnce, which calls analyze to turn the gap between the two records into flags,
 * performs the single highest-priority step through a process method, and loops again while the
 * current player state keeps changing. Subclasses supply the player operations through the
 * abstract process and do hooks, and report events through the post helpers, which deliver
 * listener callbacks on the main thread. Where both records are locked, mCurrentStatus is always
 * taken before mTargetStatus.
 */
package fi.solnotec.orion360.sdk.pro.texture;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import fi.solnotec.log.Logger;

public abstract class VideoPlayerWrapper implements VideoPlayer {

    protected Context mContext;
    /**
     * Bound to the main looper, so posted state updates and every post helper's callback run on
     * the main thread, whichever thread called the setter.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The anonymous class is created in this class's static initializer, so this resolves to the
     * simple name of VideoPlayerWrapper itself; subclasses logging with this tag share that name.
     */
    public static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    public VideoPlayerWrapper() {

    }

    /**
     * Lifecycle states used by both records. END is the initial state of each record. As a target
     * it requests release, and as a current state it triggers player creation.
     */
    public enum PlayerState {
        END,
        ERROR,
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED
    }

    /**
     * Holds what the player is actually doing. pausedBySystem and looping are written here
     * directly by their setters rather than into the target.
     */
    protected final CurrentStatus mCurrentStatus = new CurrentStatus();

    /**
     * Holds what callers have asked for: uri, seek position, volume, surface and player state.
     */
    protected final TargetStatus mTargetStatus = new TargetStatus();

    /**
     * While null, updateStateOnce does nothing, so requests made before setListener accumulate and
     * are acted on once a listener is set.
     */
    protected OrionVideoTexture.Listener mUpdateListener = null;

    @Override
    public boolean isLooping() {
        synchronized (mCurrentStatus) {
            return mCurrentStatus.looping;
        }
    }

    @Override
    public void setListener(OrionVideoTexture.Listener listener) {
        mUpdateListener = listener;
        // Runs the state machine immediately on the calling thread rather than through the
        // handler, so requests made before a listener existed are applied here.
        updateState();
    }

    @Override
    public void setSourceURI(Uri sourceURI) {
        synchronized (mTargetStatus) {
            mTargetStatus.uri = sourceURI;
        }
        // Any seek position from an earlier request is kept; the two-argument form replaces it.
        postUpdateState();
    }

    @Override
    public void setSourceURI(Uri sourceURI, long seekPosition) {
        synchronized (mTargetStatus) {
            mTargetStatus.uri = sourceURI;
            // Stored together with the uri under one lock, so an update round never sees the new
            // uri paired with the old start position.
            mTargetStatus.seekPosition = seekPosition;
        }
        postUpdateState();
    }

    @Override
    public void setTargetPlaybackState(OrionTexture.PlaybackState playbackState) {
        // Locks current before target, the same order analyze and setSurface use, so these nested
        // locks cannot deadlock against each other.
        synchronized (mCurrentStatus)
        {
            synchronized (mTargetStatus)
            {
                // PlaybackState values other than these three leave the target unchanged, but the
                // update is still posted.
                switch (playbackState) {
                    case STOPPED:
                        mTargetStatus.playerState = PlayerState.STOPPED;
                        break;
                    case PAUSED:
                        mTargetStatus.playerState = PlayerState.PAUSED;
                        break;
                    case PLAYING:
                        mTargetStatus.playerState = PlayerState.STARTED;
                        break;
                }
            }
        }
        postUpdateState();
    }

    @Override
    public void setPausedBySystem(boolean paused) {
        synchronized (mCurrentStatus) {
            // Stored on the current record because analyze reads it from there. While set, the
            // only playback action chosen is pausing a STARTED player; no start, prepare or stop
            // is picked.
            mCurrentStatus.pausedBySystem = paused;
        }
        postUpdateState();
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (mCurrentStatus)
        {
            synchronized (mTargetStatus)
            {
                // Release the previous target surface, unless it is still in use as the
                // current surface.
                if (mTargetStatus.surface != null
                        && mTargetStatus.surface != mCurrentStatus.surface
                        && mTargetStatus.surface != surface) {
                    mTargetStatus.surface.release();
                }
                // A surface that differs from the attached one makes analyze flag a surface reset.
                // Once the current surface is null, analyze flags processSetSurface for this one.
                mTargetStatus.surface = surface;
            }
        }
        postUpdateState();
    }

    @Override
    public void seekTo(long seekPosition)
    {
        synchronized (mTargetStatus)
        {
            // A value of zero or more is applied only when no seek is active and the player is
            // PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED. Until then it stays pending in the
            // target.
            mTargetStatus.seekPosition = seekPosition;
        }
        postUpdateState();
    }

    @Override
    public void setVolume(float level) {
        synchronized (mTargetStatus)
        {
            // analyze compares this with the current level by exact float equality. A difference
            // is applied only in the same prepared states that allow seeking.
            mTargetStatus.volumeLevel = level;
        }
        postUpdateState();
    }

    @Override
    public void setLooping(boolean looping) {
        synchronized (mCurrentStatus)
        {
            // Returns without posting when the value is unchanged, so repeated calls with the same
            // value queue no update rounds.
            if (mCurrentStatus.looping == looping) {
                return;
            }
            mCurrentStatus.looping = looping;
        }
        postUpdateState();
    }

    @Override
    public void release() {
        synchronized (mTargetStatus)
        {
            // A second release does nothing, because the first call already set END and requested
            // the update.
            if (mTargetStatus.playerState == PlayerState.END) {
                return;
            }
            mTargetStatus.playerState = PlayerState.END;
        }
        // On the main thread the update rounds run before release returns; from any other thread
        // they are queued on the main handler.
        if (Looper.myLooper() ==  Looper.getMainLooper()) {
            updateState();
        } else {
            postUpdateState();
        }
    }

    /**
     * Update playback status until current state matches target state.
     */
    protected synchronized void updateState() {
        while (!updateStateOnce());
    }

    /**
     * Each call queues a separate run; a run that finds the current state already matching the
     * target ends after one round.
     */
    protected void postUpdateState() {
        mMainHandler.post(() -> updateState());
    }

    /**
     * Each post helper defers a listener callback to the main thread and passes null as the
     * texture argument. The listener field is read when the callback runs, not when it is posted.
     */
    protected void postVideoPlayerCreated() {
        mMainHandler.post(() -> mUpdateListener.onVideoPlayerCreated(null));
    }

    protected void postVideoSourceUriSet() {
        mMainHandler.post(() -> mUpdateListener.onVideoSourceURISet(null));
    }

    protected void postVideoPrepared() {
        mMainHandler.post(() -> mUpdateListener.onVideoPrepared(null));
    }

    protected void postVideoReleased() {
        mMainHandler.post(() -> mUpdateListener.onVideoPlayerDestroyed(null));
    }

    protected void postVideoStopped() {
        mMainHandler.post(() -> mUpdateListener.onVideoStopped(null));
    }

    protected void postVideoPaused() {
        mMainHandler.post(() -> mUpdateListener.onVideoPaused(null));
    }

    protected void postVideoStarted() {
        mMainHandler.post(() -> mUpdateListener.onVideoStarted(null));
    }

    protected void postVideoCompleted() {
        mMainHandler.post(() -> mUpdateListener.onVideoCompleted(null));
    }

    protected void postVideoRenderingStarted() {
        mMainHandler.post(() -> mUpdateListener.onVideoRenderingStart(null));
    }

    protected void postVideoBufferingStart() {
        mMainHandler.post(() -> mUpdateListener.onVideoBufferingStart(null));
    }

    protected void postVideoBufferingEnd() {
        mMainHandler.post(() -> mUpdateListener.onVideoBufferingEnd(null));
    }

    protected void postVideoBufferingUpdate(int perc, int bufferingPerc) {
        mMainHandler.post(() -> mUpdateListener.onVideoBufferingUpdate(null, perc, bufferingPerc));
    }

    protected void postVideoSizeChanged(int width, int height) {
        mMainHandler.post(() -> mUpdateListener.onVideoSizeChanged(null, width, height));
    }

    protected void postVideoDurationUpdate(long duration) {
        mMainHandler.post(() -> mUpdateListener.onVideoDurationUpdate(null, duration));
    }

    /**
     * Tags position-update messages in the handler queue, so they can be identified or removed as
     * a group by this token.
     */
    protected Object mPositionUpdaterToken = new Object();
    protected void postVideoPositionChanged(long position) {
        // Posted at the current uptime, so position updates run in order after messages already
        // pending on the main thread.
        mMainHandler.postAtTime(() -> mUpdateListener.onVideoPositionChanged(null, position), mPositionUpdaterToken, SystemClock.uptimeMillis());
    }

    protected void postVideoSeekCompleted(long position) {
        mMainHandler.post(() -> mUpdateListener.onVideoSeekCompleted(null, position));
    }

    protected void postException(Exception e) {
        mMainHandler.post(() -> mUpdateListener.onException(null, e));
    }

    protected void postVideoError(int framework_err, int impl_err) {
        mMainHandler.post(() -> mUpdateListener.onVideoError(null, framework_err, impl_err));
    }

    protected void postVideoInfo(int info, String msg) {
        mMainHandler.post(() -> mUpdateListener.onVideoInfo(null, info, msg));
    }


    /**
     * Updates video player state towards target state.
     * @return true if there is no next player state to go into.
     */
    protected boolean updateStateOnce() {
        // Returning true ends the updateState loop at once.
        if (mUpdateListener == null) {
            return true;
        }

        // The branch order sets the priority: release first, then waiting for prepare, which
        // blocks every other step, then creation, resets, waiting for a uri, data source, surface,
        // prepare, stop, seek, volume, system pause, start and pause. Only one step runs per
        // round, even when several flags are set.
        boolean finalStateReached = true;
        StatusAnalysis sa = analyze();
        if (sa.processRelease) {
            finalStateReached = processRelease();
        } else if (sa.waitPrepare) {
            finalStateReached = true;
        } else if (sa.processCreatePlayer) {
            finalStateReached = processCreatePlayer();
        } else if (sa.processResetPlayer) {
            finalStateReached = processResetPlayer();
        } else if (sa.processResetSurface) {
            finalStateReached = processResetSurface();
        } else if (sa.waitURI) {
            finalStateReached = true;
        } else if (sa.processSetDataSource) {
            finalStateReached = processSetDataSource();
        } else if (sa.processSetSurface) {
            finalStateReached = processSetSurface();
        } else if (sa.processPrepare) {
            finalStateReached = processPrepare();
        } else if (sa.processStopPlayer) {
            finalStateReached = processStopPlayer();
        } else if (sa.processSeek) {
            finalStateReached = processSeek();
        } else if (sa.processSetVolume) {
            finalStateReached = processSetVolume();
        } else if (sa.processSystemPausePlayer) {
            finalStateReached = processSystemPausePlayer();
        } else if (sa.processStartPlayer) {
            finalStateReached = processStartPlayer();
        } else if (sa.processPausePlayer) {
            finalStateReached = processPausePlayer();
        }

        // A changed playerState forces another round even after a reported success, because the
        // new state may enable the next step. Example: in STOPPED with target STARTED,
        // processPrepare runs; if it leaves the player PREPARED, the next round flags
        // processStartPlayer.
        synchronized (mCurrentStatus) {
            if (mCurrentStatus.playerState != sa.oldState) {
                finalStateReached = false;
            }
        }
        return finalStateReached;
    }

    /**
     * Flags computed by analyze in one locked pass. Several can be set together, and
     * updateStateOnce acts on the first in its priority order. oldState is the state seen during
     * analysis and is used to detect a change.
     */
    protected static class StatusAnalysis {
        PlayerState oldState = null;
        public boolean processRelease = false;
        public boolean processCreatePlayer = false;
        public boolean waitURI = false;
        public boolean processResetPlayer = false;
        public boolean processSetDataSource = false;
        public boolean processResetSurface = false;
        public boolean processSetSurface = false;
        public boolean processPrepare = false;
        public boolean waitPrepare = false;
        public boolean processSeek = false;
        public boolean processSetVolume = false;
        public boolean processSystemPausePlayer = false;
        public boolean processStartPlayer = false;
        public boolean processStopPlayer = false;
        public boolean processPausePlayer = false;
    }

    protected StatusAnalysis analyze() {
        StatusAnalysis res = new StatusAnalysis();
        synchronized (mCurrentStatus) {
            res.oldState = mCurrentStatus.playerState;
            synchronized (mTargetStatus) {
                // A fresh wrapper has both records at END, so this flags release and
                // processRelease returns true for END. Nothing is created until a playback state
                // other than END is targeted.
                if (mCurrentStatus.playerState == PlayerState.ERROR
                        || mTargetStatus.playerState == PlayerState.END) {
                    // Release media player
                    res.processRelease = true;
                }
                if (mCurrentStatus.playerState == PlayerState.END) {
                    // Create player
                    res.processCreatePlayer = true;
                }
                // A current surface that is no longer the target must be detached first; the same
                // condition is checked again further down.
                if (mCurrentStatus.surface != null &&
                        (mTargetStatus.surface == null
                        || mCurrentStatus.surface != mTargetStatus.surface)) {
                    // Reset surface of current media player
                    res.processResetSurface = true;
                }
                // In IDLE, a data source can be set only when the current uri is unset or already
                // equals the target. A different current uri is first cleared through
                // processResetPlayer, whose IDLE case sets it to null.
                if (mCurrentStatus.playerState == PlayerState.IDLE) {
                    if (mTargetStatus.uri != null) {
                        if (mCurrentStatus.uri != null) {
                            if (mCurrentStatus.uri.equals(mTargetStatus.uri)) {
                                // Set data source
                                res.processSetDataSource = true;
                            } else {
                                // Reset media player
                                res.processResetPlayer = true;
                            }
                        } else {
                            // Set data source
                            res.processSetDataSource = true;
                        }
                    } else {
                        if (mCurrentStatus.uri != null) {
                            // Reset media player
                            res.processResetPlayer = true;
                        } else {
                            // Wait for the target uri
                            res.waitURI = true;
                        }
                    }
                } else {
                    // Outside IDLE, any mismatch requires a reset, including a cleared target uri;
                    // an equal uri needs nothing. In END this flag is also set, but creation comes
                    // before it in priority.
                    if (mTargetStatus.uri != null) {
                        if (mCurrentStatus.uri != null) {
                            if (!mCurrentStatus.uri.equals(mTargetStatus.uri)) {
                                // Reset media player with new uri
                                res.processResetPlayer = true;
                            }
                        } else {
                            // Reset media player with new uri
                            res.processResetPlayer = true;
                        }
                    } else {
                        // Reset media player
                        res.processResetPlayer = true;
                    }
                }

                // processSetSurface is flagged only when no surface is attached; replacing an
                // attached surface always goes through a reset first.
                if (mTargetStatus.surface != null) {
                    if (mCurrentStatus.surface != null) {
                        if (mCurrentStatus.surface != mTargetStatus.surface) {
                            // Reset surface
                            res.processResetSurface = true;
                        }
                    } else {
                        // Set target surface
                        res.processSetSurface = true;
                    }
                } else {
                    if (mCurrentStatus.surface != null) {
                        // Reset surface
                        res.processResetSurface = true;
                    }
                }

                // Because of its early place in the priority order, this holds back every step
                // except release until preparation ends.
                if (mCurrentStatus.playerState == PlayerState.PREPARING) {
                    // Wait for prepare
                    res.waitPrepare = true;
                }

                // A seekPosition below zero means no seek is pending, and a seek already in
                // progress defers the new one.
                if (mTargetStatus.seekPosition >= 0 && !mCurrentStatus.seekActive) {
                    if (mCurrentStatus.playerState == PlayerState.PREPARED
                            || mCurrentStatus.playerState == PlayerState.STARTED
                            || mCurrentStatus.playerState == PlayerState.PAUSED
                            || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                        // Seek to
                        res.processSeek = true;
                    }
                }

                if (mTargetStatus.volumeLevel != mCurrentStatus.volumeLevel) {
                    if (mCurrentStatus.playerState == PlayerState.PREPARED
                            || mCurrentStatus.playerState == PlayerState.STARTED
                            || mCurrentStatus.playerState == PlayerState.PAUSED
                            || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                        res.processSetVolume = true;
                    }
                }

                // The system pause overrides the target playback state, so nothing is started,
                // paused or stopped on behalf of the target while it is set.
                if (mCurrentStatus.pausedBySystem) {
                    if (mCurrentStatus.playerState == PlayerState.STARTED) {
                        // Pause player
                        res.processSystemPausePlayer = true;
                    }
                } else {
                    if (mTargetStatus.playerState == PlayerState.STARTED) {
                        // STOPPED and INITIALIZED need preparing first. STARTED needs nothing
                        // here, and IDLE, PREPARING, END and ERROR are left to the other flags.
                        if (mCurrentStatus.playerState != PlayerState.STOPPED
                                && mCurrentStatus.playerState != PlayerState.INITIALIZED) {
                            if (mCurrentStatus.playerState == PlayerState.PREPARED
                                    || mCurrentStatus.playerState == PlayerState.PAUSED
                                    || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                                // Start player
                                res.processStartPlayer = true;
                            }
                        } else {
                            // Prepare player
                            res.processPrepare = true;
                        }
                    } else if (mTargetStatus.playerState == PlayerState.PAUSED) {
                        if (mCurrentStatus.playerState != PlayerState.STOPPED
                                && mCurrentStatus.playerState != PlayerState.INITIALIZED) {
                            // Reaching PAUSED from PREPARED goes through a start: this round
                            // starts the player, and if that leaves it STARTED, the next round
                            // pauses it.
                            if (mCurrentStatus.playerState == PlayerState.PREPARED) {
                                // Start player
                                res.processStartPlayer = true;
                            } else if (mCurrentStatus.playerState == PlayerState.STARTED
                                    || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                                // Pause player
                                res.processPausePlayer = true;
                            }
                        } else {
                            // Prepare
                            res.processPrepare = true;
                        }
                    } else if (mTargetStatus.playerState == PlayerState.STOPPED) {
                        // Stop player
                        res.processStopPlayer = true;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Apply actions to move player state towards target state.
     * @return true if target state has been reached.
     */
    protected boolean processStopPlayer() {
        // Flagged whenever the target is STOPPED, in any current state, but stops the player only
        // from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED. It always reports success, so
        // another round follows only if doStop changes playerState.
        Logger.logD(TAG, "In processStopPlayer()");
        boolean success = true;
        synchronized (mCurrentStatus) {
            switch (mCurrentStatus.playerState) {
                case STOPPED:
                    // Nothing to do.
                    break;
                case PREPARED:
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                    doStop();
                    break;
                default:
                    break;
            }
        }
        return success;
    }

    /**
     * Called with mCurrentStatus held by processStopPlayer, processResetPlayer and processRelease.
     */
    protected abstract void doStop();

    /**
     * A subclass step reports whether its part of the target is reached; a change of playerState
     * still triggers another round whatever it returns.
     */
    protected abstract boolean processPausePlayer();

    protected abstract boolean processStartPlayer();

    protected abstract boolean processSystemPausePlayer();

    protected abstract boolean processSetVolume();

    protected abstract boolean processSeek();

    protected abstract boolean processPrepare();

    protected abstract boolean processSetSurface();

    protected abstract boolean processSetDataSource();

    protected abstract boolean processResetSurface();

    protected boolean processResetPlayer() {
        Logger.logD(TAG, "In processResetPlayer()");
        // Resetting always requires another update round.
        boolean processed = false;
        synchronized (mCurrentStatus) {
            // Reset proceeds in stages. A playing or completed player is stopped first; a stopped,
            // prepared, initialized or preparing one is reset; in ERROR, IDLE or END only the
            // current uri is cleared. Example: in IDLE with current uri A and target B, A is
            // cleared, and the false result forces a round that flags processSetDataSource.
            switch (mCurrentStatus.playerState) {
                case STOPPED:
                case PREPARED:
                case INITIALIZED:
                case PREPARING:
                    doReset();
                    break;
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                    doStop();
                    break;
                case ERROR:
                case IDLE:
                case END:
                    // Unregister uri
                    mCurrentStatus.uri = null;
                    break;
                default:
                    break;
            }
        }
        return processed;
    }

    /**
     * Called with mCurrentStatus held by processResetPlayer and processRelease.
     */
    protected abstract void doReset();

    protected abstract boolean processCreatePlayer();

    protected boolean processRelease() {
        Logger.logD(TAG, "In processRelease()");
        boolean success = true;
        synchronized (mCurrentStatus)
        {
            // Release also proceeds in stages. A PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED
            // player is stopped, and the false result forces another round. STOPPED or INITIALIZED
            // is reset, and ERROR, PREPARING or IDLE is released. Because release is flagged
            // whenever the target is END, it is chosen again each round until the current state
            // reaches END.
            switch (mCurrentStatus.playerState) {
                case STOPPED:
                case INITIALIZED:
                    doReset();
                    break;
                case PREPARED:
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                    doStop();
                    success = false;
                    break;
                case ERROR:
                case PREPARING:
                case IDLE:
                    doRelease();
                    break;
                // With both target and current at END, release comes before creation in priority,
                // so the player stays ended.
                case END:
                    success = true;
                    break;
                default:
                    break;
            }
        }
        return success;
    }

    protected abstract void doRelease();

    /**
     * Fields shared by both records. The defaults describe an ended player with no uri, no pending
     * seek, full volume and no surface.
     */
    protected static class ControlStatus {
        public PlayerState playerState = PlayerState.END;
        public Uri uri = null;

        /** Current actual position. */
        public long position = -1;
        /** Target seek position. */
        public long seekPosition = -1;
        /**
         * Read from the current record in analyze; while true, a pending target seek waits.
         */
        public boolean seekActive = false;

        /**
         * Both records start at full volume, so a fresh player whose target stays at 1.0 needs no
         * processSetVolume round.
         */
        public float volumeLevel = 1.0f;
        public boolean volumeChanged = false;
        public boolean pausedBySystem = false;
        /**
         * Surfaces are compared by reference in analyze and setSurface.
         */
        public Surface surface = null;
    }

    /**
     * The extra fields describe the live player and exist only on the current record; of them,
     * only looping is read or written in this class.
     */
    public static class CurrentStatus extends ControlStatus  {
        public boolean buffering = false;
        public int bufferingPercentage = 0;
        public boolean preparing = false;
        public boolean looping = false;
        public boolean startAllowedInPlaybackCompleted = false;

        protected CurrentStatus() {}
    }

    /**
     * Adds no fields to ControlStatus; a separate type keeps the two records distinct in
     * signatures.
     */
    public static class TargetStatus extends ControlStatus {
        protected TargetStatus() {}
    }

}
