// Stand-in for the Teads SDK (not served): playback events of a Teads video ad.
package tv.teads.sdk;

public interface VideoPlaybackListener {
  void onVideoComplete();

  void onVideoPause();

  void onVideoPlay();
}
