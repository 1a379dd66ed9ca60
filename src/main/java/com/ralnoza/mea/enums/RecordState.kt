/*
 * Voice recording and playback states, identified only by their constant names.
 */
package com.ralnoza.mea.enums

enum class RecordState {
    NORMAL,
    RECORDING,
    FINISH_RECORD,
    PLAYING,
    PAUSE_PLAYING,
    FINISH_PLAYING,
    REPLY_ONLY,
    REPLY_TO
}
