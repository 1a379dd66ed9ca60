package com.ralnoza.mea.utils

import android.view.View

/**
 * Holds the contract of list adapters whose items fall under date headers.
 */
class StickHeaderItemDecoration {

    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeaderData(header: View?, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
    }
}
