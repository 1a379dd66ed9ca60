/*
 * Timer callback that adds one to a shared seconds counter on each run, formats the total as
 * zero-padded hours, minutes and seconds, and posts the text on the main dispatcher through the
 * view model's scope.
 */
package com.ralnoza.mea.audio_rooms

import androidx.lifecycle.viewModelScope
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RoomTimerTask(
    private val diff: Ref.LongRef,
    private val viewModel: AudioRoomsViewModel
) : TimerTask() {

    override fun run() {
        diff.element += 1
        // For example, 3725 seconds gives 1, 2 and 5, padded to 01:02:05; hours above 99 keep all
        // their digits.
        val hh = (diff.element / 3600).toString()
        val mm = (diff.element % 3600 / 60).toString()
        val ss = (diff.element % 60).toString()
        // Elapsed seconds as HH:MM:SS
        val timerString =
            ((if (hh.length == 1) "0$hh" else hh)) + ":" +
                    (if (mm.length == 1) "0$mm" else mm) + ":" +
                    (if (ss.length == 1) "0$ss" else ss)

        viewModel.viewModelScope.launch {
            launch(Dispatchers.Main) {
                postLiveTimeString(viewModel, Ref.ObjectRef<String>().apply { element = timerString })
            }
        }
    }
}
