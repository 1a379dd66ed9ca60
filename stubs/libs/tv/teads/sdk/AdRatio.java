// Stand-in for the Teads SDK (not served): the aspect ratio of a received ad.
package tv.teads.sdk;

public final class AdRatio {
  private AdRatio() {}
}
