// Stand-in for Google Mobile Ads (not served at a fitting version): what a mediation request
// carries to a custom event.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {}
