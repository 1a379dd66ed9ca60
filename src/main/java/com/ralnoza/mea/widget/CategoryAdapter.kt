/*
 * Supplies category names to a dropdown-style list. Both the closed view and each dropdown row
 * come from one private helper, which inflates the given layout and writes the category name into
 * its tvItem text view. The dropdown path then adds padding to that same text view.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.submithappening.CategoryModel

class CategoryAdapter(
    context: Context,
    private val layoutResource: Int,
    private val list: List<CategoryModel>
) :
    ArrayAdapter<CategoryModel>(context, layoutResource, list) {

    /**
     * Counts from the same list that createViewFromResource indexes, so every position handed back
     * is valid for it.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = createViewFromResource(position, convertView, parent)
        val listItem = view.findViewById<TextView>(R.id.tvItem)
        // Padding is in raw pixels, not dp. It applies only to dropdown rows, so the closed view
        // keeps the layout's own padding.
        listItem.setPadding(20, 15, 15, 15)
        return view
    }

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        // a fresh view is inflated every time; convertView is not reused
        val view = LayoutInflater.from(context).inflate(layoutResource, parent, false)

        val lblType = view.findViewById<TextView>(R.id.tvItem)
        // Any position outside 0 until list.size throws IndexOutOfBoundsException.
        val categories = list[position]
        lblType.text = categories.name

        return view
    }
}
