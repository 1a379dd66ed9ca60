package com.ralnoza.mea.utils

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the topmost visible item drawn at the top of the list; the next header
 * pushes it up (or, with shouldFadeOutHeader, fades it out) as it arrives. isHeader tells which
 * adapter positions are headers; the header is built and bound by the list's own adapter.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // Any change to the list may move or rebind the header, so it is built again.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return
        // A header row that stands whole below the list's top (a short list stacked from the end) shows itself: the copy is
        // drawn only once a header has gone above the top.
        if (isHeader(topChildPosition) && topChild.top >= parent.paddingTop) return
        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return

        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint) ?: run {
            drawHeader(c, headerView, 0f, 255)
            return
        }
        val childPosition = parent.getChildAdapterPosition(childInContact)
        if (childPosition != RecyclerView.NO_POSITION && isHeader(childPosition)) {
            val offset = (childInContact.top - headerView.height).toFloat()
            if (shouldFadeOutHeader) {
                drawHeader(c, headerView, 0f, (255 * childInContact.top / headerView.height.coerceAtLeast(1)).coerceIn(0, 255))
            } else {
                drawHeader(c, headerView, offset, 255)
            }
        } else {
            drawHeader(c, headerView, 0f, 255)
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        var headerPosition = itemPosition
        while (headerPosition >= 0 && !isHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return null
        val headerType = adapter.getItemViewType(headerPosition)
        currentHeader?.let { (position, holder) ->
            if (position == headerPosition && holder.itemViewType == headerType) return holder.itemView
        }
        val holder = adapter.createViewHolder(parent, headerType)
        adapter.onBindViewHolder(holder, headerPosition)
        fixLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, offset: Float, alpha: Int) {
        c.save()
        c.translate(0f, offset)
        if (alpha < 255) {
            c.saveLayerAlpha(0f, 0f, header.width.toFloat(), header.height.toFloat(), alpha)
        }
        header.draw(c)
        c.restore()
        if (alpha < 255) c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
