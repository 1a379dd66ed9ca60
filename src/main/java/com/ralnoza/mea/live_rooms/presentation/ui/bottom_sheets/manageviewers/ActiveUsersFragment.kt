/*
 * Hosts the active-viewers list inside the manage-viewers screen. onCreate injects dependencies
 * through the application component and reads an optional string argument. onCreateView inflates
 * the binding. onViewCreated registers the action callback, attaches ActiveUsersAdapter with a
 * vertical LinearLayoutManager and then submits a list of UserItem rows.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.databinding.FragmentActiveUsersBinding

class ActiveUsersFragment : Fragment() {

    /**
     * Assigned in onCreateView, and onViewCreated relies on that order; reading it earlier throws.
     */
    private lateinit var binding: FragmentActiveUsersBinding
    private var param1: String? = null
    /**
     * Created once per fragment instance, so if the view is recreated, the same adapter and its
     * current list are attached again.
     */
    private var userAdapter = ActiveUsersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects the host application to be MyApplication. If the fragment is not
        // attached, the null application makes the cast throw.
        val application = activity?.application
        (application as MyApplication).appComponent.inject(this)

        // When the fragment is built without newInstance, arguments is null and param1 stays null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActiveUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback receives the tapped row's item together with the action chosen on that row.
        userAdapter.setOnItemClickListener { userItem, actionType ->
            when (actionType) {

                ActionType.SetModerator -> {

                }

                ActionType.Ban -> {

                }

                ActionType.Kick -> {

                }
            }
        }
        binding.recyclerview.apply {
            adapter = userAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        val item = UserItem(1, name = "User name")
        // Passing this list goes through the adapter's setter to submitList. Every entry is the
        // same object with id 1, so the list shows 17 identical rows.
        userAdapter.list = mutableListOf(
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item,
            item
        )
    }


    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * Only param1 is written to the arguments bundle, and onCreate reads it back under the
         * same key.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ActiveUsersFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
