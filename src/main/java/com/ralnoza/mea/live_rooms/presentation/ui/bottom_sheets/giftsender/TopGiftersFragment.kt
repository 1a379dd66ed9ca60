/*
 * Shows a live room's top gift senders. The first three entries of a list fill three fixed slots,
 * and the rest go to a recycler adapter. Arguments set by newInstance are read back in onCreate.
 * The view model is scoped to the parent fragment, and both of its observed streams end in
 * populateData. Only the host role sees an info button that asks the view model for creator
 * rewards.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentTopGiftersBinding
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser
import com.ralnoza.mea.widget.GlideApp

class TopGiftersFragment : Fragment() {

    companion object {
        const val TAG = "TopGiftersFragment"
        private const val EXTRA_ROOM_TOKEN = "ROOM_ID"
        private const val EXTRA_MEDIA_TYPE = "MEDIA_TYPE"
        private const val EXTRA_ROLE = "USER_ROLE"

        /**
         * Puts the token, media type and role into the fragment's argument bundle under the
         * private keys above, so they come back when the system recreates the fragment.
         */
        fun newInstance(
            roomToken: String,
            mediaType: String,
            role: String
        ): TopGiftersFragment {
            val fragment = TopGiftersFragment()
            val args = Bundle()
            args.putString(EXTRA_ROOM_TOKEN, roomToken)
            args.putString(EXTRA_MEDIA_TYPE, mediaType)
            args.putString(EXTRA_ROLE, role)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentTopGiftersBinding

    // Shares the view model with the parent fragment
    private val viewModel: GiftSendersViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val giftSendersAdapter = GiftSendersAdapter()

    /**
     * Set from the arguments in onCreate; any missing argument or key leaves an empty string.
     */
    private var roomToken: String = ""
    private var mediaType: String = ""
    private var role: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomToken = it.getString(EXTRA_ROOM_TOKEN) ?: ""
            mediaType = it.getString(EXTRA_MEDIA_TYPE) ?: ""
            role = it.getString(EXTRA_ROLE) ?: ""
        }
    }

    // Called to have the fragment instantiate its user interface view.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)

        binding = FragmentTopGiftersBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topSendersRecyclerview.apply {
            adapter = giftSendersAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The check is exact and case-sensitive, so a role of "host" or an empty role hides the
        // button.
        binding.infoButton.visibility = if (role == "HOST") View.VISIBLE else View.GONE

        binding.infoButton.setOnClickListener {
            viewModel.fetchCreatorRewards("liveRooms")
        }
        // Full list path: the list is passed to populateData unchanged.
        viewModel.onTopGiftersInfo.observe(viewLifecycleOwner) {
            populateData(it)
        }
        // The update stream may carry a null list or null entries; a null list becomes empty and
        // null entries are dropped, so an all-null update shows the empty view.
        viewModel.onTopGiftersInfoUpdate.observe(viewLifecycleOwner) {
            populateData(it.orEmpty().filterNotNull())
        }
        // Requested after both observers are registered, and again on each view creation, such as
        // returning from the back stack.
        viewModel.getTopGiftersInfo()
    }


    /**
     * Fills slots by index. For a list of two, slots one and two are shown, slot three is hidden
     * and the adapter gets an empty list. Only the first-slot branch toggles the empty view.
     */
    private fun populateData(list: List<GiftUser>) {
        if (list.size > 0) {
            GlideApp.with(activity as Activity)
                .load(list[0].imageURL).into(binding.senderImageview1)
            binding.senderName1.text = list[0].name
            binding.pointNumbers1.text =
                String.format(getString(R.string.lr_topgifters_pointcount), list[0].pointsAwarded)
            binding.giftNumberContainer1.visibility = View.VISIBLE
            binding.topGiftersEmptyView.visibility = View.GONE

        } else {
            binding.giftNumberContainer1.visibility = View.GONE
            binding.topGiftersEmptyView.visibility = View.VISIBLE
        }
        if (list.size > 1) {
            GlideApp.with(activity as Activity)
                .load(list[1].imageURL).into(binding.senderImageview2)
            binding.senderName2.text = list[1].name
            binding.pointNumbers2.text =
                String.format(getString(R.string.lr_topgifters_pointcount), list[1].pointsAwarded)
            binding.giftNumberContainer2.visibility = View.VISIBLE

        } else {
            binding.giftNumberContainer2.visibility = View.GONE
        }
        if (list.size > 2) {
            GlideApp.with(activity as Activity)
                .load(list[2].imageURL).into(binding.senderImageview3)
            binding.senderName3.text = list[2].name
            binding.pointNumbers3.text =
                String.format(getString(R.string.lr_topgifters_pointcount), list[2].pointsAwarded)
            binding.giftNumberContainer3.visibility = View.VISIBLE

        } else {
            binding.giftNumberContainer3.visibility = View.GONE
        }


        // Yields an empty list for three or fewer entries, so the adapter is cleared rather than
        // keeping rows from an earlier call.
        val restList = list.drop(3)

        giftSendersAdapter.list = restList.toMutableList()

    }
}
