/*
 * Shows interest categories as tiles with a title and a centre-cropped thumbnail. Every tile
 * shares one external click listener, which is attached when the view is created. Each bind writes
 * several tags. The title view gets a category API url built from the item id and also the raw id.
 * The row view gets the INTERESTS type and the section id, so the listener can tell what was
 * tapped. addItems replaces the list contents and redraws.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.widget.GlideApp

class InterestAdapter(
    private val list: MutableList<SectionItem>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    val sectionId: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyHomepageAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_interests, parent, false)
        // The listener is fixed per view; item data reaches it only through the tags written in
        // onBindViewHolder.
        view.setOnClickListener(clickListener)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as CategoryViewHolder).run {
            titleTextView?.text = item.title
            // The image view must exist in the layout, or the non-null assertion throws.
            GlideApp.with(context).load(item.thumbnail).centerCrop()
                .into(image!!)
            // category_api is formatted with the base url, the item id and an empty third
            // argument, in that order.
            titleTextView?.setTag(
                R.id.title_url,
                context.getString(R.string.category_api,"https://api.backend.example/api/v4/",item.id,"")
            )


        }


        // Tags are written on every bind, so a recycled view never keeps the tags of the item it
        // showed before.
        holder.itemView?.setTag(R.id.title_type, SectionUtils.SectionTypes.INTERESTS.value.toString())
        holder.itemView?.setTag(R.id.section_id, sectionId.toString())
        // The title view now holds the item id under title_txt, next to the url under title_url.
        holder.titleTextView?.setTag(R.id.title_txt,item.id)
    }

    override fun addItem(item: SectionItem) {
    }

    override fun addItems(newItems: List<SectionItem>) {
        // Clearing first makes this a full replacement, so notifyDataSetChanged redraws all rows.
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }


    private class CategoryViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val image = view?.findViewById<ImageView>(R.id.img)
        val titleTextView = view?.findViewById<TextView>(R.id.title_txt)
    }
}
