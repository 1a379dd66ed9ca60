// Stand-in for Google Mobile Ads (not served at a fitting version): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
  protected AdRequest() {}

  public static class Builder {
    public AdRequest build() { return new AdRequest(); }
  }
}
