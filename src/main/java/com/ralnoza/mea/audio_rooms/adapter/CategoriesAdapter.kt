/*
 * Shows a list of audio room categories, each row with an image loaded through GlideApp and a
 * capitalized title, and keeps track of one selected row. The shared selectedIndex field decides
 * how each row is bound: the matching row gets the selected background and the others the
 * unselected one. A tap updates selectedIndex, asks RecyclerView to rebind the old and new rows so
 * their backgrounds swap, then passes the tapped category to onCategorySelected.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.models.AudioRoomCategory
import com.ralnoza.mea.widget.GlideApp

import java.util.Locale

class CategoriesAdapter(
    private val context: Context,
    private val categoriesList: MutableList<AudioRoomCategory>,
    private val onCategorySelected: (AudioRoomCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the selected row; -1 means none is selected, so bind gives every row the
     * unselected background until the first tap.
     */
    var selectedIndex = -1

    //<editor-fold defaultstate="collapsed" desc="ViewHolder Lifecycle !!!">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.audio_room_category_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(index = position)
    }
    //</editor-fold>

    override fun getItemCount() = categoriesList.size

    //<editor-fold defaultstate="collapsed" desc="ViewHolder Class !!!">
    private inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var container: ConstraintLayout = itemView.findViewById(R.id.category_container)
        var categoryTitle: TextView = itemView.findViewById(R.id.category_title)
        var categoryImage: ImageView = itemView.findViewById(R.id.category_image)

        fun bind(index: Int) {
            val category = categoriesList[index]

            GlideApp.with(context).load(category.imageURL).into(categoryImage)

            categoryTitle.text =
                category.title.capitalize(Locale.getDefault())

            // Every branch sets a background because a recycled view keeps whatever its last bind
            // gave it. With selectedIndex 2, row 2 gets the selected style and rows 0, 1 and 3 the
            // unselected one; any negative value falls to the else branch.
            if (selectedIndex >= 0) {
                if (selectedIndex == index) {
                    container.setBackgroundResource(R.drawable.style_category_selected)
                } else {
                    container.setBackgroundResource(R.drawable.style_category_unselected)
                }
            } else {
                container.setBackgroundResource(R.drawable.style_category_unselected)
            }

            // The listener reads selectedIndex when the tap happens, so it saves the old row
            // before overwriting it; the two notifyItemChanged calls rebind those rows through
            // bind, which repaints them from the new selectedIndex.
            container.setOnClickListener {
                val previousSelectedIndex = selectedIndex
                selectedIndex = index
                notifyItemChanged(previousSelectedIndex)
                notifyItemChanged(selectedIndex)
                onCategorySelected(category)
            }
        }
    }
    //</editor-fold>
}
