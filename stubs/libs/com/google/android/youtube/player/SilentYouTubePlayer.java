// Stand-in for the YouTube Android Player API (not served, retired): a player that plays nothing.
// No video service can be reached, so cued and loaded videos never start.
package com.google.android.youtube.player;

final class SilentYouTubePlayer implements YouTubePlayer {
  static void initialize(Provider provider, OnInitializedListener listener) {
    new android.os.Handler(android.os.Looper.getMainLooper()).post(
        () -> listener.onInitializationSuccess(provider, new SilentYouTubePlayer(), false));
  }

  @Override public void cueVideo(String videoId) {}

  @Override public void loadVideo(String videoId) {}

  @Override public void play() {}

  @Override public void pause() {}

  @Override public boolean isPlaying() { return false; }

  @Override public void setFullscreen(boolean fullscreen) {}

  @Override public void setShowFullscreenButton(boolean show) {}

  @Override public void setPlayerStyle(PlayerStyle style) {}

  @Override public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {}
}
