/*
 * Sizes each grid position's span from its adapter view type, using the fragment's span constants.
 */
package com.ralnoza.mea.audio_rooms

import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter

class SpeakersSpanSizeLookup(private val speakersAdapter: AudioRoomsAdapter, private val fragment: AudioRoomsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Types 0, 2 and 3 get SPAN_COUNT and type 1 gets ITEM_SPAN_COUNT; any other type returns
        // -1.
        return when (speakersAdapter.getItemViewType(position)) {
            0 -> fragment.SPAN_COUNT
            1 -> fragment.ITEM_SPAN_COUNT
            2 -> fragment.SPAN_COUNT
            3 -> fragment.SPAN_COUNT
            else -> -1
        }
    }
}
