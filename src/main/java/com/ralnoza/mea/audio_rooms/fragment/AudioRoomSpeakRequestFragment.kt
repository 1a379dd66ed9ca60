/*
 * Shows the raise-hand list and lets the user grant a request to speak. onViewCreated takes the
 * activity-scoped AudioRoomsViewModel and clears the badge and request count. It then binds an
 * adapter whose callback calls onSpeakRequestGranted. Two observers cooperate through
 * haltOperation: a removal is applied to the adapter directly, and the flag makes the list
 * observer skip its next non-null value.
 */
package com.ralnoza.mea.audio_rooms.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomFeedsSpeakRequestAdapter
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.di.view_models.ViewModelFactory
import javax.inject.Inject

class AudioRoomSpeakRequestFragment : Fragment() {

    lateinit var viewModel: AudioRoomsViewModel

    /**
     * Set by the removal observer and cleared by the list observer once it has skipped one
     * non-null list.
     */
    private var haltOperation = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        const val TAG = "AudioRoomFeedActivitiesFragment"

        fun newInstance(sectionUrl: String, sectionTitle: String): AudioRoomSpeakRequestFragment {
            return AudioRoomSpeakRequestFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_audio_room_feeds_speak_request_fragment,
            container,
            false
        );
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Activity scope shares the ViewModel with sibling fragments; the inject call above must
        // run first because viewModelFactory is lateinit.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(AudioRoomsViewModel::class.java)

        viewModel.removeSpeakRequestFragmentBadge.postValue(true)

        // Zeroed synchronously so updateRoomFeedCount on the next line sees 0 for the request
        // count.
        viewModel.roomFeedSpeakRequestCount.value = 0
        viewModel.updateRoomFeedCount()


        val recyclerView: RecyclerView =
            requireView().findViewById(R.id.audio_rooms_action_request_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each granted row's user details reach onSpeakRequestGranted through this callback.
        val adapter = AudioRoomFeedsSpeakRequestAdapter(requireContext()) { userDetails ->
            onSpeakRequestGranted(userDetails)
        }

        recyclerView.adapter = adapter

        // A removal triggers one list update that must be skipped
        viewModel.audioRoomRaiseHandRemoveUser.observe(viewLifecycleOwner, { item ->
            item?.let {
                haltOperation = true
                // Resetting to null means a value replayed when the view is recreated hits the
                // null check, so the removal is not applied twice.
                viewModel.audioRoomRaiseHandRemoveUser.postValue(null)
                val feedAdapter =
                    requireView().findViewById<RecyclerView>(R.id.audio_rooms_action_request_view).adapter
                (feedAdapter as AudioRoomFeedsSpeakRequestAdapter).removeUser(it)
            }
        })
        viewModel.audioRoomRaiseHandList.observe(viewLifecycleOwner, { newItem ->
            newItem?.let {
                // Example: after a removal, the next list is ignored and the flag resets, so the
                // list after that is shown; null values never reset the flag.
                if (!haltOperation) {

                    val feedAdapter =
                        requireView().findViewById<RecyclerView>(R.id.audio_rooms_action_request_view).adapter
                    (feedAdapter as AudioRoomFeedsSpeakRequestAdapter).updateActivityList(it)
                } else {
                    haltOperation = false
                }

            }
        })

    }

    /**
     * Reads the previous role before SPEAKER is set on the copy, then passes the copy, that
     * previous role and handRaised to updateUserRole.
     */
    private fun onSpeakRequestGranted(userDetails: AudioRoomUserDetails) {
        val role = userDetails.role
        userDetails.copy().apply {
            this.role = Role.SPEAKER
            viewModel.updateUserRole(
                this,
                role,
                ChangeRoleMethod.handRaised
            )
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

}
