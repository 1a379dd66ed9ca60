// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, a jar download
// that no registry serves; Google has retired it): the player handed over on initialisation.
package com.google.android.youtube.player;

public interface YouTubePlayer {
  void cueVideo(String videoId);

  void loadVideo(String videoId);

  void play();

  void pause();

  boolean isPlaying();

  void setFullscreen(boolean fullscreen);

  void setShowFullscreenButton(boolean show);

  void setPlayerStyle(PlayerStyle style);

  void setPlayerStateChangeListener(PlayerStateChangeListener listener);

  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }

  interface PlayerStateChangeListener {
    void onLoading();

    void onLoaded(String videoId);

    void onAdStarted();

    void onVideoStarted();

    void onVideoEnded();

    void onError(ErrorReason reason);
  }

  enum PlayerStyle { DEFAULT }

  enum ErrorReason { UNKNOWN }
}
