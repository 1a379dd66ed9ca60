/*
 * Declares the tap callback that RecyclerviewAdapterWithIcons calls with a row's text and
 * position.
 */
package com.ralnoza.mea.widget.actionsheet.Interface

interface onclikListener {
    fun onclik(string: String, position: Int)
}
