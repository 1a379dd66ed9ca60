package com.ralnoza.mea.chatview

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ListItemLoaderBinding

/**
 * The row that shows the list's loader while the next page loads; it binds no data.
 */
class LoaderViewHolder(binding: ListItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)
