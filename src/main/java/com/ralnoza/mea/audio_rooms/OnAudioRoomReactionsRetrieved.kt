/*
 * Suspending hook with an empty body; calling it changes no state.
 */
package com.ralnoza.mea.audio_rooms

internal suspend fun OnAudioRoomReactionsRetrieved() {
}
