/*
 * Shows a list of points packs as cards and tracks which one the user has picked. The adapter
 * holds a single selected position, and each bind compares the row's position with it to draw a
 * blue or white card border. A tap on an available pack first moves the selection, which rebinds
 * the old and new rows, then hands the pack to the click listener.
 */
package com.ralnoza.mea.userpoints

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.card.MaterialCardView

class BuyPointsAdapter(
    private val items: List<GetPointsPackData>,
    private val context: Context,
    private val clickListener: OnPointsPackClickListener
) : RecyclerView.Adapter<BuyPointsAdapter.ViewHolder>() {
    /**
     * Position of the selected row, or -1 when nothing is selected, so that no row matches it
     * during binding.
     */
    private var selectedItemPos = -1

    override fun getItemCount(): Int = items.size

    /**
     * The previously selected row is notified before the position changes and the new one after,
     * so both are redrawn; e.g. moving from 2 to 5 redraws row 2 white and row 5 blue.
     */
    private fun onItemSelected(viewHolder: BuyPointsAdapter.ViewHolder){
        notifyItemChanged(selectedItemPos)
        selectedItemPos = viewHolder.adapterPosition
        notifyItemChanged(selectedItemPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyPointsAdapter.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.points_pack_row, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: BuyPointsAdapter.ViewHolder, position: Int) {
        holder.bindItems(items[position], context, clickListener, this, selectedItemPos)
    }

    fun addItems(items: List<GetPointsPackData>) {
        (this.items as MutableList<GetPointsPackData>).addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The old row is rebound only after the position has been reset to -1, so it redraws with a
     * white border.
     */
    fun clearItemSelection(){
        notifyItemChanged(selectedItemPos)
        selectedItemPos = -1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(
            data: GetPointsPackData,
            context: Context,
            clickListener: OnPointsPackClickListener,
            buyPointsAdapter: BuyPointsAdapter,
            selectedItemPos: Int
        ) {
            val pointsImg = itemView.findViewById(R.id.pointsImg) as ImageView
            val pointsInPack = itemView.findViewById(R.id.pointsDescription) as TextView
            val pointsCost = itemView.findViewById(R.id.pointsCost) as TextView
            val parent = itemView.findViewById(R.id.itemParent) as MaterialCardView

            pointsCost.text = data.price
            pointsInPack.text = data.description
            pointsInPack.tag = data.productId

            GlideApp.with(context)
                .load(data.iconURL)
                .into(pointsImg)
            // Unavailable packs are dimmed to 30% opacity, and the click handler below ignores
            // taps on them.
            if (data.isAvailable == false){
                itemView.alpha = 0.30f
            }
            if (bindingAdapterPosition == selectedItemPos)
                parent.strokeColor = Color.parseColor("#00AAFF")
            else
                parent.strokeColor = Color.parseColor("#FFFFFF")

            itemView.setOnClickListener {
                if (data.isAvailable == true){
                    buyPointsAdapter.onItemSelected(this)
                    clickListener.onPointsPackClick(data)
                }
            }
        }
    }
}
