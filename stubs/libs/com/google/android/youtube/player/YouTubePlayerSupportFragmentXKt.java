// Stand-in for the AndroidX fragment of the YouTube Android Player API
// (not served, retired): initialises and hands over a player that plays nothing.
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentXKt extends Fragment implements YouTubePlayer.Provider {
  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    SilentYouTubePlayer.initialize(this, listener);
  }
}
