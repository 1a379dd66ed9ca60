/*
 * Ad listener whose only override just calls AdListener's own onAdLoaded.
 */
package com.ralnoza.mea.homepage

import com.google.android.gms.ads.AdListener

class BannerAdListener : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
    }


}
