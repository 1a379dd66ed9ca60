/*
 * Shows one section's videos as a paged list with dividers, using the section type, url and title
 * passed in the arguments that newInstance builds. When the view is created it builds the adapter
 * and asks the presenter for page 1 of the url. Each load-more request asks for the next page, and
 * onDataLoaded appends whatever comes back. Item clicks either ask for a teleport or open a
 * details screen, and reports go straight to the presenter when logged in or through the login
 * screen first. The presenter is attached in onViewCreated and onResume and detached in onPause,
 * and its view callbacks are null-safe, so results reach this fragment only while it is attached.
 */
package com.ralnoza.mea.sectiondetails

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.SectionDetailsAdapter
import com.ralnoza.mea.widget.homepage.OptionsClickListener
import kotlinx.android.synthetic.main.fragment_section_details.view.*
import javax.inject.Inject

class SectionDetailsFragment : Fragment(),
    BaseQuickAdapter.RequestLoadMoreListener, SectionDetailsContract.View, View.OnClickListener, OptionsClickListener, SnapClickListener {

    /**
     * Set only through setLoggedIn from the presenter's app-state result; it starts false, so
     * reportContent sends the user to login until getAppState has answered.
     */
    private var isLoggedIn: Boolean = false
    /**
     * Matched in onActivityResult, where a successful result refreshes the app state.
     */
    private val LOGIN_REQUEST_CODE = 6

    @Inject
    lateinit var presenter: SectionDetailsPresenter

    private var sectionUrl: String? = ""
    private var sectionTitle: String? = ""
    /**
     * Last page requested; it starts at 1 for the first load and only ever grows within this
     * fragment.
     */
    private var pageNo: Int = 1

    lateinit var adapter: SectionDetailsAdapter

    /**
     * Bound in onCreateView and hidden at first; the null-safe calls in showLoading and
     * dismissLoading do nothing while it is unbound.
     */
    private var pbLoading: ProgressBar? = null

    /**
     * Advances pageNo, then requests that page. Nothing is requested while sectionUrl is null.
     */
    override fun onLoadMoreRequested() {
        // Example: the first load-more after the initial load moves pageNo from 1 to 2 and asks
        // for page 2 with a limit of 100.
        sectionUrl?.let {
            pageNo++
            presenter.getSectionDetailsList(it, pageNo, 100)
        }
    }

    companion object {
        const val TAG = "SectionDetailsFragment"

        /**
         * onViewCreated reads these arguments back; a missing type falls back to the NOW section
         * type.
         */
        fun newInstance(sectionType: Int, sectionUrl: String, sectionTitle: String): SectionDetailsFragment {
            val fragment = SectionDetailsFragment()
            val extras = Bundle()
            extras.putInt(SectionDetailsFragment.EXTRA_SECTION_TYPE, sectionType)
            extras.putString(SectionDetailsFragment.EXTRA_SECTION_URL, sectionUrl)
            extras.putString(SectionDetailsFragment.EXTRA_SECTION_TITLE, sectionTitle)
            fragment.arguments = extras
            return fragment
        }


        const val EXTRA_SECTION_ID = "EXTRA_SECTION_ID"
        const val EXTRA_SECTION_ITEM_ID = "EXTRA_SECTION_ID"
        const val EXTRA_SECTION_TYPE = "EXTRA_SECTION_TYPE"
        const val EXTRA_SECTION_URL = "EXTRA_SECTION_URL"
        const val EXTRA_SECTION_TITLE = "EXTRA_SECTION_TITLE"
        const val EXTRA_SECTION_SNAP_ID = "EXTRA_SNAP_ID"
    }


    /**
     * Appends rather than replaces, so each page adds to the items already shown, and a null list
     * appends nothing. requireView throws when there is no view, so this must arrive while the
     * view exists.
     */
    override fun onDataLoaded(sectionList: List<VideoSectionItem>?) {
        adapter.addData(sectionList ?: mutableListOf())
        requireView().recyclerView?.scheduleLayoutAnimation()
    }

    override fun onSnapClicked(
        id: String,
        title: String,
        location: String,
        list: ArrayList<String>
    ) {

    }

    /**
     * Injection runs here, before onViewCreated first uses presenter. The cast requires the
     * application to be MyApplication.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity?.application as MyApplication).appComponent.inject(this);

        val rootView = inflater.inflate(
            R.layout.fragment_section_details, container, false
        )
        pbLoading = rootView.findViewById(R.id.pbLoading);
        // Stays hidden until the presenter calls showLoading for a request.
        pbLoading?.visibility = View.GONE

        return rootView
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult()===>>>")
        super.onActivityResult(requestCode, resultCode, data)
        // The login started by reportContent comes back with RC_REPORT_VIDEO. On success the
        // stored report is sent, with an empty string standing in for any stored value that is
        // still null.
        if ((requestCode == RC_REPORT_VIDEO) && resultCode == RESULT_OK) {
            presenter.reportVideo(reportReasonId ?: "", reportContentId ?: "")
        }

        // Returning from login only refreshes the logged-in flag through getAppState.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            presenter.getAppState()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = mutableListOf<VideoSectionItem>()
        // If the arguments bundle is absent, type is null rather than the NOW default, and the
        // null is what reaches the adapter.
        val type = arguments?.getInt(
            SectionDetailsFragment.EXTRA_SECTION_TYPE,
            SectionUtils.SectionTypes.NOW.value
        )


        sectionUrl = arguments?.getString(SectionDetailsFragment.EXTRA_SECTION_URL)
        sectionTitle = arguments?.getString(SectionDetailsFragment.EXTRA_SECTION_TITLE)

        val txtTile = view.findViewById<TextView>(R.id.details_txt)
        txtTile.setText(sectionTitle)

        // The adapter starts from an empty mutable list that onDataLoaded fills page by page. This
        // fragment serves as its click, options and snap listener.
        adapter = SectionDetailsAdapter(
            type,
            list,
            listener = this,
            optionsClickListener = this,
            snapClickListener =  this,
            context = requireView().recyclerView.context
        )

        val itemDecoration =
            DividerItemDecoration(
                requireView().recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        // context!! and the drawable's !! throw if the fragment is detached or the divider
        // resource cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider)!!)
        requireView().recyclerView.addItemDecoration(itemDecoration)
        requireView().recyclerView.adapter = adapter
        // Attached before the first request so that showLoading and the results reach this view.
        // onResume assigns the same reference again.
        presenter.subscribe(this)

        // A null url means no page is ever requested, including later load-more calls.
        sectionUrl?.let { presenter.getSectionDetailsList(it, pageNo, 100) }

        view.back_btn.setOnClickListener {
            activity?.onBackPressed()
        }


    }

    /**
     * Reads the item id and the action from the clicked view's tags. An action equal to the
     * TELEPORT short name, ignoring case, requests a teleport; otherwise any id opens the details
     * screen with source "home". With no id, nothing happens.
     */
    override fun onClick(v: View?) {
        val videoId = v?.getTag(R.id.item_id) as String?
        val action = v?.getTag(R.id.action) as String?

        if (action != null && videoId != null && action.equals(SectionUtils.SectionTypes.TELEPORT.shortName, true)) {
            //this is a teleport request
            presenter.requestTeleport(videoId)

        } else if (videoId != null) {
            startActivity(
                Intent(
                    activity,
                    HappeningDetailsV2Activity::class.java
                )
                    .putExtra("happening_id", videoId)
                    .putExtra("source","home")
            )
        }
    }

    /**
     * Reattaches and re-reads the app state each time the fragment resumes, so isLoggedIn follows
     * the current state before any report.
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        presenter.getAppState()
    }

    override fun onPause() {
        super.onPause()
        // While paused, presenter results find no view and are dropped.
        presenter.unsubscribe()
    }

    /**
     * Rebuilds a VideoSectionItem from the returned SectionItem, passing 0 in the position after
     * isPaid, and hands it to adapter.updateItem. The title!! throws if sectionItem is null.
     */
    override fun updateTeleportStat(sectionItem: SectionItem?) {
        //change the teleport Req Stat
        val requestedItem = VideoSectionItem(
            sectionItem?.title!!,
            sectionItem.id,
            sectionItem.description,
            sectionItem.thumbnail,
            sectionItem.stream_link,
            sectionItem.image360,
            sectionItem.image,
            sectionItem.categoryName,
            sectionItem.country,
            sectionItem.city,
            sectionItem.timestamp,
            sectionItem.isTeleportEnabled, sectionItem.requestsCount,
            sectionItem.minRequestsCount, sectionItem.isTeleportRequested,
            sectionItem.snapThumbnail,
            sectionItem.snapUrl, sectionItem.isPaid, 0, sectionItem.teleporterThumbnail, sectionItem.snapUrls
        )

        adapter.updateItem(requestedItem)
    }

    /**
     * Kept so that a report begun while logged out can be sent after the login round trip in
     * onActivityResult.
     */
    private var reportReasonId: String? = null
    private var reportContentId: String? = null
    private val RC_REPORT_VIDEO = 1423

    /**
     * Stores the report before branching, because the logged-out path needs the stored values when
     * the login result comes back.
     */
    override fun reportContent(reportReason: String, contentId: String) {
        Log.d("HPFragment::", "Reporting content with ID:" + contentId)
        reportReasonId = reportReason
        reportContentId = contentId

        if (isLoggedIn) {
            presenter.reportVideo(reportReason, contentId)
        } else {
            startActivityForResult(
                Intent(activity, WelcomeV2Activity::class.java),
                RC_REPORT_VIDEO
            )

        }
    }

    override fun setLoggedIn(isLoggedIn: Boolean) {
        this.isLoggedIn = isLoggedIn
    }

    override fun showLoading() {
        pbLoading?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        pbLoading?.visibility = View.GONE
    }

    /**
     * The single flag chooses both the success or failure title and the matching message for the
     * result dialog.
     */
    override fun showReportContentApiResultDialog(isSuccessfullyAdded: Boolean) {
        val title =
            getString(if (isSuccessfullyAdded) R.string.lbl_report_title_success else R.string.lbl_report_title_failure)
        val message =
            getString(if (isSuccessfullyAdded) R.string.lbl_report_message_success else R.string.lbl_report_message_failure)


        DialogUtils.showResultDialog(
            this.activity as AppCompatActivity?,
            isSuccessfullyAdded,
            title,
            message
        )

    }

}
