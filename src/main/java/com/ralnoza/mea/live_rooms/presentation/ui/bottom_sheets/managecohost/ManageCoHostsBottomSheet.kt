/*
 * Presents co-host management as a two-page pager with matching tabs and reports back through a
 * fragment result when it closes. onCreate injects the view model factory before the view model is
 * first touched. onViewCreated builds both pages and passes the room info from the arguments to
 * the invites page. newInstance is how the room info gets into those arguments.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetManageCoHostBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.live_rooms.data.models.LiveRoomInfo
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel
import javax.inject.Inject

/**
 * The host's co-host management: the invites tab (active, invited, requests) and the other users
 * tab. Both tabs read the ManageCoHostsViewModel made here, from this sheet's store.
 */
class ManageCoHostsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by appComponent.inject in onCreate. Reading viewModel before that throws, because this
     * lateinit is still unset when the lazy factory lambda runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy and owned by this sheet, so the view model is created on first access, lives as long as
     * the sheet and survives configuration changes.
     */
    private val viewModel by viewModels<ManageCoHostsViewModel> { viewModelFactory }

    private lateinit var binding: BottomSheetManageCoHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: first super, then injection, then the first viewModel access, which
        // needs viewModelFactory. The cast throws if the sheet has no activity, or if its
        // application is not MyApplication.
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // The tabs take the view model from this sheet's store without a factory.
        viewModel.useIt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetManageCoHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The titles are in page order, and the mediator below indexes this list by page position,
        // so the pages passed to the adapter must stay in the same order.
        val tabs = listOf(
            getString(R.string.lr_manage_cohosts_activecohosts_section),
            getString(R.string.lr_manage_cohosts_otherusers_tab)
        )
        // Both pages are built once here. getParcelable returns null when the sheet was made
        // without newInstance or with a null room, and the invites page then receives that null.
        binding.manageViewersViewPager.adapter = LiveRoomManageCoHostTabsAdapter(
            childFragmentManager,
            lifecycle,
            tabs.size,
            listOf(
                ManageCoHostsInvitesFragment.newInstance(arguments?.getParcelable(ROOM_INFO)),
                ManageCoHostsOtherUsersFragment.newInstance()
            )
        )
        TabLayoutMediator(binding.tabLayout, binding.manageViewersViewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        binding.lrCloseButton.setOnClickListener { dismiss() }
    }

    /**
     * Fires on every dismissal, including the close button, since dismiss() ends here. The empty
     * bundle carries no data, only the fact that the sheet closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(LiveRoomsFragment.ON_CO_HOST_MANAGEMENT_DISMISSED, bundleOf())
    }

    companion object {
        private const val ROOM_INFO = "roomInfo"

        /**
         * Stores roomInfo, possibly null, under ROOM_INFO, so it is kept with the fragment's
         * arguments when the sheet is recreated.
         */
        fun newInstance(roomInfo: LiveRoomInfo?) = ManageCoHostsBottomSheet().apply {
            arguments = bundleOf(ROOM_INFO to roomInfo)
        }
    }
}
