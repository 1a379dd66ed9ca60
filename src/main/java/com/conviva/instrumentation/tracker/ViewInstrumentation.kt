/*
 * Reports a view click as a broadcast event. Its map carries the clicked view's class name, id,
 * resource entry name and text, and leaves out any value that is empty. Failures while collecting
 * or sending are printed and never reach the caller's click handling.
 */
package com.conviva.instrumentation.tracker

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Used to instrument View instances
 */
class ViewInstrumentation {
    companion object {
        @JvmStatic
        fun onClick(view: View) {
            try {
                // All values are read before any is put, so an exception in a read sends an empty
                // map rather than a partial one.
                EventBroadcaster.sendBroadCast("com.conviva.events.CLICK_EVENT", hashMapOf<String, Any?>().apply {
                    try {
                        val elementType = view.javaClass.simpleName
                        // Never empty: a view without an id gives "-1" from View.NO_ID, so
                        // elementId is always included.
                        val elementId = view.id.toString()
                        val elementClasses = getContentClass(view)
                        val elementName = getContentName(view)
                        val elementText = getContentText(view)
                        val elementValue = getContentValue(view)

                        if (!TextUtils.isEmpty(elementType)) this["elementType"] = elementType
                        if (!TextUtils.isEmpty(elementId)) this["elementId"] = elementId
                        if (!TextUtils.isEmpty(elementClasses)) this["elementClasses"] = elementClasses
                        if (!TextUtils.isEmpty(elementName)) this["elementName"] = elementName
                        if (!TextUtils.isEmpty(elementText)) this["elementText"] = elementText
                        if (!TextUtils.isEmpty(elementValue)) this["elementValue"] = elementValue


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun getContentClass(view: View): String {
            return ""
        }

        private fun getContentValue(view: View): String {
            return ""
        }

        private fun getContentText(view: View): String {
            // Only TextView and its subclasses such as Button yield text; other views give an
            // empty string, so elementText is omitted.
            return if (view is Button) {
                view.text.toString()
            } else if (view is TextView) {
                view.text.toString()
            } else {
                ""
            }
        }

        private fun getContentName(view: View): String {
            return try {
                // Throws for ids with no resource entry, such as View.NO_ID; the exception is
                // caught and becomes an empty name, which drops elementName.
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                ""
            }
        }
    }

}
