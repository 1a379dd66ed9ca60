/*
 * Shows interests in a RecyclerView and lets the user toggle them. Selection state lives in the
 * UserInterest objects themselves. A tap flips isSelected, toggles the card, recounts the selected
 * items across the whole list, tells the callback whether at least one is selected, and then
 * rebinds that row. getSelectedItems reads the same mutable objects, so a caller holding the list
 * sees every tap without any separate state.
 */
package com.ralnoza.mea.interests.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ItemInterestBinding
import com.ralnoza.mea.interests.models.UserInterest
import com.ralnoza.mea.widget.GlideApp

class InterestsAdapter(private val mContext: Context, private val list: List<UserInterest>, private val screenWidth: Int,private val callBack:CallBack) : RecyclerView.Adapter<InterestsAdapter.InterestViewHolder>() {
    val TAG = "IGAdapter::"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        Log.d(TAG, "onCreateViewHolder()===>>>viewType:$viewType")
        val binding =
            ItemInterestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InterestViewHolder(binding)
    }

    override fun getItemCount(): Int {
        Log.d(TAG, "getItemCount()===>>>Count:" + list.size)
        return list.size
    }

    override fun onBindViewHolder(viewHolder: InterestViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder()===>>>Position:$position")
        viewHolder.bind(list[position])

        Log.d(TAG, "onBindViewHolder()<<<===Position:$position")
    }

    /**
     * Scans the full list on each call and returns a new list. The result is empty when nothing is
     * selected, and a null isSelected counts as unselected.
     */
    fun getSelectedItems():List<UserInterest>{
        Log.d(TAG, "getSelectedItem()")
        val list:ArrayList<UserInterest> = arrayListOf()
        this.list.forEach {
            if (it.isSelected == true )
                list.add(it)
        }
        return list
    }

    interface CallBack{
        fun onVisibilityChanged(visibility:Boolean)
    }

    inner class InterestViewHolder(private val binding: ItemInterestBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(userInterest: UserInterest) {
            binding.interestItemText.text = userInterest.title
            GlideApp.with(mContext)
                .load(userInterest.iconUrl)
                .placeholder(R.drawable.interest_placeholder)
                .into(binding.interestItemIcon)
            // Rows are recycled, so the card's checked state must be reset from the model on every
            // bind; otherwise a reused card would keep the previous item's check. A null
            // isSelected shows as unchecked.
            if (userInterest.isSelected == true) {
                if (!binding.interestItemCard.isChecked) {
                    binding.interestItemCard.isChecked = true
                }
            } else {
                if (binding.interestItemCard.isChecked) {
                    binding.interestItemCard.isChecked = false
                }
            }
            binding.interestItemCard.setOnClickListener {
                userInterest.isSelected = !(userInterest.isSelected!!)
                binding.interestItemCard.toggle()
                // For example, if two items are selected and the user taps one off, the count
                // becomes 1 and the callback still receives true.
                if (getSelectedItems().size >= 1)
                    callBack.onVisibilityChanged(true)
                else
                    callBack.onVisibilityChanged(false)

                // Rebinding re-syncs the card with the model after the toggle. The position is
                // read at tap time, so it follows any moves since the bind.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }
}
