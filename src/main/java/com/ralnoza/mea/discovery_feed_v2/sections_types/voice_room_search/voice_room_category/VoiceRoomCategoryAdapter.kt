/*
 * Shows each voice room category as a row with a round icon loaded by Glide and a title, and
 * reports taps as a stream. onBindViewHolder hands the item and the adapter to the holder. The
 * holder's click listener pushes the tapped item into a subject, which outside code observes
 * through clickEvent.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesData
import com.ralnoza.mea.widget.GlideApp
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VoiceRoomCategoryAdapter(private val items: List<VoiceRoomCategoriesData>, private val context: Context) :
    RecyclerView.Adapter<VoiceRoomCategoryAdapter.ViewHolder>() {

    /**
     * Emits only to observers subscribed at the moment of a tap; earlier taps are not replayed to
     * later subscribers.
     */
    private val clickSubject = PublishSubject.create<VoiceRoomCategoriesData>()
    val clickEvent: Observable<VoiceRoomCategoriesData> = clickSubject


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up on every bind and the click listener is replaced each time, so a
         * recycled row always reports the item it currently shows.
         */
        fun bindItems(data: VoiceRoomCategoriesData, context: Context, adapter: VoiceRoomCategoryAdapter,position: Int) {

            val categoryIcon = itemView.findViewById<View>(R.id.categoryIcon) as CircleImageView
            val categoryLabel = itemView.findViewById<View>(R.id.categoryLabel) as TextView

            GlideApp.with(context)
                .load(data.iconURL)
                .into(categoryIcon)

            categoryLabel.text = data.title
            categoryLabel.tag = data.id

            itemView.setOnClickListener {
                adapter.clickSubject.onNext(data)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.voice_room_category_layout, parent, false)
        return VoiceRoomCategoryAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(items[position], context,this,position)
    }


    override fun getItemCount(): Int {
        return items.size
    }


}
