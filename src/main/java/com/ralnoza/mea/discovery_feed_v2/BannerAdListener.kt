/*
 * An AdMob AdListener that overrides nothing, so all defaults apply.
 */
package com.ralnoza.mea.discovery_feed_v2

import com.google.android.gms.ads.AdListener

class BannerAdListener : AdListener()
