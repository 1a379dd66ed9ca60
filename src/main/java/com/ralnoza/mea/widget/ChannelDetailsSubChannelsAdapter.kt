/*
 * Shows VideoItem rows through BaseQuickAdapter, which inflates
 * list_item_channel_details_sub_channels and calls convert for each item. convert sets the title
 * and description text and loads the image center-cropped through GlideApp with the adapter's
 * mContext. The cast on the image view throws if the layout lacks R.id.image.
 */
package com.ralnoza.mea.widget

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.sectiondetails.VideoItem

class ChannelDetailsSubChannelsAdapter(data: MutableList<VideoItem>) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(
        R.layout.list_item_channel_details_sub_channels,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.name, item.description)
        GlideApp.with(mContext)
            .load(item.image).optionalCenterCrop()
            .into(
                helper.getView<ImageView?>(R.id.image) as ImageView
            )
    }
}
