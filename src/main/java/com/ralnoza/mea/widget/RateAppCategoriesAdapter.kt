/*
 * Lists rating categories with an icon and a title, styling each row by its isSelected flag. Taps
 * are not handled inside: each row's click pushes its position into a PublishSubject exposed as
 * clickEvent, so subscribers decide what a tap does, and this adapter never modifies the list
 * itself.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.rating.RateCategoryItem

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RateAppCategoriesAdapter(
        private val context: Context,
        private val categoriesList: List<RateCategoryItem>
) : RecyclerView.Adapter<RateAppCategoriesAdapter.RateCategoryViewHolder>() {

    /**
     * A PublishSubject delivers only taps made after a subscriber attaches; earlier taps are
     * dropped.
     */
    private val clickSubject: PublishSubject<Int> = PublishSubject.create()
    val clickEvent: Observable<Int> = clickSubject

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RateCategoryViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.rate_app_category_listitem, viewGroup, false)
        return RateCategoryViewHolder(v)
    }

    override fun getItemCount(): Int = categoriesList.size

    /**
     * Uses the category's own id; RecyclerView relies on it only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = categoriesList[position].id.toLong()

    override fun onBindViewHolder(
            viewHolder: RateCategoryViewHolder,
            position: Int
    ) {
        viewHolder.categoryTitle.text = categoriesList[position].title
        GlideApp.with(context).load(categoriesList[position].icon).placeholder(R.drawable.interest_placeholder).into(viewHolder.categoryImage)
        // Selected rows get white title text, others a fixed hex colour.
        if (categoriesList[position].isSelected) {
            context.getDrawable(R.drawable.category_item_background_selected)
            viewHolder.categoryTitle.setTextColor(Color.WHITE)
        } else {
            viewHolder.categoryTitle.setTextColor(Color.parseColor("#313131"))
            context.getDrawable(R.drawable.category_item_background)
        }

        // Both branches set a background, so a recycled row never keeps the previous item's
        // styling.
        viewHolder.categoryContainer.background = if (categoriesList[position].isSelected) {
            context.getDrawable(R.drawable.category_item_background_selected)
        } else {
            context.getDrawable(R.drawable.category_item_background)
        }

        // Emits the position captured at bind time, which a subscriber can use to index
        // categoriesList.
        viewHolder.itemView.setOnClickListener {
            clickSubject.onNext(position)
        }
    }

    /**
     * Looks up the three row views once per holder.
     */
    inner class RateCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryContainer: ConstraintLayout = view.findViewById(R.id.category_container)
        val categoryImage: ImageView = view.findViewById(R.id.category_image)
        val categoryTitle: TextView = view.findViewById(R.id.category_name)
    }
}
