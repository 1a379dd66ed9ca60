/*
 * Shows a row of reaction images, each loaded from its imageURL through GlideApp, and passes the
 * tapped reaction to onReactionSelected. The count and the per-position lookups in bind both read
 * the same reactionLists, so rows match list positions.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.models.RoomReaction
import com.ralnoza.mea.widget.GlideApp

class ReactionsAdapter(
    private val context: Context,
    private val reactionLists: MutableList<RoomReaction>,
    private val onReactionSelected: (RoomReaction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //<editor-fold defaultstate="collapsed" desc="ViewHolder Lifecycle !!!">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.reaction_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(index = position)
    }
    //</editor-fold>

    override fun getItemCount() = reactionLists.size

    //<editor-fold defaultstate="collapsed" desc="ViewHolder Class !!!">
    private inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var reactionImage: ImageView = itemView.findViewById(R.id.reaction_image)

        fun bind(index: Int) {
            GlideApp.with(context).load(reactionLists[index].imageURL).into(reactionImage)
            // A new listener is set on each bind and replaces the one a recycled view carried; it
            // looks up reactionLists by the index captured when the row was bound.
            reactionImage.setOnClickListener {
                onReactionSelected(reactionLists[index])
            }
        }
    }
    //</editor-fold>
}
