/*
 * Shows a confirmation dialog for ending an audio room. The confirm button calls the listener that
 * newInstance stored, tells the discovery feed to refresh, then dismisses; the other button only
 * dismisses. The listener lives in the companion object, so it is shared by every instance and
 * holds whichever listener was passed most recently.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.google.android.material.button.MaterialButton

class EndAudioRoomDialog : DialogFragment() {

    companion object {
        /**
         * A static field: each newInstance call replaces it for all instances, and it stays unset
         * if the fragment is built without newInstance.
         */
        private lateinit var callback: TerminateRoomListener

        fun newInstance(callBack: TerminateRoomListener) =
            EndAudioRoomDialog().apply {
                // The bundle is empty; only the static listener carries state into the dialog.
                arguments = Bundle()
                callback = callBack
            }

        const val TAG = "EndAudioRoomDialog"

        private fun isCallbackSet() = ::callback.isInitialized
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_end_audio_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requireView().findViewById<MaterialButton>(R.id.end_room_btn).setOnClickListener {
            // If newInstance was never called, confirming does nothing but close the dialog.
            if (isCallbackSet()) {
                callback.terminateRoom()
                // The feed refresh is signalled only after terminateRoom returns, and only when a
                // listener exists.
                DiscoveryFeedsFragment.getRefreshListener().onNext(true)
            }
            dismiss()
        }
        // The safe call skips wiring when the layout has no go_back_btn.
        requireView().findViewById<MaterialButton>(R.id.go_back_btn)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
