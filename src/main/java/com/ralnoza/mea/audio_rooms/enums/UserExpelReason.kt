/*
 * Nine expel reasons, each holding a string resource ID rather than text in reason, so showing a
 * label needs resources to resolve it.
 */
package com.ralnoza.mea.audio_rooms.enums

import com.ralnoza.mea.R

enum class UserExpelReason(val reason: Int) {
    disrespectful(R.string.audioroom_expelreason_disrespectful),
    harassment(R.string.audioroom_expelreason_harassment),
    profanity(R.string.audioroom_expelreason_profanity),
    begging(R.string.audioroom_expelreason_begging),
    disruption(R.string.audioroom_expelreason_disruption),
    misconduct(R.string.audioroom_expelreason_misconduct),
    hateSpeech(R.string.audioroom_expelreason_hatespeech),
    selfPromotion(R.string.audioroom_expelreason_selfpromotion),
    tradingAndSelling(R.string.audioroom_expelreason_tradingandselling)
}
