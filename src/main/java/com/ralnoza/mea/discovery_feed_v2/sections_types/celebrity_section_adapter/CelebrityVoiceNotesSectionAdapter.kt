/*
 * Binds a list of celebrity voice-room entries to card rows, loading each thumbnail with Glide and
 * showing the entry's title and description. Taps on a row are sent back to the
 * DiscoveryFeedsMainAdapter passed in as parent. The backing list is the mutable list given to the
 * constructor, empty by default. It grows only through addItems, which appends and redraws every
 * row. onBindViewHolder reads the same list by position, so any other change to that list also
 * needs a notify call before the next bind.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.celebrity_section_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsMainAdapter
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionData
import com.ralnoza.mea.widget.GlideApp

import kotlinx.android.synthetic.main.fragment_discovery_feeds_celebrity_voice_room_item.view.*

class CelebrityVoiceNotesSectionAdapter constructor(
    private val context: Context,
    private val voiceRoomsData: MutableList<DiscoveryCelebrityVoiceNotesSectionData> = mutableListOf(),
    private val parent: DiscoveryFeedsMainAdapter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The count follows the backing list, so each addItems call raises it by the number of
    // appended entries.
    override fun getItemCount(): Int = voiceRoomsData.size


    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only so the layout params are resolved.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_discovery_feeds_celebrity_voice_room_item, parent, false)
        return VoiceNotesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder returns a VoiceNotesViewHolder for every
        // viewType.
        with(holder as VoiceNotesViewHolder) {

            val data = voiceRoomsData[position]

            GlideApp.with(context).load(data.thumbnailImageURL).into(voiceRoomImage)
            voiceRoomName.text = data.title
            voiceRoomFollowers.text = data.description

            // The card and the visit label both report the same bound entry; the listeners are set
            // again on every bind, so a recycled row reports its current entry and not an earlier
            // one.
            parentView.setOnClickListener {
                this@CelebrityVoiceNotesSectionAdapter.parent.celebrityVoiceRoomItemClicked(data)
            }

            voiceRoomVisit.setOnClickListener{
                this@CelebrityVoiceNotesSectionAdapter.parent.celebrityVoiceRoomItemClicked(data)
            }

        }
    }

    // Appends without checking for duplicates and redraws all rows, e.g. 5 existing plus 3 new
    // entries gives a count of 8 with all 8 rows rebound.
    fun addItems(newVoiceRoomsData: List<DiscoveryCelebrityVoiceNotesSectionData> ){
        voiceRoomsData.addAll(newVoiceRoomsData)
        notifyDataSetChanged()
    }

    // Resolves the five child views once per row through synthetic accessors, so binding does not
    // repeat the lookups.
    inner class VoiceNotesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val voiceRoomImage: ImageView = itemView.voice_room_image;
        val voiceRoomName: TextView = itemView.voice_room_name;
        val voiceRoomFollowers: TextView = itemView.voice_room_followers;
        val voiceRoomVisit: TextView = itemView.voice_room_visit;
        val parentView: CardView = itemView.parentView;

    }

}
