package com.ralnoza.mea.chatview

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.DiscoveryFeedLiveRoomListItemLoaderBinding

/**
 * The loader row of the live rooms list; it binds no data.
 */
class LiveRoomsLoaderViewHolder(binding: DiscoveryFeedLiveRoomListItemLoaderBinding) :
    RecyclerView.ViewHolder(binding.root)
