/*
 * Shows a bottom sheet dialog with a close button and a list of activity rows. onCreateView
 * injects dependencies and inflates the binding. onViewCreated wires up the RecyclerView and fills
 * it with a fixed list. The later onActivityCreated step needs the view and dialog to exist, and
 * sets the window animation, a transparent container background and animated dismissal.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsActivitiesBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LiveRoomActivitiesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetLiveRoomsActivitiesBinding
    /**
     * Created once per fragment instance, so a recreated view reuses the same adapter.
     */
    private val activitiesAdapter =
        LiveRoomActivitiesAdapter()

    companion object {
        @JvmStatic
        fun newInstance() = LiveRoomActivitiesBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The cast throws if the activity is null or its application is not MyApplication.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication).appComponent.inject(this@LiveRoomActivitiesBottomSheet)
        binding = BottomSheetLiveRoomsActivitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
            topSendersRecyclerview.apply {
                adapter = activitiesAdapter
                layoutManager =
                    LinearLayoutManager(requireContext())
            }
        }
        // Nine fixed entries are submitted each time the view is created.
        activitiesAdapter.list = mutableListOf(
            ActivityItem(0),
            ActivityItem(1),
            ActivityItem(0),
            ActivityItem(0),
            ActivityItem(0),
            ActivityItem(0),
            ActivityItem(0),
            ActivityItem(0),
            ActivityItem(0)
        )
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated. The cast of view.parent throws if the view is null. The parent
        // is cleared to transparent so only the inflated layout paints.
        dialog?.window?.attributes?.windowAnimations =
            R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }
}
