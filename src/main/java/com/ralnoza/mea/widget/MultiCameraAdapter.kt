/*
 * Lists camera angles as thumbnails and gives the selected background to the angle whose id equals
 * currentCameraId. Tapping a row stores that angle's id, rebinds every row so the highlight moves,
 * and then hands the angle to the click listener. currentCameraId is a public var, so setting it
 * from outside changes the highlighted row on the next bind.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.multi_camera.SingleCameraAngle

class MultiCameraAdapter(
    private val context: Context,
    var currentCameraId: Int?,
    private val cameras: List<SingleCameraAngle>,
    private val clickListener: (SingleCameraAngle) -> Unit
) : RecyclerView.Adapter<MultiCameraAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_multi_camera_angles, parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int = cameras.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(cameras[position], clickListener)
    }

    inner class MyViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(singleCameraAngle: SingleCameraAngle, clickListener: (SingleCameraAngle) -> Unit) {
            GlideApp.with(context)
                .load(singleCameraAngle.coverImageURL)
                .into(view.findViewById<ImageView>(R.id.single_camera_view))

            // Both branches set a background so that a recycled view cannot keep the highlight
            // from a row it showed earlier.
            if (currentCameraId == singleCameraAngle.id) {
                view.findViewById<ConstraintLayout>(R.id.container)
                    .setBackgroundResource(R.drawable.style_multi_camera_list_item_selected)
            } else {
                view.findViewById<ConstraintLayout>(R.id.container)
                    .setBackgroundResource(R.drawable.style_multi_camera_list_item_unselected)
            }


            view.findViewById<ConstraintLayout>(R.id.container).apply {
                // Clipping the container and image to their outlines keeps the thumbnail inside
                // the background's shape.
                clipToOutline = true
            }

            view.findViewById<ImageView>(R.id.single_camera_view).apply {
                clipToOutline = true
            }

            view.setOnClickListener {
                // The !! throws if the tapped angle has no id. The id is stored before the rebind
                // so every row compares against the new selection.
                currentCameraId = singleCameraAngle.id!!
                notifyDataSetChanged()
                clickListener(singleCameraAngle)
            }
        }
    }


}
