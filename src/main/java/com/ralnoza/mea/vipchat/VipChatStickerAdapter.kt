/*
 * Shows VIP chat stickers as single-choice cards and reports the chosen sticker through an Rx
 * stream. The adapter stores the selected position, and each bind compares its own position with
 * it to pick the card's stroke colour. A tap on an unselected card updates that position, rebinds
 * every row and emits the sticker on clickSubject.
 */
package com.ralnoza.mea.vipchat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.data.model.vipchat.VipChatStickersData
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.card.MaterialCardView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VipChatStickerAdapter(private val items: List<VipChatStickersData>, private val context: Context) :
    RecyclerView.Adapter<VipChatStickerAdapter.ViewHolder>() {


    /**
     * Starts at 0, so the first sticker is highlighted before any tap.
     */
    var selectedItem : Int = 0

    val clickSubject = PublishSubject.create<VipChatStickersData>()
    /**
     * This is the same subject typed as Observable, so subscribers see only the read side. A
     * PublishSubject delivers only taps made after subscribing.
     */
    val clickEvent = clickSubject as Observable<VipChatStickersData>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipChatStickerAdapter.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.vip_chat_sticker_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: VipChatStickerAdapter.ViewHolder, position: Int) {
        holder.bindItems(items[position], context, this@VipChatStickerAdapter, position)
    }

    fun addItems(items: MutableList<GetPointsPackData>) {
        // The parameter shadows the adapter's list, so the given list is appended to itself
        items.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(data: VipChatStickersData, context: Context, adapter : VipChatStickerAdapter, position : Int) {
            val stickerIcon = itemView.findViewById<ImageView>(R.id.sticker_icon)
            val pointsText = itemView.findViewById<TextView>(R.id.points_text)
            val validityText = itemView.findViewById<TextView>(R.id.validity_text)
            val stickerParent = itemView.findViewById<MaterialCardView>(R.id.sticker_parent)
            GlideApp.with(context).load(data.iconURL).into(stickerIcon)
            pointsText.text = data.cost.toString()
            validityText.text = data.description

            // Every bind sets the colour, because a recycled holder would otherwise keep another
            // row's highlight.
            if(adapter.selectedItem == position) {
                stickerParent.setStrokeColor(ContextCompat.getColor(context, R.color.tab_selected_icon_color))
            } else {
                stickerParent.setStrokeColor(ContextCompat.getColor(context, R.color.off_white))
            }

            // For example, with 0 selected, tapping card 2 sets selectedItem to 2 and rebinds all
            // rows. Card 0 turns off_white, card 2 takes the selected colour, and card 2's data is
            // emitted. A second tap on card 2 emits nothing.
            stickerParent.setOnClickListener {
                if(position != adapter.selectedItem) {
                    adapter.selectedItem = position
                    adapter.notifyDataSetChanged()
                    adapter.clickSubject.onNext(data)
                }
            }

        }
    }
}
