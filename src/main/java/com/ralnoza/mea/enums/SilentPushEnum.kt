/*
 * Silent push types; Subscriptions keeps its capital S in the string.
 */
package com.ralnoza.mea.enums

enum class SilentPushEnum(val type:String){
    Subscriptions("Subscriptions"),
    ChallengesUnlocked("challengeUnlocked")
}
