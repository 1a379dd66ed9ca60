/*
 * Pairs the ad start and stop states with their event strings.
 */
package com.ralnoza.mea.enums

enum class AdStatusEnum(val status : String) {
    STARTED("adStarted"),
    STOPPED("adStopped")
}
