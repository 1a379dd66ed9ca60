package fi.solnotec.orion360.sdk.pro.texture;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import fi.solnotec.log.Logger;

import java.io.IOException;

/**
 * Implementation to use Android {@link MediaPlayer} as video player.
 */
public class AndroidMediaPlayerWrapper extends VideoPlayerWrapper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnTimedTextListener {
    /*----------------------------------------------------------------------------------
     * Constants
     */
    private static final int ERROR_EXTRA_SECURITY_EXCEPTION_ON_SET_DATA_SOURCE = -10_000;
    /**
     * Extras posted with MEDIA_ERROR_UNKNOWN, one per exception type caught around setDataSource,
     * so listeners can tell these failures apart.
     */
    private static final int ERROR_EXTRA_ILLEGAL_ARGUMENT_ON_SET_DATA_SOURCE = -10_001;
    private static final int ERROR_EXTRA_ILLEGAL_STATE = -10_010;

    /**
     * Used as the error type posted when setDataSource throws IOException.
     */
    private static final int MEDIAPLAYER_MEDIA_ERROR_IO = -1_004;

    /**
     * Simple nameof(class)
     */
    public static String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /*----------------------------------------------------------------------------------
     * Members
     */
    private Handler mPositionHandler;
    private MediaPlayer mMediaPlayer = null;
    /**
     * One shared instance, which lets removeCallbacks cancel all of its pending posts at once.
     */
    private VideoPositionUpdateTask mPositionUpdater = new VideoPositionUpdateTask();
    private int mPositionUpdateTimeoutMs = 200;

    /**
     * No MediaPlayer is created here; processCreatePlayer does that.
     */
    public AndroidMediaPlayerWrapper( Context context ) {
        mContext = context;
    }

    /**
     * Indicates if the player instance is in a "playing state".
     * <p>
     * Note: This method can be called by any thread.
     */
    private boolean isInPlaybackState() {
        synchronized( mCurrentStatus ) {
            return ( mMediaPlayer != null &&
                    mCurrentStatus.playerState != PlayerState.END &&
                    mCurrentStatus.playerState != PlayerState.ERROR &&
                    mCurrentStatus.playerState != PlayerState.IDLE &&
                    mCurrentStatus.playerState != PlayerState.PREPARING );
        }
    }

    /**
     * Indicates if the media is currently playing.
     * @return true if video is playing
     */
    public boolean isPlaying() {
        synchronized( mCurrentStatus ) {
            // isInPlaybackState is checked first because mMediaPlayer is null after release.
            // Re-entering the monitor inside it is allowed because Java monitors are reentrant.
            return ( isInPlaybackState() && mMediaPlayer.isPlaying() );
        }
    }

    @Override
    public boolean isReleased() {
        synchronized( mCurrentStatus ) {
            return ( mCurrentStatus.playerState == PlayerState.END );
        }
    }

    /**
     * Synchronously returns the current video player position.
     * <p></p>
     * Note: This method can be called by any thread
     * @return the current video player position
     */
    @Override
    public long getCurrentPosition() {
        synchronized( mCurrentStatus ) {
            if( isInPlaybackState() ) {
                return mMediaPlayer.getCurrentPosition();
            } else {
                // -1 stands for "no position"; VideoPositionUpdateTask skips this value.
                return -1;
            }
        }
    }

    /**
     * Synchronously returns the video duration.
     * <p></p>
     * Note: This method can be called by any thread
     * @return the video duration
     */
    @Override
    public long getDuration() {
        synchronized( mCurrentStatus ) {
            if( isInPlaybackState() ) {
                return mMediaPlayer.getDuration();
            } else {
                return -1;
            }
        }
    }

    /**
     * Synchronously returns the audio session of the player.
     * <p></p>
     * Note: This method can be called by any thread
     * <p></p>
     * @return the audiio session ID
     */
    @Override
    public int getAudioSessionId() {
        synchronized( mCurrentStatus ) {
            if ( mMediaPlayer != null ) {
                return mMediaPlayer.getAudioSessionId();
            } else {
                // 0 is returned when there is no player instance.
                return 0;
            }
        }
    }

    /**
     * Returns the current video buffering percentage data
     * <p></p>
     * Note: This method can be called by any thread
     * <p></p>
     * This does not get updated all the time, but the latest value is returned.
     * At least {@link MediaPlayer.OnBufferingUpdateListener} is always notified about updates.
     * @return the current buffering percentage
     */
    @Override
    public int getBufferPercentage() {
        synchronized( mCurrentStatus ) {
            // This is the last value stored by onBufferingUpdate; it is not cleared on release.
            return mCurrentStatus.bufferingPercentage;
        }
    }

    /**
     * Sets the update timeout of the video position in milliseconds
     * <p>
     * Note: This method can be called by any thread
     * @param timeoutMs
     */
    @Override
    public void setPositionUpdateTimeout( int timeoutMs ) {
        // Negative values become 1 ms. Zero is kept, which reposts the update on every main-loop
        // turn while playing.
        mPositionUpdateTimeoutMs = ( timeoutMs < 0 ) ? 1 : timeoutMs;
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processCreatePlayer() {
        Logger.logD( TAG, "In processCreatePlayer()");

        synchronized( mCurrentStatus ) {
            // Do not call processCreatePlayer() if player is already beeing created.
            if( mCurrentStatus.playerState != PlayerState.END ) {
                return false;
            }
            // Create the video player instance.
            mMediaPlayer = new MediaPlayer();

            // Assign the player's listeners to event methods.
            mMediaPlayer.setOnPreparedListener( this );
            mMediaPlayer.setOnCompletionListener( this );
            mMediaPlayer.setOnErrorListener( this );
            mMediaPlayer.setOnInfoListener( this );
            mMediaPlayer.setOnSeekCompleteListener( this );
            mMediaPlayer.setOnBufferingUpdateListener( this );
            mMediaPlayer.setOnVideoSizeChangedListener( this );
            mMediaPlayer.setOnTimedTextListener( this );

            // No output yet; processSetSurface attaches the surface later.
            mMediaPlayer.setSurface( null );

            //TODO: Set the audio sesion to use the audio mixer.

            // Initialize the position update handler and updater component.
            // This must be created on the main thread to update the video time to the UI at regular intervals.
            mPositionHandler = new Handler( Looper.getMainLooper() );

            // Created and enter idle state.
            mCurrentStatus.playerState = PlayerState.IDLE;

            // Notify callback about the player creation.
            postVideoPlayerCreated();
            return true;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processSetDataSource() {
        Logger.logD( TAG, "In processSetDataSource()");

        // Starts as true so that any caught exception leaves it set and the method reports false.
        boolean failure = true;

        synchronized( mCurrentStatus ) {
            // Every nested lock in this class takes mCurrentStatus first and mTargetStatus second;
            // keep that order in new code.
            synchronized( mTargetStatus ) {
                // A null target clears the current URI and reports failure, so the next non-null
                // target is always treated as a new source.
                if( mTargetStatus.uri == null ) {
                    mCurrentStatus.uri = null;
                    return false;
                }

                // Returning true here skips setDataSource entirely, so the player keeps its
                // current state instead of going back to INITIALIZED.
                if( mCurrentStatus.uri == mTargetStatus.uri ||
                    mCurrentStatus.uri != null && mCurrentStatus.uri.equals( mTargetStatus.uri )) {
                    // Same URI - do nothing
                    return true;
                }
            }

            // Set the data source (video media configuration).
            try {
                String scheme = mTargetStatus.uri.getScheme();
                if ( scheme == null ) {
                    mMediaPlayer.setDataSource( mContext, mTargetStatus.uri );
                } else if ( scheme.equalsIgnoreCase( "content" )) {
                    mMediaPlayer.setDataSource( mContext, mTargetStatus.uri );
                } else if( scheme.equalsIgnoreCase( "android.resource" )) {
                    mMediaPlayer.setDataSource( mContext, mTargetStatus.uri );
                } else if ( scheme.equalsIgnoreCase( "file" )) {
                    String authority = mTargetStatus.uri.getAuthority();
                    String path = mTargetStatus.uri.getPath();
                    if( "android_asset".equalsIgnoreCase( authority )) {
                        // With authority "android_asset" and path "/videos/a.mp4", dropping the
                        // first slash gives "videos/a.mp4", a name relative to the assets root.
                        String fileName = mTargetStatus.uri.getPath().replaceFirst( "/", "" );
                        AssetFileDescriptor fd = mContext.getAssets().openFd( fileName );
                        try {
                            mMediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
                        } finally {
                            // The start offset and length passed above limit the player to this
                            // asset's range inside the packaged file. The descriptor is closed
                            // once setDataSource finishes.
                            fd.close();
                        }

                    } else if( ( authority == null || authority.equals( "" )) && path.startsWith( "/android_asset/" )) {
                        // A path of "/android_asset/videos/a.mp4" becomes the asset name
                        // "videos/a.mp4".
                        String fileName = mTargetStatus.uri.getPath().replaceFirst( "/android_asset/", "" );

                        AssetFileDescriptor fd = mContext.getAssets().openFd( fileName );
                        try {
                            mMediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
                        } finally {
                            fd.close();
                        }
                    } else {
                        mMediaPlayer.setDataSource( mContext, mTargetStatus.uri );
                    }
                } else if ( scheme.equalsIgnoreCase( "assets" )) {
                    String fileName = mTargetStatus.uri.getAuthority() + mTargetStatus.uri.getPath();
                    AssetFileDescriptor fd = mContext.getAssets().openFd( fileName );
                    try {
                        mMediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
                    } finally {
                        fd.close();
                    }
                } else {
                    mMediaPlayer.setDataSource( mContext, mTargetStatus.uri );
                }
                mCurrentStatus.uri = mTargetStatus.uri;
                failure = false;
            } catch ( IllegalArgumentException e ) {
                Logger.logE( TAG, "IllegalArgumentException: " + mCurrentStatus.uri, e );
                // The current state becomes ERROR while the target becomes END, so the player is
                // released and not retried.
                mCurrentStatus.playerState = PlayerState.ERROR;
                synchronized( mTargetStatus ) {
                    mTargetStatus.playerState = PlayerState.END;
                }
                postException( e );

                // Set error extra to identify the runtime exception.
                postVideoError( MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_EXTRA_ILLEGAL_ARGUMENT_ON_SET_DATA_SOURCE );

            } catch ( SecurityException e ) {
                Logger.logE( TAG, "SecurityException: " + mCurrentStatus.uri, e );
                mCurrentStatus.playerState = PlayerState.ERROR;
                synchronized( mTargetStatus ) {
                    mTargetStatus.playerState = PlayerState.END;
                }
                postException( e );

                // Set error extra to identify the runtime exception.
                postVideoError( MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_EXTRA_SECURITY_EXCEPTION_ON_SET_DATA_SOURCE );

            } catch ( IllegalStateException e ) {
                Logger.logE( TAG, "IllegalStateException: " + mCurrentStatus.uri, e );
                mCurrentStatus.playerState = PlayerState.ERROR;
                synchronized( mTargetStatus ) {
                    mTargetStatus.playerState = PlayerState.END;
                }
                postException( e );

                // Set error extra to identify the runtime exception.
                postVideoError( MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_EXTRA_ILLEGAL_STATE );

            } catch ( IOException e ) {
                Logger.logE( TAG, "IOException: " + mCurrentStatus.uri, e );
                mCurrentStatus.playerState = PlayerState.ERROR;
                synchronized( mTargetStatus ) {
                    mTargetStatus.playerState = PlayerState.END;
                }
                postException( e );

                // TODO: How to map IOException to media errors ???
                // Set corresponding REFERENCE (MEDIA_ERROR_IO) as extra.
                postVideoError( MEDIAPLAYER_MEDIA_ERROR_IO, -10 );
            }

            // INITIALIZED and the source-set callback happen only after setDataSource returned
            // without throwing.
            if ( !failure ) {
                // Change player state to initialized.
                mCurrentStatus.playerState = PlayerState.INITIALIZED;

                // Notify callback about the URI assignment
                postVideoSourceUriSet();
            }
        }
        return ( !failure );
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected boolean processResetSurface() {
        Logger.logD( TAG, "In processResetSurface()");

        synchronized( mCurrentStatus ) {
            switch ( mCurrentStatus.playerState ) {
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                case STOPPED:
                case INITIALIZED:
                case PREPARED:
                case PREPARING:
                case ERROR:
                case IDLE:
                    if ( mCurrentStatus.surface != null ) {
                        mMediaPlayer.setSurface( null );

                        // Release surface only if it is not used as target surface.
                        // Look out for owned surfaces to prevent multiple releases -> causes JNI code crash.
                        synchronized( mTargetStatus ) {
                            if ( mTargetStatus.surface != mCurrentStatus.surface ) {
                                mCurrentStatus.surface.release();
                            }
                        }
                        // Clearing the reference means a repeated reset skips the null check's
                        // body and never releases the same surface twice.
                        mCurrentStatus.surface = null;
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected boolean processSetSurface() {
        Logger.logD( TAG, "In processSetSurface()");

        synchronized( mCurrentStatus ) {
            synchronized( mTargetStatus ) {
                // Set the surface (rendering output) if it has changed.
                if ( mCurrentStatus.surface == mTargetStatus.surface ) {
                    return true;
                }

                // Without a player the current surface is left unchanged, so a later call still
                // sees a difference and assigns it once the player exists.
                if ( mMediaPlayer == null ) {
                    return true;
                }
                mCurrentStatus.surface = mTargetStatus.surface;
            }

            if ( mCurrentStatus.surface != null ) {
                mMediaPlayer.setSurface( mCurrentStatus.surface );
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processPrepare() {
        Logger.logD( TAG, "In processPrepare()");

        synchronized( mCurrentStatus ) {
            // The lock is held across prepareAsync, and onPrepared takes the same lock. PREPARED
            // from that callback therefore always lands after this PREPARING and is never
            // overwritten by it.
            mCurrentStatus.playerState = PlayerState.PREPARING;
            try {
                mMediaPlayer.prepareAsync();
                return true;
            } catch ( IllegalStateException e ) {
                // The state stays PREPARING here; the END target set below leads to release.
                Logger.logE( TAG, Log.getStackTraceString( e ));

                // Change target state to END - which will cause the release
                synchronized( mTargetStatus ) {
                    mTargetStatus.playerState = PlayerState.END;
                }
                return false;
            }
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processSeek() {
        Logger.logD( TAG, "In processSeek()");

        synchronized( mCurrentStatus ) {
            switch ( mCurrentStatus.playerState ) {
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                case PREPARED:
                    // Seek to the target seek position.
                    synchronized( mTargetStatus ) {
                        // The requested position is copied so onSeekComplete can tell whether a
                        // newer seek arrived while this one ran.
                        mCurrentStatus.seekPosition = mTargetStatus.seekPosition;
                    }
                    mCurrentStatus.seekActive = true;
                    // seekTo takes int milliseconds, so the position must stay at or below
                    // 2,147,483,647 ms.
                    mMediaPlayer.seekTo( (int) mCurrentStatus.seekPosition );
                    break;
                case STOPPED:
                case INITIALIZED:
                case PREPARING:
                case ERROR:
                case IDLE:
                case END:
                    // GTFO
                    return false;
            }
            return true;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected boolean processSetVolume() {
        Logger.logD( TAG, "In processSetVolume()");

        synchronized( mCurrentStatus ) {
            switch ( mCurrentStatus.playerState ) {
                case STARTED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                case PREPARED:
                    // Set volume while any player action is possible (but no end.)
                    synchronized( mTargetStatus ) {
                        mCurrentStatus.volumeLevel = mTargetStatus.volumeLevel;
                    }
                    mMediaPlayer.setVolume( mCurrentStatus.volumeLevel, mCurrentStatus.volumeLevel );
                    break;
                case STOPPED:
                case INITIALIZED:
                case PREPARING:
                case ERROR:
                case IDLE:
                case END:
                    // GTFO
                    return true;
            }
            return false;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processStartPlayer() {
        Logger.logD( TAG, "In processStartPlayer()");

        synchronized( mCurrentStatus ) {
            switch ( mCurrentStatus.playerState ) {
                case STARTED:
                    // Already started - GTFO
                    break;
                case PAUSED:
                    doStart();
                    break;
                case PLAYBACK_COMPLETED:
                    // A completed playback restarts only when looping, or after onSeekComplete
                    // moved the position away from the end. start, pause, stop, reset and
                    // completion all clear that permission again.
                    if( mCurrentStatus.looping || mCurrentStatus.startAllowedInPlaybackCompleted ) {
                        doStart();
                    }
                    break;
                case STOPPED:
                case INITIALIZED:
                case PREPARING:
                case ERROR:
                case IDLE:
                case END:
                    // GTFO
                    return false;
                case PREPARED:
                    doStart();
                    break;
            }
            return true;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processPausePlayer() {
        Logger.logD( TAG, "In processPausePlayer()");

        synchronized( mCurrentStatus ) {
            switch ( mCurrentStatus.playerState ) {
                // Already started - pause
                case STARTED:
                    doPause();
                    break;
                // PAUSED falls through to the PLAYBACK_COMPLETED case and also returns true
                // without changing anything.
                case PAUSED:
                    // Already paused - GTFO
                case PLAYBACK_COMPLETED:
                    // Already complete (and need to start again) - GTFO
                    return true;
                case PREPARING:
                case PREPARED:
                case END:
                case ERROR:
                case IDLE:
                case INITIALIZED:
                case STOPPED:
                default:
                    // Not initialized, not started yet or stopped - GTFO
                    return false;
            }
            return true;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     * <p></p>
     * @return true on success
     */
    @Override
    protected boolean processSystemPausePlayer() {
        Logger.logD( TAG, "In processPausePlayer()");

        synchronized( mCurrentStatus ) {
            // Unlike processPausePlayer, every state returns true here; only STARTED changes
            // anything.
            switch ( mCurrentStatus.playerState ) {
                // Already started - pause
                case STARTED:
                    doPause();
                    break;
                case PAUSED:
                    // Already paused - GTFO
                    break;
                case PLAYBACK_COMPLETED:
                    // Already complete (and need to start again) - GTFO
                    break;
                case PREPARING:
                case PREPARED:
                    // Do nothing
                    break;
                case END:
                case ERROR:
                case IDLE:
                case INITIALIZED:
                case STOPPED:
                default:
                    // Not initialized, not started yet nor stopped - GTFO
                    break;
            }
            return true;
        }
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    private void doStart() {
        // Clearing the flag means a later completion needs a fresh seek away from the end before a
        // restart is allowed.
        mCurrentStatus.playerState = PlayerState.STARTED;
        mCurrentStatus.startAllowedInPlaybackCompleted = false;

        // A delay of 0 queues the first position update on the main looper. From then on it
        // repeats every mPositionUpdateTimeoutMs while STARTED.
        mPositionHandler.postDelayed( mPositionUpdater, 0 );
        mMediaPlayer.start();

        // Notify callback about the start progress
        postVideoStarted();
    }

    private void doPause() {
        mCurrentStatus.playerState = PlayerState.PAUSED;
        mCurrentStatus.startAllowedInPlaybackCompleted = false;
        mMediaPlayer.pause();

        // Notify callback about the pause progress.
        postVideoPaused();
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected void doStop() {
        mCurrentStatus.playerState = PlayerState.STOPPED;
        mCurrentStatus.startAllowedInPlaybackCompleted = false;

        // The updater is a single Runnable instance, so this removes every pending post of it.
        // Messages queued with mPositionUpdaterToken are also cleared.
        mPositionHandler.removeCallbacks( mPositionUpdater );
        mMainHandler.removeCallbacksAndMessages( mPositionUpdaterToken );
        mMediaPlayer.stop();

        // Notify callback about the stop progress
        postVideoStopped();
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected void doReset() {
        mCurrentStatus.playerState = PlayerState.IDLE;
        mCurrentStatus.startAllowedInPlaybackCompleted = false;

        mMediaPlayer.reset();
    }

    /**
     * Note: This method is called from the dedicated execution thread.
     */
    @Override
    protected void doRelease() {
        // Notify callback about player release.
        postVideoReleased();

        mCurrentStatus.playerState = PlayerState.END;
        mMediaPlayer.release();
        mMediaPlayer = null;
        // A null handler is the signal VideoPositionUpdateTask checks to stop rescheduling itself.
        mPositionHandler = null;
    }

    /**
     * Called when the media file is ready for playback.
     */
    @Override
    public void onPrepared( MediaPlayer mp ) {
        long duration = -1;
        synchronized( mCurrentStatus ) {
            // Set state to prepared
            mCurrentStatus.playerState = PlayerState.PREPARED;

            duration = mMediaPlayer.getDuration();

            // Make sure looping is/to-be disabled.
            mMediaPlayer.setLooping( false );
        }

        // Update duration outside synchronized block
        postVideoDurationUpdate( duration );

        // Notify callback about preparation progress.
        postVideoPrepared();

        postUpdateState();
    }

    /**
     * Called when playback of a media source has completed.
     * This method will not be called when the looping mode is set to true.
     */
    @Override
    public void onCompletion( MediaPlayer mp ) {
        synchronized( mCurrentStatus ) {
            // Update player state if completed without errors.
            if( mCurrentStatus.playerState != PlayerState.ERROR ) {
                mCurrentStatus.playerState = PlayerState.PLAYBACK_COMPLETED;
            }
            mCurrentStatus.startAllowedInPlaybackCompleted = false;
        }

        postVideoCompleted();
        postUpdateState();
    }

    /**
     * Called to indicate an error during video play or prepare
     *
     * @param mp the MediaPlayer the error pertains to
     * @param what the type of error that has occurred: MEDIA_ERROR_UNKNOWN or MEDIA_ERROR_SERVER_DIED
     * @param extra an extra code, specific to the error. Typically implementation dependant.
     */
    @Override
    public boolean onError( MediaPlayer mp, int what, int extra ) {
        Logger.logE( TAG, "Error: " + what + "," + extra );

        synchronized( mCurrentStatus ) {
            mCurrentStatus.playerState = PlayerState.ERROR;
            synchronized( mTargetStatus ) {
                mTargetStatus.playerState = PlayerState.END;
            }
        }

        postVideoError( what, extra );

        postUpdateState();
        // Returning false makes MediaPlayer also call onCompletion after the error. onCompletion
        // keeps ERROR for exactly that case.
        return false;
        //TODO: return true if it could communicate somehow the error state
    }

    @Override
    public void onSeekComplete( MediaPlayer mp ) {
        long currentPosition = mp.getCurrentPosition();
        long duration = mp.getDuration();

        synchronized( mCurrentStatus ) {
            synchronized( mTargetStatus ) {
                // The target is cleared only if no newer seek was requested meanwhile; otherwise
                // the newer position stays pending.
                if( mTargetStatus.seekPosition == mCurrentStatus.seekPosition ) {
                    mTargetStatus.seekPosition = -1;
                }
            }
            mCurrentStatus.seekActive = false;
            mCurrentStatus.seekPosition = -1;

            // Allow restarting a completed playback if the seek moved away from the end.
            if( mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED &&
                    ( duration == -1 || currentPosition < duration )) {
                // With a duration of 60000 ms, a seek to 30000 allows a restart, while a seek to
                // 60000 does not. A duration of -1 (unknown) also allows it.
                mCurrentStatus.startAllowedInPlaybackCompleted = true;
            }

            // Supposing the player is still playing while seeking, trigger the time
            // display update.
            // (It will trigger further updates.)
            mPositionHandler.postDelayed( mPositionUpdater, 0 );
        }

        postVideoSeekCompleted( currentPosition );
        postUpdateState();
    }

    @Override
    public boolean onInfo( MediaPlayer mp, int what, int extra ) {
        String info = "";

        switch ( what ) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                info = ": Unspecified media player info";
                break;
            case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                info = ": The subtitle track was not supported by the media framework";
                break;
            case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                info = ": Reading the subtitle track takes too long";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:                // 700
                info = ": Video track lagging. Video too complex for the decoder";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                postVideoRenderingStarted();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:                    // 701
                postVideoBufferingStart();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:                      // 702
                postVideoBufferingEnd();
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:                   // 800
                info = ": The media has bad interleaving. Video may be playing with lot of disk seeks.";
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:                       // 801
                info = ": The media is not seekable (e.g. live streams)";
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:                    // 802
                info = ": A new set of metadata is available";
                break;
        }

        if( info.length() > 0 ) {
            postVideoInfo( what, info );
        }
        // True marks every info code as handled. Only codes with text are posted as info;
        // rendering and buffering codes go to their own callbacks, and unlisted codes are dropped.
        return true;
    }

    @Override
    public void onBufferingUpdate( MediaPlayer mp, int percent ) {
        int previousPercentage = 0;

        synchronized( mCurrentStatus ) {
            previousPercentage = mCurrentStatus.bufferingPercentage;
            mCurrentStatus.bufferingPercentage = percent;
        }

        // Only notify if percentage has changed
        if( previousPercentage != percent ) {
            // Repeated identical percentages are not posted.
            postVideoBufferingUpdate( previousPercentage, percent );
        }
    }

    @Override
    public void onTimedText( MediaPlayer mp, TimedText text ) {
        // Do nothing.
    }

    @Override
    public void onVideoSizeChanged( MediaPlayer mp, int width, int height ) {
        Logger.logI( TAG, "MediaPlayer reports video size: " + width + " x " + height );
        postVideoSizeChanged( width, height );
    }

    private class VideoPositionUpdateTask implements Runnable {
        private long mPositionLastMs = -1;

        /**
         * Note: This method can be called by any thread.
         * <p></p>
         */
        @Override
        public void run() {
            long positionMs;

            synchronized( mCurrentStatus ) {
                // A null handler means the player was released.
                if( mPositionHandler == null ) {
                    return;
                }
                positionMs = getCurrentPosition();
                // After completion the duration is reported, so the last position shown is the end
                // of the media.
                if( mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED ) {
                    positionMs = getDuration();
                }
            }

            // -1 means no playback state. Equal positions are not posted again, for example while
            // playback is stalled.
            if( positionMs != -1 && positionMs != mPositionLastMs ) {
                mPositionLastMs = positionMs;
                postVideoPositionChanged( positionMs );
            }

            synchronized( mCurrentStatus ) {
                // Checked again because the lock was dropped while posting the position, and a
                // release may have happened in between.
                if( mPositionHandler == null ) {
                    return;
                }
                // Only STARTED keeps the loop running; pause, stop or completion end it until
                // doStart or onSeekComplete posts it again.
                if( mCurrentStatus.playerState == PlayerState.STARTED ) {
                    mPositionHandler.postDelayed( mPositionUpdater, mPositionUpdateTimeoutMs );
                }
            }
        }
    }
}
