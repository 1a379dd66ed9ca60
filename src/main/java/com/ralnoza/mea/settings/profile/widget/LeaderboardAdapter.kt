/*
 * Shows a leaderboard whose first row is an HTML info header and whose other rows are leader
 * entries. getItemViewType returns the header type for position 0, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either the header from the stored screen info or a
 * row from the list. updateItems and reloadItemsAfterBuyPoint put a null placeholder at index 0,
 * so list indices line up with adapter positions. addHeader stores the info and rebinds position 0
 * alone. With no info the header collapses to zero height, and the holder keeps its earlier height
 * so it can be restored.
 */
package com.ralnoza.mea.settings.profile.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.getprofile.leaderboard.Leader
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.GlideOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LeaderboardAdapter(
        var items: MutableList<Leader?>,
        private val listener: View.OnClickListener,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any value other than
     * HEADER inflates a leader row.
     */
    private val HEADER = 3
    private val ROW = 4
    /**
     * Header content, null until addHeader is called; while it is null the header row is hidden.
     */
    private var info: ScreenInfoRespData.ScreenInfo? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == HEADER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_info, parent, false)
            return HeaderViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_leaderboard, parent, false)
            return LeaderViewHolder(view)
        }

    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position 0 is always bound as a header and every other position as a leader row, the same
     * split as getItemViewType, so the casts below rely on that pairing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        if (position == 0) {
            if (info != null) {
                holder as HeaderViewHolder
                holder.clickableLayout.setOnClickListener(listener)
                holder.wv.setBackgroundColor(Color.TRANSPARENT)
                holder.itemView.visibility = View.VISIBLE
                holder.clickableLayout.visibility = View.VISIBLE
                // Restores the height saved by hideHeader, then clears it so a later hide records
                // the height again.
                holder.shownHeight?.let { h ->
                    val shownParams = holder.clickableLayout.layoutParams
                    shownParams.height = h
                    holder.clickableLayout.layoutParams = shownParams
                    holder.shownHeight = null
                }
                // Loads the HTML with no base URL; null content becomes an empty page.
                holder.wv.loadDataWithBaseURL(null, info?.content ?: "", "text/html", null, null)
                // The info type rides on the view's tag under item_id, so the shared listener can
                // tell which header was tapped.
                holder.clickableLayout.setTag(R.id.item_id, info?.type ?: null)
                holder.wv.isClickable = true
                // Forward taps on the web view to the header's click listener
                holder.wv.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Returning false for every event lets the web view still scroll and
                        // handle touches itself.
                        if (event.action == MotionEvent.ACTION_MOVE) {

                            return false
                        }
                        // Only the move event returns early, so a lift that ends a scroll still
                        // reaches this check and fires the header click.
                        if (event.action == MotionEvent.ACTION_UP) {
                            holder.clickableLayout.performClick()
                        }
                        return false
                    }
                })
            } else {
                hideHeader(holder as HeaderViewHolder)
            }

        } else {
            holder as LeaderViewHolder

            holder.name.text = item?.name
            holder.rank.text = item?.desc ?: null
            // For a null item, the image, score and click listener keep whatever this recycled
            // holder showed before.
            if (item != null) {
                if (item.isPlus) {
                    holder.vipImage.visibility = View.VISIBLE
                } else {
                    holder.vipImage.visibility = View.INVISIBLE
                }
                val pointsInt = context.getString(R.string.int_val, item.points)
                holder.score.text = pointsInt

                // Rounds all four corners with radius 360 and no margin before loading into the
                // avatar view.
                GlideApp.with(context).load(item.img).apply(GlideOptions.bitmapTransform(RoundedCornersTransformation(360, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.image)
                holder.clickableLayout.setOnClickListener(listener)
            }
        }

    }

    /**
     * Collapses the header instead of removing it, so position 0 stays reserved for it.
     */
    private fun hideHeader(holder: HeaderViewHolder) {
        holder.itemView.visibility = View.GONE
        holder.clickableLayout.visibility = View.GONE
        // The cast requires clickableLayout's params to be RecyclerView.LayoutParams.
        val params = holder.clickableLayout.layoutParams as RecyclerView.LayoutParams
        // The height is saved only when none is pending, so hiding twice does not overwrite it
        // with 0.
        if (holder.shownHeight == null) {
            holder.shownHeight = params.height
        }
        params.height = 0
        holder.clickableLayout.layoutParams = params
    }

    /**
     * Keeps the existing items: an empty list plus leaders a, b, c gives [null, a, b, c] and a
     * count of 4.
     */
    fun updateItems(list: List<Leader>) {
        // Position 0 is a placeholder for the header row
        items.add(0, null)
        items.addAll(list)
        notifyDataSetChanged()


    }

    /**
     * Replaces all contents, leaving the same layout as updateItems: placeholder first, then the
     * leaders.
     */
    fun reloadItemsAfterBuyPoint(list: List<Leader>) {

        items.clear()
        items.add(0, null)
        items.addAll(list)
        notifyDataSetChanged()

    }

    /**
     * Rebinds only position 0; passing null hides the header on that bind.
     */
    fun addHeader(temp: ScreenInfoRespData.ScreenInfo?) {
        info = temp
        notifyItemChanged(0)
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return HEADER
        } else {
            return ROW
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wv: WebView = itemView.findViewById(R.id.webview)
        val clickableLayout: ConstraintLayout = itemView.findViewById(R.id.info_layout)
        /**
         * Height of clickableLayout before hideHeader set it to 0; null when no height is waiting
         * to be restored.
         */
        var shownHeight: Int? = null
    }

    private class LeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img)
        val name: TextView = itemView.findViewById(R.id.name)
        val rank: TextView = itemView.findViewById(R.id.rank)
        val score: TextView = itemView.findViewById(R.id.score)
        val clickableLayout: ConstraintLayout = itemView.findViewById(R.id.text_layout)
        val vipImage: ImageView = itemView.findViewById(R.id.vip_image)

    }
}
