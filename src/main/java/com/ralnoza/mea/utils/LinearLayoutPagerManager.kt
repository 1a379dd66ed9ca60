/*
 * Sets each child's size along the scroll axis to the list's inner width (horizontal) or height
 * (vertical) divided by itemsPerPage. Each layout-params factory applies that size, and
 * checkLayoutParams rejects params with any other size, so RecyclerView replaces them with params
 * from generateLayoutParams.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that sizes each item to show itemsPerPage items across the list.
 */
class LinearLayoutPagerManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val itemsPerPage: Int
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return super.checkLayoutParams(lp) && lp != null && itemSize() == if (orientation == HORIZONTAL) lp.width else lp.height
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        withItemSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        withItemSize(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        withItemSize(super.generateLayoutParams(lp))

    private fun withItemSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL) lp.width = itemSize() else lp.height = itemSize()
        return lp
    }

    private fun itemSize(): Int {
        val space = if (orientation == HORIZONTAL) width - paddingStart - paddingEnd else height - paddingTop - paddingBottom
        // Integer division: a list 1000 px wide with 40 px of padding and 3 items per page gives
        // 960 / 3 = 320 px each, and any remainder stays empty. An itemsPerPage of zero throws.
        return space / itemsPerPage
    }
}
