/*
 * Shows one discovery section as a three-column grid and opens a snap dialog for a chosen item.
 * The section URL, title and optional item id come from the fragment arguments. onViewCreated
 * builds the grid, subscribes to the injected presenter and requests page 1, and the presenter
 * answers through showLoading, dismissLoading and onDataLoaded. Each played snap is reported
 * through the presenter and pushed as JSON on HomepageFragment.listener.
 */
package com.ralnoza.mea.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.discovery.widget.DiscoveryDetailAdapter
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.utils.GridSpacingItemDecoration
import com.ralnoza.mea.utils.ViewUtils

import javax.inject.Inject

import org.json.JSONObject

class DiscoveryDetailFragment : Fragment(), DiscoveryContract.View, SnapClickListener {

    @Inject
    lateinit var presenter: DiscoveryContract.Presenter
    private var sectionUrl: String? = null
    private var sectionTitle: String? = null
    private var itemId: String? = null
    private var pbLoading: ProgressBar? = null
    private var pageNo: Int = 1
    private var videoItems: List<VideoSectionItem> = ArrayList()
    lateinit var adapter: DiscoveryDetailAdapter

    companion object {
        private const val EXTRA_SECTION_URL = "EXTRA_SECTION_URL"
        private const val EXTRA_SECTION_TITLE = "EXTRA_SECTION_TITLE"
        private const val EXTRA_SECTION_ID = "EXTRA_SECTION_ID"

        fun newInstance(sectionUrl: String?, sectionTitle: String?, id: String?): DiscoveryDetailFragment {
            val frag = DiscoveryDetailFragment()
            val args = Bundle()
            args.putString(EXTRA_SECTION_URL, sectionUrl)
            args.putString(EXTRA_SECTION_TITLE, sectionTitle)
            args.putString(EXTRA_SECTION_ID, id)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Injects presenter before inflating, which onViewCreated relies on. The cast fails if the
     * host application is not MyApplication.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        val view = inflater.inflate(R.layout.frag_discovery_detail, container, false)
        pbLoading = view.findViewById(R.id.pbLoading)
        pbLoading?.visibility = View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionUrl = arguments?.getString(EXTRA_SECTION_URL)
        sectionTitle = arguments?.getString(EXTRA_SECTION_TITLE)
        itemId = arguments?.getString(EXTRA_SECTION_ID)
        sectionTitle?.let {
            val detailsTxt = view?.findViewById<TextView>(R.id.details_txt)
            detailsTxt?.text = it
        }

        // The adapter starts from a mutable copy of videoItems, which is empty on first creation,
        // so the grid stays blank until onDataLoaded adds items.
        adapter = DiscoveryDetailAdapter(videoItems.toMutableList(), requireView().findViewById<RecyclerView>(R.id.recyclerView).context, this)
        val gridLayoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(GridSpacingItemDecoration(ViewUtils.dpToPx(10)))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Subscribing before the request lets showLoading and the result callbacks reach this
        // view. onResume subscribes again, which only reassigns the same view, and every page
        // request asks for 100 items.
        presenter.subscribe(this)
        sectionUrl?.let {
            presenter.getSectionDetailsList(it, pageNo, 100)
        }
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun showLoading() {
        pbLoading?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        pbLoading?.visibility = View.GONE
    }

    override fun showError(message: String) {

    }

    override fun onDataLoaded(items: List<VideoSectionItem>, title: String) {
        videoItems = items
        adapter.addItems(videoItems)
        view?.findViewById<TextView>(R.id.details_txt)?.let {
            it.text = title
        }
        // If an item id came in the arguments, look it up among the loaded items. When found, the
        // location is built from its city and country, and a missing id or snap URL list falls
        // back to empty.
        itemId?.let {
            val itemDetails = adapter.getItemwithid(it)
            itemDetails?.let {
                val location = context?.getString(
                    R.string.lbl_location,
                    it.city,
                    it.country
                ) ?: ""
                val id = it.id ?: ""
                val title = it.title
                val urls = it.snapUrls ?: ArrayList()
                // Clearing itemId before opening the dialog makes the auto-open happen once, so
                // later pages do not reopen it. If the id is never found, each load keeps looking.
                itemId = null
                onSnapClicked(id, title, location, urls)
            }
        }
    }

    /**
     * Advances pageNo, then requests that page.
     */
    override fun onLoadMoreRequested() {
        sectionUrl?.let {
            pageNo += 1
            presenter.getSectionDetailsList(it, pageNo, 100)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
    }

    /**
     * While paused the presenter holds no view, so a page that finishes loading then is dropped
     * before onDataLoaded, even though pageNo was already advanced.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onSnapClicked(
        id: String,
        title: String,
        location: String,
        list: ArrayList<String>
    ) {
        // Opening a snap reports it as played and pushes {"snapId": id} to
        // HomepageFragment.listener before the dialog shows.
        presenter.updateSnapStatus("playedSnap", id)
        val json = JSONObject()
        json.put("snapId",id)

        HomepageFragment.listener.onNext(json.toString())

        val dialogFragment =
            SnapDialogFragment.newInstance(id, title, location, adapter.getDiscoveryItems().map { SectionItemMapper().mapFrom(it) } ,object : SnapReadListener {
                override fun onSnapRead(id: String) {
                    presenter.updateSnapStatus("playedSnap", id)
                    adapter.updateSnapLocalState(id)
                    val json = JSONObject()
                    json.put("snapId",id)
                    HomepageFragment.listener.onNext(json.toString())
                }
            })
        activity?.supportFragmentManager?.let {
            dialogFragment.show(
                it,
                SnapDialogFragment.TAG
            )
        }
    }

}
