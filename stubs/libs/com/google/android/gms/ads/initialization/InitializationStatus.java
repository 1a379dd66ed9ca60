// Stand-in for Google Mobile Ads (not served at a fitting version): start-up status, by adapter.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
  Map<String, Object> getAdapterStatusMap();
}
