/*
 * Groups two compile-time string constants for voice room views under one object.
 */
package com.ralnoza.mea.voicerooms.helper

object VoiceRoomsViewConstants {

    const val CLOSE_HAPPENING_VIEW = "closeHappeningView"
    const val VOICE_NOTES_INTENT = "voiceNotesIntent"

}
