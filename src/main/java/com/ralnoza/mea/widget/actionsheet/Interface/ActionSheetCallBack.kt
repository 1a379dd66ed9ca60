/*
 * Declares a callback that receives a chosen string and its list position.
 */
package com.ralnoza.mea.widget.actionsheet.Interface

interface ActionSheetCallBack {
    fun data(data: String, position: Int)
}
