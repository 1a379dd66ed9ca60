/*
 * Fills each list_item_tweets row through BaseQuickAdapter's convert, copying a TweetMessage's
 * user name, hashtag, message and time into text views. It also loads the user image with a
 * rounded-corner transformation.
 */
package com.ralnoza.mea.widget

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.twitter.TweetMessage
import com.ralnoza.mea.widget.GlideOptions.bitmapTransform

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TweetsAdapter(data: List<TweetMessage>) : BaseQuickAdapter<TweetMessage, BaseViewHolder>(R.layout.list_item_tweets, data) {
    override fun convert(helper: BaseViewHolder, item: TweetMessage) {
        helper.setText(R.id.userName, item.userName)
        helper.setText(R.id.userHashtag,item.hashtag)
        helper.setText(R.id.message, item.message)
        helper.setText(R.id.time, item.messageTime)
        // Radius 360 with zero margin on all corners: for a square image up to 720 pixels across,
        // the corner arcs meet and the avatar is drawn as a circle.
        GlideApp.with(mContext).load(item.userImage).apply(bitmapTransform(RoundedCornersTransformation(360, 0, RoundedCornersTransformation.CornerType.ALL))).into(helper.getView<ImageView>(R.id.userImage))


    }
}
