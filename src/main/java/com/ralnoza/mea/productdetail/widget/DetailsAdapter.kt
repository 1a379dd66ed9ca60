/*
 * Drives a product detail list whose position 0 is a header holding an image ViewPager with a
 * progress bar, and whose other positions are title and description rows. addItems inserts a
 * placeholder at index 0 so the header has a slot, and setHeaderItems builds the pager adapter,
 * then rebinds that slot. Binding the header starts a TimerTask on the caller's Timer that turns
 * the pager page every DELAY ms. It posts each page change through the Handler. A shared
 * PagerListener keeps the progress bar in step with the page. Recycling the header cancels the
 * task.
 */
package com.ralnoza.mea.productdetail.widget

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem

import java.util.Timer
import java.util.TimerTask

/**
 * The Timer and Handler come from the caller. TimerTask.run runs on the Timer's thread, and page
 * changes are handed to the Handler through post.
 */
class DetailsAdapter(private val data: MutableList<ProductDetailItem>, private val context: Context, private val handler: Handler, val timer: Timer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setHeaderItems runs. Until then, binding the header leaves the pager empty
     * and starts no scrolling.
     */
    private var pagerAdapter: ProductPagerAdapter?= null
    /**
     * Serves both as the header's view type and as its adapter position.
     */
    private var TYPE_HEADER = 0
    /**
     * A single listener instance is reused for every header bind. Its pb is repointed at the
     * progress bar bound most recently.
     */
    private var listener = PagerListener()
    /**
     * Holds the one scroll task that is currently active, so it can be cancelled on rebind or
     * recycle.
     */
    private var scrollTask: PagerScrollTask? = null
    private val DELAY = 4000L
    private val TYPE_ITEM = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(TYPE_ITEM == viewType) DetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_product_detail, parent, false))
        else PaggerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_viewpager, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // For the header this is the empty placeholder, and its fields go unused.
        val item = data[pos]

        if(holder is DetailViewHolder) {
            holder.title.text = item.detailTitle
            holder.desc.text = item.detailDescription
        }
        else {
            if(pagerAdapter != null) {
                holder as PaggerViewHolder
                holder.pager.adapter = pagerAdapter
                // Progress is the page index plus one. For example, with 3 images, the second page
                // shows 2 of 3.
                holder.seekBar.max = pagerAdapter?.count ?: 0
                if(holder.seekBar.progress == 0) {
                    holder.seekBar.progress = 1
                }
                listener.pb = holder.seekBar
                // Removing before adding stops repeated binds of the same pager from stacking
                // duplicate listeners.
                holder.pager.removeOnPageChangeListener(listener)
                holder.pager.addOnPageChangeListener(listener)
                scrollTask?.cancel()
                // A new task is created each time because a cancelled TimerTask cannot be
                // scheduled again.
                val task = PagerScrollTask(holder.pager)
                scrollTask = task
                // Each bind replaces any earlier task with one that advances the pager every 4 seconds,
                // after an initial 4 second delay.
                timer.scheduleAtFixedRate( task, DELAY, DELAY)
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is PaggerViewHolder) {
            holder.pager.removeOnPageChangeListener(listener)
            scrollTask?.cancel()
            scrollTask = null
            // purge drops cancelled tasks from the timer's queue.
            timer.purge()
        }

    }

    fun addItems(items: List<ProductDetailItem>) {
        // empty placeholder occupies the header (pager) position
        data.add(ProductDetailItem("", ""))
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header, and every other position is a detail row.
        return if(position != TYPE_HEADER) TYPE_ITEM
        else TYPE_HEADER
    }

    fun setHeaderItems(pagerItems: MutableList<ProductPagerItem>) {
        pagerAdapter = ProductPagerAdapter(pagerItems, context)
        // Rebinding position 0 attaches the new adapter and restarts the auto-scroll task.
        notifyItemChanged(0)
    }

    inner class PaggerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pager: ViewPager = view.findViewById(R.id.pager)
        val seekBar: ProgressBar = view.findViewById(R.id.progressBar)
    }

    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)
    }

    private inner class PagerListener : ViewPager.OnPageChangeListener {
        var pb: ProgressBar ?= null
        override fun onPageScrollStateChanged(position: Int) {

        }

        override fun onPageSelected(position: Int) {
            pb?.progress = position+1
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }
    }

    /**
     * Works out the next page from the current item and the page count, then wraps back to the
     * first page after the last one.
     */
    inner class PagerScrollTask(val pager: ViewPager) : TimerTask() {
        override fun run() {
            Log.d("pager current item", pager.currentItem.toString())
            Log.d("adapter count", pagerAdapter?.count.toString())

            // on the last page (or without an adapter) position becomes -1 so the pager wraps to 0
            val position = if( pager.currentItem < (pagerAdapter?.count ?: 0) - 1 ) pager.currentItem else -1
            Log.d("position", "posn $position")
            // For example, with 3 pages and current item 2, position is -1 and the next page is 0.
            // With current item 1, the next page is 2.
            val nposition = position.plus(1)
            Log.d("next position", "nposn $nposition")
            handler.post{ pager.currentItem = nposition}
        }
    }


}
