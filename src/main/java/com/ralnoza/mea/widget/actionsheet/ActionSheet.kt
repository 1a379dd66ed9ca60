package com.ralnoza.mea.widget.actionsheet

import android.content.Context

/**
 * The action sheet without icons: an ActionSheetWithIcons whose rows carry none. Its builder
 * chain starts with setTitle and goes on on that sheet.
 */
class ActionSheet(context: Context, data: List<String>) {

    private val sheet = ActionSheetWithIcons(context, data, List(data.size) { 0 })

    fun setTitle(title: String): ActionSheetWithIcons = sheet.setTitle(title)
}
