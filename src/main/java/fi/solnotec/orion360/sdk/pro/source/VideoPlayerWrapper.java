/*
 * Keeps a video player in step with what callers ask for by comparing two ControlStatus records:
 * the current one, which describes the player as it is, and the target one, which holds what was
 * requested. The public setters write only the target, under its lock, and then post updateState
 * to the main looper. Each updateState pass calls analyze to turn the difference between the two
 * records into StatusAnalysis flags, and then runs exactly one abstract process* step, picked by a
 * fixed priority. Passes repeat until a step reports completion and the current playerState stayed
 * the same during that pass.
 */
package fi.solnotec.orion360.sdk.pro.source;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public abstract class VideoPlayerWrapper implements VideoPlayer {

    /**
     * One instance holds the current status and one holds the target status; a seekPosition of -1
     * means no seek is pending, because analyze only seeks when it is at least 0.
     */
    protected static class ControlStatus {
        public PlayerState playerState = PlayerState.END;
        public Uri uri = null;
        public long position = -1l;
        public long seekPosition = -1l;
        public boolean seekActive = false;
        public float volumeLevel = 1.0f;
        public boolean volumeChanged = false;
        public boolean completionSeekRequired = false;
        public boolean completionSeekDone = false;
        public Surface surface = null;
        public boolean buffering = false;
        public int bufferingPercentage = 0;
        public boolean preparing = false;
        public boolean looping = false;
    }

    protected Context mContext;

    /**
     * While this listener is null, updateStateOnce returns at once, so no process step runs until
     * setListener supplies one.
     */
    protected OrionVideoTexture.Listener mUpdateListener = null;
    /**
     * Bound to the main looper, so every postUpdateState runs its reconciliation on the main
     * thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Code that takes both locks takes mCurrentStatus before mTargetStatus, as
     * setTargetPlaybackState, setSurface and analyze do; keep that order in new code so two
     * threads cannot deadlock.
     */
    protected final ControlStatus mCurrentStatus = new ControlStatus();
    protected final ControlStatus mTargetStatus = new ControlStatus();

    /**
     * The boolean each process* step returns becomes the pass result in updateStateOnce; false
     * makes updateState run another pass.
     */
    protected abstract boolean processPrepare();

    protected abstract boolean processSetSurface();

    protected abstract boolean processResetSurface();

    protected abstract boolean processSetDataSource();

    protected abstract boolean processCreatePlayer();

    protected abstract boolean processResetPlayer();

    protected abstract boolean processRelease();

    protected abstract boolean processSetVolume();

    protected abstract boolean processSeek();

    protected abstract boolean processStartPlayer();

    protected abstract boolean processStopPlayer();

    protected abstract boolean processPausePlayer();

    /**
     * A current state of END makes analyze request processCreatePlayer; a current state of ERROR,
     * or a target state of END, requests processRelease.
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
     * One analyze call may set several flags, but updateStateOnce acts only on the
     * highest-priority one; oldState is the current state snapshot used to spot a change made
     * during the step.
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
        public boolean processStartPlayer = false;
        public boolean processStopPlayer = false;
        public boolean processPausePlayer = false;
    }

    @Override
    public boolean isLooping() {
        synchronized (mCurrentStatus) {
            return mCurrentStatus.looping;
        }
    }

    @Override
    public void setListener(OrionVideoTexture.Listener listener) {
        // Unlike the other setters, this runs updateState directly on the calling thread instead
        // of posting it.
        mUpdateListener = listener;
        updateState();
    }

    @Override
    public void setSourceURI(Uri uri) {
        synchronized (mTargetStatus) {
            mTargetStatus.uri = uri;
        }
        postUpdateState();
    }

    @Override
    public void setSourceURI(Uri uri, long seekPosition) {
        // The URI and the seek position are written under one lock, so no pass sees the new URI
        // without its start position.
        synchronized (mTargetStatus) {
            mTargetStatus.uri = uri;
            mTargetStatus.seekPosition = seekPosition;
        }
        postUpdateState();
    }

    @Override
    public void setTargetPlaybackState(OrionTexture.PlaybackState playbackState) {
        synchronized (mCurrentStatus) {
            synchronized (mTargetStatus) {
                switch (playbackState) {
                    case PAUSED:
                        mTargetStatus.playerState = PlayerState.PAUSED;
                        break;
                    case PLAYING:
                        mTargetStatus.playerState = PlayerState.STARTED;
                        break;
                    case STOPPED:
                        mTargetStatus.playerState = PlayerState.STOPPED;
                        break;
                    // Any other PlaybackState leaves the target unchanged, but an update is still
                    // posted.
                    default:
                }
            }
        }
        postUpdateState();
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (mCurrentStatus) {
            synchronized (mTargetStatus) {
                // A previously targeted surface is released only if the player never adopted it as
                // current and it is not being passed in again; for example, target A not yet
                // current plus setSurface(B) releases A, while a surface already in current is
                // left to processResetSurface.
                if (mTargetStatus.surface != null && mTargetStatus.surface != mCurrentStatus.surface
                        && mTargetStatus.surface != surface)
                    mTargetStatus.surface.release();
                mTargetStatus.surface = surface;
            }
        }
        postUpdateState();
    }

    @Override
    public void seekTo(long timestamp) {
        synchronized (mTargetStatus) {
            mTargetStatus.seekPosition = timestamp;
        }
        postUpdateState();
    }

    @Override
    public void setVolume(float volumeLevel) {
        synchronized (mTargetStatus) {
            mTargetStatus.volumeLevel = volumeLevel;
        }
        postUpdateState();
    }

    @Override
    public void setLooping(boolean looping) {
        // This writes the current status directly and posts no update; turning looping on clears
        // any pending completion seek.
        synchronized (mCurrentStatus) {
            mCurrentStatus.looping = looping;
            if(mCurrentStatus.looping) mCurrentStatus.completionSeekRequired = false;
        }
    }

    @Override
    public void release() {
        synchronized (mTargetStatus) {
            // A second release finds the target already END and returns without posting another
            // update.
            if (mTargetStatus.playerState == PlayerState.END)
                return;
            mTargetStatus.playerState = PlayerState.END;
        }

        // On the main thread the release is carried out at once; from other threads it is queued
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateState();
            return;
        }
        postUpdateState();
    }

    /**
     * Synchronized on this, so passes from setListener, release and posted runnables never
     * interleave; it keeps looping until updateStateOnce returns true.
     */
    protected synchronized void updateState() {
        while (!updateStateOnce()) {
        }
    }

    protected void postUpdateState() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateState();
            }
        });
    }

    private boolean updateStateOnce() {
        boolean complete = true;
        if (mUpdateListener == null)
            return complete;

        StatusAnalysis analysis = analyze(mCurrentStatus, mTargetStatus);

        // Release outranks every other step, so an ERROR state or an END target is handled first.
        if (analysis.processRelease) {
            complete = processRelease();
        } else if (!analysis.waitPrepare) {
            if (analysis.processCreatePlayer) {
                complete = processCreatePlayer();
            } else if (analysis.processResetPlayer) {
                complete = processResetPlayer();
            } else if (analysis.processResetSurface) {
                complete = processResetSurface();
            } else if (!analysis.waitURI) {
                if (analysis.processSetDataSource) {
                    complete = processSetDataSource();
                } else if (analysis.processSetSurface) {
                    complete = processSetSurface();
                } else if (analysis.processPrepare) {
                    complete = processPrepare();
                } else if (analysis.processStopPlayer) {
                    complete = processStopPlayer();
                } else if (analysis.processSeek) {
                    complete = processSeek();
                } else if (analysis.processSetVolume) {
                    complete = processSetVolume();
                } else if (analysis.processStartPlayer) {
                    complete = processStartPlayer();
                }else if(analysis.processPausePlayer){
                    complete = processPausePlayer();
                }
            }
        }

        // If the step moved the player to another state, the flags from this pass are stale, so
        // false forces a fresh analysis.
        synchronized (mCurrentStatus) {
            if (mCurrentStatus.playerState != analysis.oldState)
                return false;
        }
        return complete;
    }

    protected StatusAnalysis analyze(ControlStatus currentStatus, ControlStatus targetStatus) {
        StatusAnalysis analysis = new StatusAnalysis();
        // The lock on the current status is held for the whole analysis, so oldState and the flags
        // describe one consistent snapshot.
        synchronized (mCurrentStatus) {
            analysis.oldState = mCurrentStatus.playerState;
            synchronized (mTargetStatus) {
                if (mCurrentStatus.playerState == PlayerState.ERROR)
                    analysis.processRelease = true;
                if (mTargetStatus.playerState == PlayerState.END)
                    analysis.processRelease = true;

                if (mCurrentStatus.playerState == PlayerState.END)
                    analysis.processCreatePlayer = true;

                if (mCurrentStatus.surface != null)
                    if (mTargetStatus.surface == null || mCurrentStatus.surface != mTargetStatus.surface)
                        analysis.processResetSurface = true;
                // In IDLE: a target URI equal to the current one, or no current URI, gives
                // processSetDataSource; a different current URI gives processResetPlayer; no
                // target URI with a current URI gives a reset; with neither URI it waits.
                if (mCurrentStatus.playerState == PlayerState.IDLE) {
                    if (mTargetStatus.uri != null) {
                        if (mCurrentStatus.uri != null) {
                            if (mCurrentStatus.uri.equals(mTargetStatus.uri))
                                analysis.processSetDataSource = true;
                            else
                                analysis.processResetPlayer = true;
                        } else
                            analysis.processSetDataSource = true;
                    } else {
                        if (mCurrentStatus.uri != null)
                            analysis.processResetPlayer = true;
                        else
                            analysis.waitURI = true;
                    }
                } else {
                    // In any other state the player is reset unless both URIs are set and equal;
                    // when the state is END, processCreatePlayer is also set and wins by priority.
                    if (mTargetStatus.uri != null) {
                        if (mCurrentStatus.uri != null) {
                            if (!mCurrentStatus.uri.equals(mTargetStatus.uri))
                                analysis.processResetPlayer = true;
                        } else
                            analysis.processResetPlayer = true;
                    } else {
                        analysis.processResetPlayer = true;
                    }
                }

                // A target surface with no current surface needs processSetSurface; a different
                // current surface, or a current surface with no target, needs processResetSurface.
                if (mTargetStatus.surface != null) {
                    if (mCurrentStatus.surface != null) {
                        if (mCurrentStatus.surface != mTargetStatus.surface)
                            analysis.processResetSurface = true;
                    } else {
                        analysis.processSetSurface = true;
                    }
                } else if (mCurrentStatus.surface != null) {
                    analysis.processResetSurface = true;
                }
                if (mCurrentStatus.playerState == PlayerState.PREPARING) {

                    analysis.waitPrepare = true;
                }

                // A seek is issued only for a target position of at least 0, with no seek already
                // active, and once the player is PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED.
                if (mTargetStatus.seekPosition >= 0l && !mCurrentStatus.seekActive)
                    if (mCurrentStatus.playerState == PlayerState.PREPARED || mCurrentStatus.playerState == PlayerState.STARTED || mCurrentStatus.playerState == PlayerState.PAUSED || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED)
                        analysis.processSeek = true;

                // Volume levels are compared by exact float inequality, so any change, however
                // small, sets the flag.
                if (mTargetStatus.volumeLevel != mCurrentStatus.volumeLevel)
                    if (mCurrentStatus.playerState == PlayerState.PREPARED || mCurrentStatus.playerState == PlayerState.STARTED || mCurrentStatus.playerState == PlayerState.PAUSED || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED)
                        analysis.processSetVolume = true;

                if (mTargetStatus.playerState == PlayerState.STARTED) {
                    // STOPPED or INITIALIZED must be prepared first; for example, INITIALIZED with
                    // target STARTED prepares on one pass and starts on a later pass once the
                    // state reads PREPARED.
                    if (mCurrentStatus.playerState == PlayerState.STOPPED || mCurrentStatus.playerState == PlayerState.INITIALIZED) {
                        analysis.processPrepare = true;
                    } else if (mCurrentStatus.playerState == PlayerState.PREPARED || mCurrentStatus.playerState == PlayerState.PAUSED || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                        analysis.processStartPlayer = true;
                    }
                } else if (mTargetStatus.playerState == PlayerState.PAUSED) {
                    if (mCurrentStatus.playerState == PlayerState.STOPPED || mCurrentStatus.playerState == PlayerState.INITIALIZED) {
                        analysis.processPrepare = true;
                    }else if(mCurrentStatus.playerState == PlayerState.PREPARED){
                        analysis.processStartPlayer = true;
                    } else if (mCurrentStatus.playerState == PlayerState.STARTED || mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                        analysis.processPausePlayer = true;
                    }
                } else if (mTargetStatus.playerState == PlayerState.STOPPED) {
                    // A STOPPED target requests a stop whatever the current state is, and the stop
                    // ranks above seek, volume, start and pause.
                    analysis.processStopPlayer = true;
                }
            }
        }
        return analysis;
    }
}
