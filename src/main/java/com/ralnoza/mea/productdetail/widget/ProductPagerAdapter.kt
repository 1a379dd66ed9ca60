/*
 * Supplies one image page per ProductPagerItem, with Glide loading each page's image into its
 * view. The inflated page view itself is the key object returned from instantiateItem. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.ralnoza.mea.productdetail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.widget.GlideApp

class ProductPagerAdapter(private val pagerItems: MutableList<ProductPagerItem>, private val context: Context) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.list_item_product_detail_pager_item, container, false)
        val item = pagerItems[position]
        // Glide is bound to the adapter's context rather than the container's.
        GlideApp.with(context).load(item.imageUrl).into(view.findViewById<ImageView>(R.id.product_image))
        container.addView(view)
        return view
    }

    override fun getCount(): Int = pagerItems.size

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj as View

    /**
     * Appends to the list the adapter was built with, then notifies the pager so it re-reads the
     * count.
     */
    fun addItems(items: List<ProductPagerItem>) {
        pagerItems.addAll(items)
        notifyDataSetChanged()
    }


}
