// Stand-in for Google Mobile Ads (not served at a fitting version): the start-up status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
