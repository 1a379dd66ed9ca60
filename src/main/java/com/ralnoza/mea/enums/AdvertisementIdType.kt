/*
 * Holds a single advertising ID type with its string key.
 */
package com.ralnoza.mea.enums

enum class AdvertisementIdType(val type : String) {
    GooglePlayServicesAdId("gps_adid")
}
