/*
 * Shows the room's activity feed and clears its unread state. onViewCreated takes the
 * activity-scoped AudioRoomsViewModel, hides the badge, and zeroes the activity count before
 * triggering a recount. It then binds a RecyclerView to an adapter seeded with an empty list and
 * feeds it every non-null audioRoomActivityList value.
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
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomFeedsActivitiesAdapter
import com.ralnoza.mea.audio_rooms.models.RoomFeedActivitiesData
import com.ralnoza.mea.di.view_models.ViewModelFactory
import javax.inject.Inject

class AudioRoomFeedActivitiesFragment : Fragment() {

    lateinit var viewModel: AudioRoomsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val roomFeedsActivitiesData: List<RoomFeedActivitiesData> = mutableListOf()

    companion object {
        const val TAG = "AudioRoomFeedActivitiesFragment"

        fun newInstance(sectionUrl: String, sectionTitle: String): AudioRoomFeedActivitiesFragment {
            return AudioRoomFeedActivitiesFragment().apply {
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
            R.layout.fragment_audio_room_feeds_activities_fragment,
            container,
            false
        );
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Scoped to the activity, so this fragment shares one AudioRoomsViewModel with other
        // fragments of that activity; the inject call above must run first because
        // viewModelFactory is lateinit.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(AudioRoomsViewModel::class.java)

        viewModel.removeRoomActivityFeedBadge.postValue(true)

        // setValue applies at once, so updateRoomFeedCount on the next line already sees this
        // count as 0.
        viewModel.roomFeedActivityCount.value = 0
        viewModel.updateRoomFeedCount()

//        Initialise AudioRoomFeedsActivitiesAdapter
        val recyclerView: RecyclerView = requireView().findViewById(R.id.audio_rooms_activities_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = AudioRoomFeedsActivitiesAdapter(requireContext(), roomFeedsActivitiesData)
        recyclerView.adapter = adapter

        // Tied to viewLifecycleOwner: delivery stops when the view is destroyed, and on
        // re-creation the latest list is replayed, so the feed fills even if data arrived earlier.
        viewModel.audioRoomActivityList.observe(viewLifecycleOwner, { newItem ->
            newItem?.let {

                // Example: a ViewModel list [a, b, c] is shown as c, b, a, and the user id falls
                // back to 0 if no current user is loaded.
                val feedAdapter =
                    requireView().findViewById<RecyclerView>(R.id.audio_rooms_activities_view).adapter
                (feedAdapter as AudioRoomFeedsActivitiesAdapter).updateActivityList(
                    it.reversed().toMutableList(),
                    viewModel.currentUser.value?.id ?: 0
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

}
