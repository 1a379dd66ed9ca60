/*
 * Shows a fixed list of voice-room sub-categories in a RecyclerView and turns taps on rows into a
 * stream of items. The adapter inflates one row layout per item. The ViewHolder fills that row's
 * image, title and description from the bound item. Each row's click pushes its item into a
 * PublishSubject, which callers read through clickEvent. A PublishSubject replays nothing, so
 * subscribers only see taps made after they subscribe.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesResults
import com.ralnoza.mea.widget.GlideApp

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VoiceRoomSubCategoryAdapter(
    private val items: List<VoiceRoomSubCategoriesResults>,
    private val context: Context
) : RecyclerView.Adapter<VoiceRoomSubCategoryAdapter.ViewHolder>() {

    /**
     * Private, but the nested ViewHolder can still reach it through the adapter reference passed
     * to bindItems, so only row clicks emit into it.
     */
    private val clickSubject: PublishSubject<VoiceRoomSubCategoriesResults> = PublishSubject.create()

    /**
     * Typed as Observable so callers can subscribe but cannot push items themselves.
     */
    val clickEvent: Observable<VoiceRoomSubCategoriesResults> =
        clickSubject

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceRoomSubCategoryAdapter.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.voice_room_sub_category_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: VoiceRoomSubCategoryAdapter.ViewHolder, position: Int) {
        // Passes the adapter itself so the holder can emit into clickSubject.
        holder.bindItems(items[position], context, this,position)
    }

    /**
     * Holder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItems(data: VoiceRoomSubCategoriesResults, context: Context, adapter: VoiceRoomSubCategoryAdapter, position:Int)
         {

            val image: ImageView = itemView.findViewById(R.id.subCategoryImage) as ImageView
            val title: TextView = itemView.findViewById(R.id.title) as TextView
            // The description text goes into the view whose id is location.
            val description: TextView = itemView.findViewById(R.id.location) as TextView

             GlideApp
                 .with(context)
                 .load(data.coverImageURL)
                 .into(image)
             title.text=data.title
             // The title view carries the item's id as its tag.
             title.setTag(data.id)
            description.text=data.description




            // The listener is replaced on every bind, so a recycled row emits the item it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener{
                adapter.clickSubject.onNext(data)

            }



        }




    }

}
