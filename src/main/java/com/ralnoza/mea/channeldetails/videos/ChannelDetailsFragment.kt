/*
 * Shows one channel's header image, title and a paged list of its videos, and lets the user open a
 * video or report it. The fragment reads the channel id and filter from its arguments and sets up
 * a RecyclerView whose scroll listener asks for more pages. It forwards every load to the injected
 * presenter, which calls back into the View methods here. The presenter holds this view only
 * between onResume and onPause, and onResume also refreshes the login flag that decides whether a
 * report is sent at once or only after the welcome screen returns.
 */
package com.ralnoza.mea.channeldetails.videos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.base.Paginator
import com.ralnoza.mea.channeldetails.ChannelDetailScrollListener
import com.ralnoza.mea.data.model.channeldetails.ChannelVideo
import com.ralnoza.mea.data.model.channels.ChannelItem
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome.WelcomeActivity
import com.ralnoza.mea.widget.ChannelDetailsAdapter
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.homepage.OptionsClickListener

import javax.inject.Inject

class ChannelDetailsFragment: Fragment(), ChannelDetailsContract.View, Paginator,
    View.OnClickListener, OptionsClickListener {

    companion object {
        const val TAG = "ChannelDetailsFragment"

        /**
         * Stores the id under "channel_id" and stores the filter under "channel_filter" only when
         * it is non-null, so onViewCreated falls back to an empty filter when it is missing.
         */
        fun newInstance(id: String, filter: String?): ChannelDetailsFragment {
            val fragment = ChannelDetailsFragment()
            var args = Bundle()
            args.putString("channel_id", id)
            filter?.let { args.putString("channel_filter", it) }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ChannelDetailsPresenter

    private var pbLoading: ProgressBar? = null
    /**
     * Request code that ties the welcome screen's result back to the pending report in
     * onActivityResult.
     */
    private val RC_REPORT_VIDEO = 1423
    private var isLoggedIn = false
    private var channelId: String = ""
    private var filterString: String = ""
    /**
     * Kept here so the reason and content id survive the trip through the welcome screen when the
     * user must log in first.
     */
    private var reportReasonId: String? = null
    private var reportContentId: String? = null

    private lateinit var scrollListener: ChannelDetailScrollListener
    lateinit var adapter: ChannelDetailsAdapter



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication?)?.appComponent?.inject(this@ChannelDetailsFragment)
        return inflater.inflate(R.layout.fragment_channel_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pbLoading = view.findViewById(R.id.progressBar)
        pbLoading?.visibility = View.GONE
        // A missing id becomes "0" and a missing filter becomes an empty string.
        arguments?.let {
            channelId = it.getString("channel_id", "0")
            filterString = it.getString("channel_filter", "")
        }

        // The adapter starts empty and gets its rows through onDataLoaded; this fragment serves as
        // both its click listener and its options listener.
        adapter = ChannelDetailsAdapter(ArrayList(), activity!!, this, this)
        val linearLayoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        // The listener calls loadMoreItems on this Paginator as the list scrolls.
        scrollListener = ChannelDetailScrollListener(this, linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Requests the first page; the presenter only receives this view in onResume, which runs
        // later in the lifecycle.
        presenter.getChannelDetailsList(channelId, filterString)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        // Refreshes isLoggedIn through setLoggedIn each time the screen resumes.
        presenter.getAppState()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun reportContent(reportReason: String, contentId: String) {
        Log.d(TAG, "Reporting content with ID:$contentId")
        this.reportReasonId = reportReason
        this.reportContentId = contentId
        if (isLoggedIn) {
            presenter.reportVideo(this.reportReasonId!!, this.reportContentId!!)
        }
        else {
            // When the user is not logged in, this opens the welcome screen with should_finish set
            // and waits for its result under RC_REPORT_VIDEO.
            startActivityForResult(
                Intent(activity, WelcomeActivity::class.java)
                    .putExtra("should_finish", true),
                RC_REPORT_VIDEO
            )
        }
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult()===>>>")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_REPORT_VIDEO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The stored reason and id fall back to empty strings if they were never set.
                    presenter.reportVideo(this.reportReasonId?:"", this.reportContentId?:"")
                }
            }
            else -> {

            }
        }
    }

    override fun dismissLoading() {
        pbLoading?.visibility = View.GONE
    }

    override fun showReportContentApiResultDialog(isSuccess: Boolean) {
        val strTitle = if (isSuccess) getString(R.string.lbl_report_title_success) else getString(R.string.lbl_report_title_failure)
        val strMessage = if (isSuccess) getString(R.string.lbl_report_message_success) else getString(R.string.lbl_report_message_failure)
        DialogUtils.showResultDialog(activity as AppCompatActivity?, isSuccess, strTitle, strMessage)
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn = loggedIn
    }

    override fun onClick(v: View?) {
        // The video id is read from the R.id.item_id tag on the row's image; a click on a view
        // without that tag does nothing.
        val imageView = v?.findViewById<ImageView>(R.id.image)
        val video = imageView?.getTag(R.id.item_id) as String?
        if(video != null)
            startActivity(
                Intent(
                    activity,
                    HappeningDetailsV2Activity::class.java).putExtra(
                    "happening_id", video).putExtra("source", "channel"))
    }

    /**
     * Asks for the next page; the presenter ignores the call while a load is still running.
     */
    override fun loadMoreItems() {
        presenter.getChannelDetailsList(channelId, filterString)
    }

    override fun onDataLoaded(item: ChannelItem, items: List<ChannelVideo>?){
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        GlideApp.with(activity!!).load(item.image).optionalCenterCrop().into(requireView().findViewById<ImageView>(
            R.id.image))
        requireView().findViewById<TextView>(R.id.channelTitle)?.text = item.title
        // A null list leaves the adapter untouched, while the header is still updated.
        items?.let { adapter.updateData(it) }
    }

    override fun showLoading() {
        pbLoading?.visibility = View.VISIBLE
    }
}
