/*
 * Shows the gifts of one category tab as selectable cards, animating the selected gift's preview
 * and passing picks to giftItemSelected. A premium gift can be picked only when isPaidUser is
 * nonzero; otherwise a click calls showVipSubscriptionDialog. The selection is held as both a
 * position and a gift id. Clicks and the first-tab default set them, resetView clears them, and
 * bind reads them to choose stroke colour and animation. updateGiftsItems diffs new data by id,
 * while addLoader and removeLoader manage one trailing loading row with id 0.
 */
package com.ralnoza.mea.gifts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.PresentationType
import com.ralnoza.mea.utils.AnimateImageView
import com.google.android.material.card.MaterialCardView

class GiftsTabAdapter(
    val context: Context,
    val catId: Int,
    val tabPosition: Int,
    val viewLifecycleOwner: LifecycleOwner,
    private val giftItemSelected: (giftItem: Gift<Any>) -> Unit,
    private val showVipSubscriptionDialog: (Gift<Any>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val GIFT_VIEW = 0
        const val LOADING_VIEW = 1
    }

    private var giftItems: MutableList<Gift<Any>> = ArrayList()

    /**
     * Icon whose preview is playing now. It is shared across holders, so a new click or
     * stopAnimation can stop it.
     */
    var currentAnimatedView: AnimateImageView? = null

    /**
     * Becomes true after a click or resetView; from then on row 0 of the first tab is no longer
     * selected by default.
     */
    private var isUserSelected = false
    /**
     * A value of -1 in both fields means no selection. selectedPos decides which row animates, and
     * selectedGiftId decides which card gets the selected stroke.
     */
    private var selectedPos = -1
    private var selectedGiftId = -1
    /**
     * 0 means not paid; any other value lets premium gifts be picked on click.
     */
    private var isPaidUser = 0


    /**
     * Item ids come from the gift id, so a loader row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return giftItems[position].id.toLong()
    }

    override fun getItemCount(): Int {
        return giftItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            GIFT_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gifts_item_row_layout, parent, false)
                viewHolder = UsersViewHolder(view)
            }
            LOADING_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_loading_layout, parent, false)
                viewHolder = LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_loading_layout, parent, false)
                viewHolder = LoadingViewHolder(view)
            }

        }
        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            GIFT_VIEW -> {
                (holder as UsersViewHolder).bind(position)
            }
            else -> {
            }
        }
    }


    fun updateGiftsItems(users: List<Gift<Any>>) {
        // The diff must be computed before clear, because the callback holds a reference to this
        // same list and would otherwise compare against an empty one.
        val longs = DiffUtil.calculateDiff(UserDiffUtilCallback(giftItems, users))
        giftItems.clear()
        giftItems.addAll(users)
        longs.dispatchUpdatesTo(this)
    }

    fun addLoader() {
        // Requires a non-empty list. Nothing is added when the last row is already a loader, so
        // only one trailing loader exists.
        if (giftItems[giftItems.size - 1].id != 0) {
            giftItems.add(
                Gift(0, "", "", "", PresentationType.none, "", false, "")
            )
            notifyItemInserted(giftItems.size - 1)
        }
    }

    fun removeLoader() {
        // Removes the first entry equal to the id-0 placeholder. The notified position is the new
        // size, which is the index the loader held when it was last.
        giftItems.remove(Gift(0, "", "", "", PresentationType.none, "", false, ""))
        notifyItemRemoved(giftItems.size)
    }

    override fun getItemViewType(position: Int): Int {
        return if (giftItems[position].id == 0) {
            LOADING_VIEW
        } else {
            GIFT_VIEW
        }
    }

    /**
     * Clears both selection fields and sets isUserSelected to true, so the redraw leaves every
     * card white and row 0 is not selected again by default.
     */
    fun resetView() {
        selectedPos = -1
        selectedGiftId = -1
        isUserSelected = true
        notifyDataSetChanged()
    }

    /**
     * Only stores the value, with no redraw; it takes effect on the next click.
     */
    fun updateIsPaidUserStatus(isPaidUser: Int) {
        this.isPaidUser = isPaidUser

    }

    inner class UsersViewHolder(view: View) : RecyclerView.ViewHolder(view),
        LiveGiftsItemsInterface {

        private val giftIcon: AnimateImageView =
            view.findViewById(R.id.gift_icon)
        private val giftParent: MaterialCardView = view.findViewById(R.id.gifts_parent)
        private val points: TextView = view.findViewById(R.id.points)
        private val badge: ImageView = view.findViewById(R.id.badge)

        fun bind(position: Int) {
            val giftItem = giftItems[position]
            viewLifecycleOwner.lifecycle.addObserver(giftIcon)

            itemView.setOnClickListener {
                // Compares the position captured at bind time, so clicking the selected row does
                // nothing; for example, with selectedPos 2, a click on row 2 is ignored.
                if (position != selectedPos) {
                    // A gift opens when the user is paid or the gift is not premium. A premium
                    // gift with isPaidUser 0 shows the VIP dialog and leaves the selection
                    // unchanged.
                    if (isPaidUser != 0 || !giftItem.isPremium) {
                        giftItemSelected(giftItem)
                        selectedPos = position
                        selectedGiftId = giftItem.id
                        isUserSelected = true
                        // The old preview is stopped before the full redraw, and that redraw
                        // starts the newly selected row's preview.
                        currentAnimatedView?.let {
                            it.toggleAnimation(false)
                            it.clearAnimation()
                        }
                        notifyDataSetChanged()
                    } else {
                        showVipSubscriptionDialog(giftItem)
                    }
                }
            }
            // Runs on every bind, so a recycled icon gets this gift's URLs before its animation is
            // turned on or off.
            giftIcon.setupCell(giftItem.previewAnimationURL, giftItem.placeholderURL)
            // Only the selected position animates, and only when it has a preview URL; that icon
            // then becomes currentAnimatedView.
            if (position == selectedPos) {
                if (giftItem.previewAnimationURL.isNullOrEmpty()) {
                    giftIcon.toggleAnimation(false)
                } else {
                    giftIcon.toggleAnimation(true)
                    currentAnimatedView = giftIcon
                }
            } else {
                giftIcon.toggleAnimation(false)
            }

            // Until a selection is made or reset, row 0 of the first tab is highlighted, stored as
            // the selection and passed to giftItemSelected each time it binds.
            if (!isUserSelected && position == 0 && tabPosition == 0) {
                giftParent.setStrokeColor(ContextCompat.getColor(context, R.color.tab_selected_icon_color))
                selectedPos = position
                selectedGiftId = giftItem.id
                giftItemSelected(giftItem)
                if (giftItem.previewAnimationURL.isNullOrEmpty()) {
                    giftIcon.toggleAnimation(false)
                } else {
                    giftIcon.toggleAnimation(true)
                }
            } else {
                // The stroke follows the gift id rather than the position, so the card stays
                // highlighted after a diff moves the gift.
                if (giftItem.id == selectedGiftId) {
                    giftParent.setStrokeColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tab_selected_icon_color
                        )
                    )
                } else {
                    giftParent.setStrokeColor(ContextCompat.getColor(context, R.color.white))
                }
            }

            points.text = giftItem.description
            badge.visibility = if (giftItem.isPremium) View.VISIBLE else View.GONE

        }

        /**
         * Ignores position and stops whichever icon is playing, then clears the reference so a
         * later call does nothing.
         */
        override fun stopAnimation(position: Int) {
            currentAnimatedView?.toggleAnimation(false)
            currentAnimatedView = null
        }

    }

    interface LiveGiftsItemsInterface {
        fun stopAnimation(position: Int)
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Both checks compare ids only. A gift that keeps its id but changes other fields is not
     * reported as changed, so the diff does not rebind its row.
     */
    class UserDiffUtilCallback(
        private val oldList: List<Gift<Any>>,
        private val newList: List<Gift<Any>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }


}
