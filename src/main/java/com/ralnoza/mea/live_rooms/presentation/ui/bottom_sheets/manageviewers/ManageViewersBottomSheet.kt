/*
 * Builds a pager with a single page: its one tab title also becomes the header text, and the page
 * is an ActiveUsersFragment. onCreate injects through appComponent before the view exists, and the
 * back button only dismisses the sheet.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetManageViewersBinding

/**
 * The room's viewers, in one tab of active users.
 */
class ManageViewersBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetManageViewersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast needs the hosting activity's application to be MyApplication. If the sheet is
        // detached, activity is null and the cast throws.
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetManageViewersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab count, header text and tab labels all come from this list, so any added title
        // also needs a matching page in the fragment list below.
        val tabs = listOf(getString(R.string.lr_manage_cohosts_otherusers_tab))
        binding.headerText.text = tabs.first()
        binding.manageViewersViewPager.adapter = LiveRoomManageViewersTabsAdapter(
            childFragmentManager,
            lifecycle,
            tabs.size,
            tabs,
            listOf(ActiveUsersFragment())
        )
        TabLayoutMediator(binding.tabLayout, binding.manageViewersViewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        binding.backButton.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = ManageViewersBottomSheet()
    }
}
