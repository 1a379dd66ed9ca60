/*
 * Shows a mixed RecyclerView list for managing co-hosts: section headers, user rows whose controls
 * depend on their participation status, an empty-state panel and a trailing loading row.
 * getItemViewType maps each item's class to a view-type constant, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts both back and binds. Every row reads from one
 * private list, which setData replaces wholesale and addLoader, removeLoader and removeItem edit
 * in place with item-level notifications. User-row taps go out through the two constructor
 * callbacks with the row's current position, and the flag set by setHasAvailableSlots decides
 * whether invite and accept rows are covered by an overlay.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ItemLiveRoomManageCoHostEmptyBinding
import com.ralnoza.mea.databinding.ItemLiveRoomManageCoHostUserBinding
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostEmptyItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostHeaderItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostLoader
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp

/**
 * onItemClicked becomes each user row's action-button handler and onCancelClicked its X-icon
 * handler; both can be passed where a user-item callback is needed because function parameters
 * accept a supertype.
 */
class ManageCoHostsAdapter(
    private val onItemClicked: (position: Int, item: ManageCoHostItem) -> Unit,
    private val onCancelClicked: (position: Int, item: ManageCoHostItem) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: setData copies elements in, so later changes to the caller's list do
     * not reach it.
     */
    private val list = mutableListOf<ManageCoHostItem>()

    companion object {
        const val MANAGE_CO_HOST_USER = 0
        const val MANAGE_CO_HOST_HEADER = 1
        const val MANAGE_CO_HOST_EMPTY = 2
        const val MANAGE_CO_HOST_LOADING = 4
    }

    /**
     * Starts true, so invite and accept rows are usable until told otherwise.
     */
    private var hasAvailableSlots = true

    inner class ManageCoHostUserViewHolder(
        private val binding: ItemLiveRoomManageCoHostUserBinding,
        private val onActionClicked: (position: Int, item: CoHostUserStatusAssociation) -> Unit,
        private val onCancelClicked: (position: Int, item: CoHostUserStatusAssociation) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * isInviteEnabled only matters for REQUESTED and NONE rows, where false shows
         * lrItemOverlay over the row; ACTIVE, INVITED and DECLINED rows always hide the overlay.
         */
        fun bind(item: CoHostUserStatusAssociation, isInviteEnabled: Boolean) {
            val context = binding.root.context

            with(binding) {
                lrUserNameTextView.text = item.user.name
                // A null photo URL skips loading, so the avatar view keeps whatever it already
                // shows.
                item.user.photoURL?.let { url ->
                    GlideApp.with(context).load(url).into(lrUserAvatarImageView);
                }

                when (item.status) {
                    // Active co-hosts get a red-outlined remove button and no X icon, so
                    // onCancelClicked cannot fire for them.
                    CoHostParticipationStatus.ACTIVE -> {
                        lrXImageView.visibility = View.GONE
                        lrStatusLabel.visibility = View.GONE
                        lrActionButton.visibility = View.VISIBLE
                        lrActionButton.background =
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.bg_rounded_outlined_red_button_selector,
                                null
                            )
                        lrActionButton.text =
                            context.getString(R.string.lr_manage_cohosts_useraction_remove)
                        lrItemOverlay.visibility = View.GONE
                    }

                    // Requests show an accept button and an X icon for rejecting, and both are
                    // blocked by the overlay when no slots are free.
                    CoHostParticipationStatus.REQUESTED -> {
                        lrXImageView.visibility = View.VISIBLE
                        lrStatusLabel.visibility = View.GONE
                        lrActionButton.visibility = View.VISIBLE
                        lrActionButton.background =
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.bg_rounded_outlined_button_selector,
                                null
                            )
                        lrActionButton.text =
                            context.getString(R.string.lr_manage_cohosts_useraction_accept)
                        lrItemOverlay.visibility =
                            if (isInviteEnabled) View.GONE else View.VISIBLE
                    }

                    // Pending invites swap the button for a read-only label; only the X icon
                    // remains clickable.
                    CoHostParticipationStatus.INVITED -> {
                        lrXImageView.visibility = View.VISIBLE
                        lrActionButton.visibility = View.GONE
                        lrStatusLabel.visibility = View.VISIBLE
                        lrStatusLabel.background =
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.bg_label_pending,
                                null
                            )
                        lrStatusLabel.setTextColor(Color.parseColor("#FFBC00"))
                        lrStatusLabel.text =
                            context.getString(R.string.lr_manage_cohosts_userstatus_pending)
                        lrItemOverlay.visibility = View.GONE
                    }

                    CoHostParticipationStatus.DECLINED -> {
                        lrXImageView.visibility = View.VISIBLE
                        lrActionButton.visibility = View.GONE
                        lrStatusLabel.visibility = View.VISIBLE
                        lrStatusLabel.background =
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.bg_label_declined,
                                null
                            )
                        lrStatusLabel.setTextColor(Color.parseColor("#DF423D"))
                        lrStatusLabel.text =
                            context.getString(R.string.lr_manage_cohosts_userstatus_declined)
                        lrItemOverlay.visibility = View.GONE
                    }

                    // Users with no status get an invite button, blocked by the overlay when slots
                    // run out.
                    CoHostParticipationStatus.NONE -> {
                        lrXImageView.visibility = View.GONE
                        lrStatusLabel.visibility = View.GONE
                        lrActionButton.visibility = View.VISIBLE
                        lrActionButton.background =
                            ResourcesCompat.getDrawable(
                                binding.root.context.resources,
                                R.drawable.bg_rounded_outlined_button_selector,
                                null
                            )
                        lrActionButton.text =
                            context.getString(R.string.lr_manage_cohosts_useraction_invite)
                        lrItemOverlay.visibility =
                            if (isInviteEnabled) View.GONE else View.VISIBLE
                    }

                    else -> {}
                }

                // bindingAdapterPosition is read when the tap happens, not at bind time, so the
                // position stays correct after earlier rows are removed without rebinding this
                // one.
                lrActionButton.setOnClickListener {
                    onActionClicked(bindingAdapterPosition, item)
                }

                lrXImageView.setOnClickListener {
                    onCancelClicked(bindingAdapterPosition, item)
                }
            }
        }
    }

    inner class ManageCoHostHeaderViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Captured once from the inflated layout so a recycled holder that was at position 0 can
         * return to its normal margin.
         */
        private val defaultTopMargin = (view.layoutParams as RecyclerView.LayoutParams).topMargin

        fun bind(item: ManageCoHostHeaderItem) {
            with(view as TextView) {
                text = item.title
                setBackgroundColor(item.color)
                // The first header gets extra top spacing
                val param = layoutParams as RecyclerView.LayoutParams
                // Position 0 gets 24 dp converted to pixels; any other position gets the layout's
                // original top margin back. Setting both cases on every bind is needed because
                // holders move between positions.
                param.setMargins(
                    param.leftMargin,
                    if (bindingAdapterPosition == 0) ViewUtils.dpToPx(24) else defaultTopMargin,
                    param.rightMargin,
                    param.bottomMargin
                )
                // Reassigning layoutParams makes the view pick up the changed margins.
                layoutParams = param
            }
        }
    }

    inner class ManageCoHostEmptyViewHolder(val binding: ItemLiveRoomManageCoHostEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ManageCoHostEmptyItem) {
            with(binding) {
                lrManageCoHostEmptyTitle.text = item.title
                lrManageCoHostEmptyDesc.text = item.desc
                lrManageCoHostEmptyIcon.setImageResource(item.iconId)
            }
        }
    }

    /**
     * Has no bind logic; the inflated layout is shown as is.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Every view type other than user, header and empty, including MANAGE_CO_HOST_LOADING,
         * gets the loading layout.
         */
        when (viewType) {
            MANAGE_CO_HOST_USER ->
                return ManageCoHostUserViewHolder(
                    ItemLiveRoomManageCoHostUserBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    onItemClicked,
                    onCancelClicked
                )

            MANAGE_CO_HOST_HEADER -> {
                return ManageCoHostHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_live_room_manage_co_host_header, parent, false)
                )
            }

            MANAGE_CO_HOST_EMPTY -> {
                return ManageCoHostEmptyViewHolder(
                    ItemLiveRoomManageCoHostEmptyBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            else -> {
                return LoadingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_grid_loading_layout, parent, false)
                )
            }
        }
    }

    /**
     * The casts hold only while getItemViewType and this method agree: each constant must pair an
     * item class with its holder class, otherwise a ClassCastException is thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder.itemViewType) {
            MANAGE_CO_HOST_USER -> {
                (holder as ManageCoHostUserViewHolder).bind(
                    item as CoHostUserStatusAssociation,
                    hasAvailableSlots
                )
            }
            MANAGE_CO_HOST_HEADER -> {
                (holder as ManageCoHostHeaderViewHolder).bind(item as ManageCoHostHeaderItem)
            }
            MANAGE_CO_HOST_EMPTY -> {
                (holder as ManageCoHostEmptyViewHolder).bind(item as ManageCoHostEmptyItem)
            }
            else -> {
                // The loading row needs no data, so this cast binds nothing.
                holder as LoadingViewHolder
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Checked in order of the is tests; any item matching none of them, such as
     * ManageCoHostLoader, is reported as loading.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is ManageCoHostHeaderItem -> {
                MANAGE_CO_HOST_HEADER
            }

            is ManageCoHostEmptyItem -> {
                MANAGE_CO_HOST_EMPTY
            }

            is CoHostUserStatusAssociation -> {
                MANAGE_CO_HOST_USER
            }

            else -> {
                MANAGE_CO_HOST_LOADING
            }
        }
    }

    /**
     * True only when the last item is a loader; an empty list returns false.
     */
    fun isPaginating(): Boolean {
        return if (list.size > 0) {
            list[list.size - 1] is ManageCoHostLoader
        } else {
            false
        }
    }

    /**
     * Appends without checking for an existing loader, so two calls leave two loader rows, and
     * removeLoader takes away only the last one.
     */
    fun addLoader() {
        list.add((ManageCoHostLoader()))
        notifyItemInserted(list.size - 1)
    }

    /**
     * Only a loader in the last position is removed. After removal list.size equals the loader's
     * former index: with four rows plus a loader, size drops from 5 to 4 and position 4 is
     * reported removed.
     */
    fun removeLoader() {
        if (list.size > 0) {
            if (list[list.size - 1] is ManageCoHostLoader) {
                list.remove(list[list.size - 1])
            }
        }
        notifyItemRemoved(list.size)
    }


    /**
     * position must be within 0 until itemCount, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * No notify call is made here, so rows already on screen keep their overlay state until they
     * are bound again.
     */
    fun setHasAvailableSlots(hasAvailableSlots: Boolean) {
        this.hasAvailableSlots = hasAvailableSlots
    }

    /**
     * Clearing before adding fully replaces the rows, and notifyDataSetChanged rebinds every
     * visible holder, which also applies any pending slot flag.
     */
    fun setData(newList: List<ManageCoHostItem>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
}
