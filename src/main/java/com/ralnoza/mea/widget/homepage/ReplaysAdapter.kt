/*
 * Shows the items of a replays section in a RecyclerView. Every row shares one click listener, and
 * each row view carries tags for the action, item id, section type and section id. Rows are bound
 * from the shared mutable list. addItems replaces that list's contents without notifying, so the
 * caller must refresh the adapter.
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

class ReplaysAdapter(
    private val list: MutableList<SectionItem>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val sectionId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MyHomepageAdapter {
    /**
     * Holds 4 unless the initial list is shorter.
     */
    private var maxVisibleCount = 4

    inner class ReplaysViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {
        val featuredImage: ImageView? = view.findViewById(R.id.featured_image)
        val playImage: ImageView? = view.findViewById(R.id.play_image)
        val name: TextView? = view.findViewById(R.id.name_player)
        val desc: TextView? = view.findViewById(R.id.desc)
        val mView: View? = view
    }

    /**
     * For example, a 2-item list gives 2. This runs only at construction, so addItems does not
     * change the value.
     */
    init {
        if (list.size < 4) {
            maxVisibleCount = list.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_replays, parent, false)

        // The action tag is set here and again on every bind.
        view?.setTag(R.id.action, "details")

        view?.setOnClickListener(clickListener)
        return ReplaysViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReplaysViewHolder.
        val replaysHolder = holder as ReplaysViewHolder

        if (list.isNotEmpty()) {
            val item = list[position]

            replaysHolder.mView?.setTag(R.id.action, "details")
            replaysHolder.mView?.setTag(R.id.item_id, item.id)
            replaysHolder.mView?.setTag(R.id.title_type, SectionUtils.SectionTypes.REPLAYS.value.toString())
            replaysHolder.mView?.setTag(R.id.section_id, sectionId.toString())

            // featuredImage is asserted non-null, so the row layout must contain featured_image.
            GlideApp
                .with(context)
                .load(item.thumbnail)
                .into(replaysHolder.featuredImage!!)

            replaysHolder.name?.text = item.title
            replaysHolder.desc?.text = item.description
        }
    }

    /**
     * This clears and refills the list in place without notifying observers.
     */
    override fun addItems(newItems: List<SectionItem>) {
        this.list.clear()
        this.list.addAll(newItems)
    }

    override fun addItem(item: SectionItem) {

    }
}
