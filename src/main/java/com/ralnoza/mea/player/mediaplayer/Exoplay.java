/*
 * Subclasses VideoPlayerWrapper and implements ExoPlayer's Player.Listener; each process hook
 * returns false, the stop, reset and release hooks have empty bodies, and every query reports zero
 * or false, so no player is created or driven in this class.
 */
package com.ralnoza.mea.player.mediaplayer;

import com.google.android.exoplayer2.Player;

import fi.solnotec.orion360.sdk.pro.texture.VideoPlayerWrapper;

public class Exoplay extends VideoPlayerWrapper implements Player.Listener {
    /**
     * Like every other process hook here, this returns false; how the wrapper reacts to that value
     * is decided in VideoPlayerWrapper.
     */
    @Override
    protected boolean processCreatePlayer() {
        return false;
    }

    @Override
    protected boolean processSetDataSource() {
        return false;
    }

    @Override
    protected boolean processSetSurface() {
        return false;
    }

    @Override
    protected boolean processResetSurface() {
        return false;
    }

    @Override
    protected boolean processPrepare() {
        return false;
    }

    @Override
    protected boolean processStartPlayer() {
        return false;
    }

    @Override
    protected boolean processPausePlayer() {
        return false;
    }

    @Override
    protected boolean processSystemPausePlayer() {
        return false;
    }

    @Override
    protected boolean processSetVolume() {
        return false;
    }

    @Override
    protected boolean processSeek() {
        return false;
    }

    @Override
    protected void doStop() {

    }

    @Override
    protected void doReset() {

    }

    @Override
    protected void doRelease() {

    }

    /**
     * Position, duration, buffer percentage and audio session id are all fixed at zero, whatever
     * the playback state.
     */
    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Always false, so the wrapper never sees this player as released, even after doRelease runs.
     */
    @Override
    public boolean isReleased() {
        return false;
    }

    /**
     * The timeout argument is ignored and nothing is stored.
     */
    @Override
    public void setPositionUpdateTimeout(int millis) {

    }
}
