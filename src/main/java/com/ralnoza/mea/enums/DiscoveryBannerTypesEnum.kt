/*
 * Discovery banner kinds, passive, navigational or ad, with matching strings.
 */
package com.ralnoza.mea.enums

enum class DiscoveryBannerTypesEnum(val type:String){
        passiveBanner("passiveBanner"),
        navigationalBanner("navigationalBanner"),
        ad("ad")

}
