// Stand-in for the Teads SDK (not served): placement settings.
package tv.teads.sdk;

public final class AdPlacementSettings {
  public final boolean debugModeEnabled;

  private AdPlacementSettings(boolean debugModeEnabled) { this.debugModeEnabled = debugModeEnabled; }

  public static final class Builder {
    public AdPlacementSettings build() { return new AdPlacementSettings(false); }
  }
}
