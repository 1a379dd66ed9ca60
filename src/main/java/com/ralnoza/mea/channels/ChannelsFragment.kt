/*
 * Shows a section's channels in a three-column grid and opens channel details when an item is
 * tapped. newInstance stores the section URL, title and source in the arguments. onViewCreated
 * reads them back, sets the title and asks the injected presenter for the list. Results reach the
 * fragment only while it is subscribed, between onResume and onPause, and each batch is appended
 * to the adapter.
 */
package com.ralnoza.mea.channels

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.base.Paginator
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.widget.ChannelsListAdapter
import com.ralnoza.mea.R
import javax.inject.Inject

class ChannelsFragment : Fragment(), ChannelsContract.View, Paginator, View.OnClickListener {
    @Inject
    lateinit var presenter: ChannelsPresenter
    lateinit var adapter: ChannelsListAdapter
    private var sectionUrl: String? = ""
    private var sectionTitle: String? = ""
    private var source :String = ""





    /**
     * The item id is read from the tag stored under R.id.item_id on the item's image; with no
     * image or no tag, nothing opens.
     */
    override fun onClick(v: View?) {
        val image = v?.findViewById<ImageView>(R.id.image)
        val id = image?.getTag(com.ralnoza.mea.R.id.item_id) as String?
        id?.let {
            // The details screen gets the id, this fragment's source and an empty channel_filter.
            startActivity(
                Intent(
                    activity,
                    ChannelsDetailsActivityV2::class.java
                ).putExtra("channel_id", it).putExtra("source", source).putExtra("channel_filter", "")
            )
        }
    }

    companion object{
         const val TAG = "ChannelsFragment"
        /**
         * These keys must match the reads in onViewCreated; source is stored under a literal key,
         * not a constant.
         */
        fun newInstance(
                sectionUrl: String?, sectionTitle: String?,
                source: String

        ): ChannelsFragment {
            val fragment = ChannelsFragment()
            val bundle = Bundle()

            bundle.putString(EXTRA_SECTION_URL, sectionUrl)
            bundle.putString(EXTRA_SECTION_TITLE, sectionTitle)
            bundle.putString("source", source)
            fragment.arguments = bundle

            return fragment
        }
        const val EXTRA_SECTION_URL = "EXTRA_SECTION_URL"
        const val EXTRA_SECTION_TITLE = "EXTRA_SECTION_TITLE"
        const val EXTRA_SECTION_TYPE = "EXTRA_SECTION_TYPE"

    }
    /**
     * Injects the presenter before the view exists, so it is ready when onViewCreated asks for
     * data.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity?.application as MyApplication).appComponent.inject(this)

        return inflater.inflate(com.ralnoza.mea.R.layout.fragment_channels, container, false)
    }

    override fun loadMoreItems() {

    }

    override fun showLoading() {

    }

    override fun onDataLoaded(items: List<VideoSectionItem>?) {
        // A response with no item list adds nothing.
        adapter.addData(items ?: mutableListOf())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(com.ralnoza.mea.R.id.recyclerView).layoutManager = manager
        // The adapter starts empty and onDataLoaded appends to it. It is set here, before onResume
        // subscribes, so results never reach an uninitialised adapter.
        adapter = ChannelsListAdapter(ArrayList<VideoSectionItem>(), view.context, this)
        requireView().findViewById<RecyclerView>(com.ralnoza.mea.R.id.recyclerView).adapter = adapter
        sectionUrl = arguments?.getString(EXTRA_SECTION_URL)
        sectionTitle = arguments?.getString(EXTRA_SECTION_TITLE)
        // A missing source becomes an empty string, which is also what onClick forwards.
        source = arguments?.getString("source") ?: ""

        if(sectionTitle != null){
            view.findViewById<TextView>(com.ralnoza.mea.R.id.details_txt).text = sectionTitle
        }
        // With no URL no request is made and the grid stays empty.
        sectionUrl?.let {
            presenter.getChannelsList(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // The request from onViewCreated may already be running. The presenter forwards results
        // while a view is attached between onResume and onPause, and keeps one that came before
        // for this subscribe.
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        // While no view is attached, the presenter keeps the latest result as pending instead of
        // calling this view.
        presenter.unsubscribe()
    }
}
