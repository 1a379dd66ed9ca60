/*
 * Shows each camera angle as a numbered card and keeps one item's isSelected flag true in the list
 * it is given. The constructor marks the starting selection. Each tap clears every flag, sets the
 * tapped item, redraws all rows and reports the camera and its position to the caller. The flags
 * are written on the caller's own AdditionalCameraV2 objects, so the caller sees the same
 * selection.
 */
package com.ralnoza.mea.player

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.player.models.AdditionalCameraV2

/**
 * currentSelectedItem is an index into camerasList, not a camera id. A null value leaves the
 * existing isSelected flags untouched, and an out-of-range index throws when the adapter is
 * built.
 */
class CamerasAnglesListAdapter(
    private val currentSelectedItem: Int? = 0,
    private val camerasList: ArrayList<AdditionalCameraV2>,
    private var currentCameraId: Int?,
    private val cameraSelected: (AdditionalCameraV2, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CameraItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var numberText: TextView = itemView.findViewById(R.id.number_text)
        var parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent_layout)
        var cardView: CardView = itemView.findViewById(R.id.cam_angle_card_view)
    }

    /**
     * This runs after the constructor properties are assigned, so camerasList is ready when the
     * flags are set.
     */
    init {
        getSelectedItem()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CameraItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_camera_angles,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = camerasList[position]
        val viewHolder = holder as CameraItemViewHolder
        // Labels are 1-based: position 0 shows "1".
        viewHolder.numberText.text = "${position + 1}"

        viewHolder.parentLayout.isSelected = v.isSelected

        val grayCard =
            ContextCompat.getColor(viewHolder.cardView.context, R.color.gray_text_color)
        val buttonBlueColor =
            ContextCompat.getColor(viewHolder.cardView.context, R.color.button_blue)

        // Both branches set a color, so a recycled row never keeps the previous row's color.
        if (v.isSelected) {
            viewHolder.cardView.setCardBackgroundColor(ColorStateList.valueOf(buttonBlueColor))
        } else {
            viewHolder.cardView.setCardBackgroundColor(ColorStateList.valueOf(grayCard))
        }

        viewHolder.parentLayout.setOnClickListener {
            // Clearing every flag first leaves exactly one selected item, even if several were set
            // when the list was passed in.
            for (item in camerasList) {
                item.isSelected = false
            }
            camerasList[position].isSelected = true
            // A full refresh is used because the previously selected row's position is not
            // tracked.
            notifyDataSetChanged()
            currentCameraId = v.id
            // The callback runs after the flags and redraw, so the caller sees the updated
            // selection.
            cameraSelected.invoke(v, position)
        }
    }

    private fun getSelectedItem() {
        currentSelectedItem?.let {
            // Mark only the initially selected camera
            for (item in camerasList) {
                item.isSelected = false
            }
            camerasList[it].isSelected = true

        }
    }

    override fun getItemCount(): Int {
        return camerasList.size
    }
}
