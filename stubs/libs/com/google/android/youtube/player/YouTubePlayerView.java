// Stand-in for the YouTube Android Player API (not served, retired): the player view. It
// initialises and hands over a player that plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
  public YouTubePlayerView(Context context) { super(context); }

  public YouTubePlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    SilentYouTubePlayer.initialize(this, listener);
  }
}
