// Stand-in for the Teads SDK (not served): request settings (the page the slot is on).
package tv.teads.sdk;

public final class AdRequestSettings {
  private AdRequestSettings() {}

  public static final class Builder {
    public Builder pageSlotUrl(String url) { return this; }

    public AdRequestSettings build() { return new AdRequestSettings(); }
  }
}
