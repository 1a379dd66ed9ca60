/*
 * Shows user interests as a grid of titled, checkable icons, where tapping an icon flips that
 * interest's isSelected flag in the shared list. After each tap the adapter counts the selected
 * interests, tells the CallBack whether at least three are selected, and redraws every row so the
 * overlays match the flags. getSelectedItems() lets callers read the current selection from the
 * same list.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.interests.UserInterest

class InterestsGridAdapter(
    private val mContext: Context,
    private val list: MutableList<UserInterest>,
    private val screenWidth: Int,
    private val callBack: CallBack
) : RecyclerView.Adapter<InterestsGridAdapter.InterestViewHolder>() {
    val TAG: String = "IGAdapter::"

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InterestViewHolder {

        Log.d(TAG, "onCreateViewHolder()===>>>viewType:$viewType")

        return InterestViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.view_interest, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {

        Log.d(TAG, "getItemCount()===>>>Count:${list.size}")

        return list.size
    }

    override fun onBindViewHolder(viewHolder: InterestViewHolder, position: Int) {

        Log.d(TAG, "onBindViewHolder()===>>>Position:$position")

        // set text
        viewHolder.tvTitle.text = list[position].title

        // set image
        GlideApp.with(mContext).load(list[position].iconUrl)
            .placeholder(R.drawable.interest_placeholder)
            .into(viewHolder.civDp.imageView)

        // A null isSelected counts as unselected here, so its overlay is hidden; visibility is
        // only written when it differs from the wanted state.
        if (list[position].isSelected == true) {
            if (viewHolder.civDp.ivOverlay.visibility != View.VISIBLE) {

                viewHolder.civDp.ivOverlay.visibility = android.view.View.VISIBLE
            }
        } else {
            if (viewHolder.civDp.ivOverlay.visibility != View.GONE) {

                viewHolder.civDp.ivOverlay.visibility = View.GONE
            }
        }

        // onCLickListener
        viewHolder.civDp.setOnClickListener {
            // A null isSelected throws NullPointerException here, unlike the null-tolerant check
            // above.
            list[position].isSelected = !list[position].isSelected!!
            // The count is taken after the toggle: selecting a third interest gives 3 and reports
            // true, then deselecting one gives 2 and reports false.
            if (getSelectedItems().size >= 3) {
                callBack.onVisibilityChanged(true)
            } else {
                callBack.onVisibilityChanged(false)
            }
            // notify change
            notifyDataSetChanged()
        }

        Log.d(TAG, "onBindViewHolder()<<<===Position:$position")
    }

    /**
     * View holder for a single interest item.
     */
    inner class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvItemTitle)
        val civDp: CheckableImageView = view.findViewById(R.id.civItemDp)
    }

    /**
     * Builds a new list on each call by scanning every item in list order; entries whose
     * isSelected is null are left out.
     */
    fun getSelectedItems(): MutableList<UserInterest> {
        Log.d(TAG, "getSelectedItem()")

        var listSelected: MutableList<UserInterest> = mutableListOf()

        for (model in list) {
            if (model.isSelected == true) {
                listSelected.add(model)
            }
        }
        return listSelected
    }

    /**
     * A callback interface that is used to inform
     * to the view to update it's visibility if some
     * conditions are met.
     */
    interface CallBack {
        /**
         * Receives true when three or more interests are selected and false otherwise, once per
         * tap.
         */
        fun onVisibilityChanged(visibility: Boolean)
    }
}
