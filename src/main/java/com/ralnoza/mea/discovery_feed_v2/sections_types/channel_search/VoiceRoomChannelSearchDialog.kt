/*
 * Shows a full-height bottom sheet that lists one section's voice-room channels page by page, with
 * a search panel over it whose results are also paged. onCreateView injects and subscribes the
 * presenter, then asks it for the app state and the first channel page. The presenter answers
 * through the contract View callbacks: setVoiceRoomChannelItemsResult, setVoiceRoomSearchResult,
 * setAppState and the loader methods. Each list keeps its own loading flag, last-page flag and
 * page counter, and its scroll listener reads these before requesting the next PAGE_ITEM_SIZE
 * items. Tapping a channel in either list opens the voice room when appState is logged in, and
 * otherwise starts the login screen, whose OK result reloads appState.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchDTO
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchData
import com.ralnoza.mea.data.model.voiceroom.VoiceroomChannelItemsData
import com.ralnoza.mea.data.model.voiceroom.VoiceroomChannelItemsResults
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchAdapter
import com.ralnoza.mea.enums.VoiceRoomRouteSectionTypeEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Implements the contract View so the presenter can push channel pages, search pages, app state
 * and loader changes back into this sheet.
 */
class VoiceRoomChannelSearchDialog : BottomSheetDialogFragment(),VoiceRoomChannelSearchContract.View{

    /**
     * Filled by appComponent.inject in onCreateView, which must run before presenter.subscribe and
     * any request.
     */
    @Inject
    lateinit var presenter: VoiceRoomChannelSearchPresenter
    private lateinit var progressDialog: ProgressDialog
    /**
     * Read from the required "sectionId" argument and sent with every channel and search request.
     */
    private var sectionId: String = ""
    /**
     * Used only to fill the empty-channel message.
     */
    private var sectionName: String = ""
    private lateinit var adapter: VoiceRoomChannelItemsAdapter
    /**
     * Click subscription on the search adapter, disposed in onDestroy.
     */
    private var subscribe: Disposable? = null
    /**
     * Click subscription on the channel adapter, disposed in onDestroy.
     */
    private var subscribeChannelItem: Disposable? = null
    private lateinit var searchList: RecyclerView
    private lateinit var voiceRoomSearchAdapter: VoiceRoomSearchAdapter
    private lateinit var searchView: SearchView
    private lateinit var backButton: ImageView
    private lateinit var SANS_REGULAR: Typeface
    private lateinit var searchLayout: ConstraintLayout
    private lateinit var channelItemsList: RecyclerView
    private lateinit var searchQuery: TextView
    /**
     * Assigned only by setAppState; the click handlers and isSubscribed read it, so it must arrive
     * before the first channel tap.
     */
    private lateinit var appState: GetAppState.ResponseValue
    /**
     * Matched in onActivityResult to spot the return from the login screen.
     */
    private val LOGIN_REQUEST_CODE = 6
    /**
     * Backing list shared with VoiceRoomChannelItemsAdapter; each page is appended here and the
     * adapter is notified.
     */
    private var categoryItemsResult: MutableList<VoiceroomChannelItemsResults> = arrayListOf()
    /**
     * Flat list for the search adapter that mixes header rows (flag true, carrying a category) and
     * result rows (flag false, carrying one result).
     */
    private var searchListDTO: MutableList<VoiceRoomSearchDTO> = arrayListOf()
    /**
     * Starts true so the scroll listener cannot ask for more channels before the first page has
     * arrived; each result clears it.
     */
    private var isLoading = true
    /**
     * Same guard for search paging, cleared by setVoiceRoomSearchResult.
     */
    private var isSearchLoading = true
    /**
     * Set once an empty channel page arrives, after which scrolling stops requesting.
     */
    private var isLastPage: Boolean = false
    /**
     * Set by an empty search page and reset to false by every new query.
     */
    private var isLastPageSearch: Boolean = false
    /**
     * Zero-based channel page index; page 0 is requested from onCreateView.
     */
    private var page = 0
    /**
     * Zero-based search page index; 0 tells setVoiceRoomSearchResult to replace the list instead
     * of appending.
     */
    private var searchPageNo = 0

    /**
     * Holds the delayed search posted by onQueryTextChange so that a newer keystroke can cancel
     * it.
     */
    val handler: Handler = Handler()

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not just the first show.
        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_CELEBRITY_SCREEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.voice_room_channel_search, container, false)
        (activity?.application as MyApplication).appComponent.inject(this@VoiceRoomChannelSearchDialog)
        // Both arguments are required; a missing key makes the !! throw while the view is being
        // created.
        sectionId = requireArguments().getString("sectionId")!!
        sectionName = requireArguments().getString("sectionName")!!
        // Subscribing before any request gives the presenter a view to deliver results to.
        presenter.subscribe(this)
        presenter.getAppState()
        searchList = view.findViewById(R.id.channelList)
        searchLayout = view.findViewById(R.id.searchLayout)
        searchView = view.findViewById(R.id.searchView)
        setUpSearchView(searchView = searchView)
        channelItemsList = view.findViewById(R.id.channelList)
        searchList = view.findViewById<RecyclerView>(R.id.searchList)
        searchQuery = view.findViewById<TextView>(R.id.searchQuery)
        backButton = view.findViewById(R.id.backButton)
        // Closes the search panel and clears the query, which leaves the channel list underneath
        // visible.
        backButton.setOnClickListener {
            searchLayout.visibility = View.GONE
            searchView.setQuery("", false)
            searchView.clearFocus()
        }
        // Requests channel page 0; later pages come only from the scroll listener.
        presenter.getVoiceRoomChannelItems(sectionId, 0, PAGE_ITEM_SIZE)
        return view
    }

    /**
     * Styles the SearchView's inner EditText, found by the appcompat id search_src_text, and wires
     * the close button and query listener that drive the search panel.
     */
    private fun setUpSearchView(searchView: SearchView) {
        SANS_REGULAR = ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)!!
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText.let {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            it.setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.voice_room_search_hint_color
                )
            )
            it.typeface = SANS_REGULAR
            it.textSize = 12f
        }
        val searchClose = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // The close button also hides the search loader, so a request still in flight does not
        // leave a spinner on the hidden panel.
        searchClose.setOnClickListener {
            searchLayout.visibility = View.GONE
            searchView.setQuery("", false)
            searchView.clearFocus()
            requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.GONE
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Queries of fewer than three characters return true, so nothing is sent. A valid
                // query resets search paging and requests page 0 with the trimmed text.
                if (query.isNotEmpty() && query.count() >= 3) {
                    searchLayout.visibility = View.VISIBLE
                    searchView.clearFocus()
                    // Resetting to 0 makes setVoiceRoomSearchResult clear the previous results
                    // before adding the new ones.
                    searchPageNo = 0
                    isLastPageSearch = false
                    presenter.getVoiceRoomCelebritySearchItems(
                        query.trim(),
                        sectionId,
                        searchPageNo,
                        PAGE_ITEM_SIZE
                    )
                    return false
                }
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {

                // Drop the pending delayed search so only the latest text is searched
                handler.removeCallbacksAndMessages(null)
                requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.GONE
                if (query.isNotEmpty() && query.count() >= 3) {
                    // Runs only after 300 ms without further typing. For example, typing "rock"
                    // quickly first posts a search for "roc", the next keystroke cancels it, and
                    // only "rock" is searched.
                    handler.postDelayed({
                        searchLayout.visibility = View.VISIBLE
                        searchPageNo = 0
                        isLastPageSearch = false
                        presenter.getVoiceRoomCelebritySearchItems(
                            query.trim(),
                            sectionId,
                            searchPageNo,
                            PAGE_ITEM_SIZE
                        )
                    }, 300)
                } else if (query.isEmpty()) {
                    // Clearing the text resets paging and hides the panel; one or two characters
                    // only cancel the pending search and leave the panel as it is.
                    searchPageNo = 0
                    isLastPageSearch = false
                    searchLayout.visibility = View.GONE
                }
                return false
            }

        })
    }

    /**
     * Applies the sheet style and builds the progress dialog once here; showLoading and
     * dismissLoading reuse it for the fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.progress_drawable
            )
        )
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable))
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.lbl_loading))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        // Applies the sheet animation, enables dismiss animation and makes the sheet container
        // behind the inflated layout transparent.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        val dialog: BottomSheetDialog = requireDialog() as BottomSheetDialog
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        dialog.setDismissWithAnimation(true)
    }

    /**
     * Adds back-key and on-show behaviour to the BottomSheetDialog created by the superclass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // While the search panel is open, Back closes it and consumes the key; otherwise
                // returning false lets the dialog handle Back and dismiss.
                return@setOnKeyListener if (searchLayout.visibility == View.VISIBLE) {
                    searchLayout.visibility = View.GONE
                    searchView.setQuery("", false)
                    searchView.clearFocus()
                    requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility =
                        View.GONE
                    true
                } else false
            }
            false
        }
        // Once the sheet is shown it is stretched to full height and set to expanded, so it opens
        // over the whole screen instead of at its peek height.
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            setupFullHeight(bottomSheet)
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return bottomSheetDialog
    }

    /**
     * Sets the sheet container's height to MATCH_PARENT and reassigns the params so the change is
     * applied.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing both click streams stops taps from starting activities after the fragment is
        // gone.
        subscribe?.dispose()
        subscribeChannelItem?.dispose()
        presenter.unsubscribe()
    }

    /**
     * Only the results of the first element of each page are appended. An empty page marks the end
     * of paging. The first non-empty page builds the adapter, the click subscription and the
     * scroll listener; later pages only notify the adapter.
     */
    override fun setVoiceRoomChannelItemsResult(searchItems: List<VoiceroomChannelItemsData>) {
        isLoading = false;
        if (searchItems.size == 0) {
            isLastPage = true
        }

        requireView().findViewById<TextView>(R.id.searchErrorText).visibility =
            View.GONE
        if (searchItems.size > 0) {
            categoryItemsResult.addAll(searchItems[0].results)
            // The early return attaches the click subscription and the scroll listener just once,
            // on the first page.
            if (::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
                return
            }
            adapter = VoiceRoomChannelItemsAdapter(categoryItemsResult, requireContext())
            channelItemsList.layoutManager = LinearLayoutManager(requireContext())
            channelItemsList.adapter = adapter

            // Each tap either opens VoiceRoomActivity with the channel id, title and cover URL, or
            // sends a guest to login, and it is tracked in both cases.
            subscribeChannelItem = adapter.clickEvent.subscribe { it ->
                if (appState.isLoggedIn) {
                    // The sheet is dismissed before the voice room starts.
                    dismiss()
                    startActivity(
                        Intent(requireActivity(), VoiceRoomActivity::class.java).putExtra(
                            "voice_room_type",
                            "voice_room_celebrity_chat"
                        ).putExtra("channel_id", it.id.toString())
                            .putExtra("channel_title", it.title)
                            .putExtra("url", it.coverImageURL)
                    )
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), WelcomeV2Activity::class.java),
                        LOGIN_REQUEST_CODE
                    )
                }
                // Sends the negated login flag, the paid status and the channel id, using 0 when
                // the id is null.
                AnalyticsManager.getInstance().track(
                    Event.EVENT_VISIT_VOICE_CHAT_CLICKED,
                    AnalyticsParamUtils.visitVoiceChatClicked(
                        VoiceRoomRouteSectionTypeEnum.DiscoveryVoiceRoomSearch.sectionType,
                        !appState.isLoggedIn, isSubscribed(), it.id ?: 0
                    )
                )
            }
            channelItemsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // Loads more when the last visible row reaches the end. For example, 8 visible
                // rows starting at position 17 of 25 gives 8 + 17 = 25 >= 25, so page 1 is
                // requested. An empty list reports position -1 and is skipped.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager: LinearLayoutManager?
                    linearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    val visibileItmeCount: Int = linearLayoutManager!!.childCount
                    val totalItemCount: Int = linearLayoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    if (!isLoading && !isLastPage) {
                        if ((visibileItmeCount + firstVisibleItemPosition >= totalItemCount
                                    && firstVisibleItemPosition >= 0)
                        ) {
                            // The counter goes up before the request, and loadMoreItems sets
                            // isLoading, which blocks repeated scroll events until the page
                            // arrives.
                            page += 1;
                            loadMoreItems(page)
                        }
                    }

                }
            })

        } else if (categoryItemsResult.size <= 0) {
            // Reached only when the page is empty and nothing has loaded before; the message is
            // formatted with sectionName.
            requireView().findViewById<TextView>(R.id.searchErrorText).text = String.format(
                requireContext().getString(R.string.searchvoiceroom_searchresults_empty),
                sectionName
            )
            requireView().findViewById<TextView>(R.id.searchErrorText).visibility =
                View.VISIBLE
        }
    }


    /**
     * Marks a channel request as in flight so the scroll listener does not send the same page
     * twice.
     */
    private fun loadMoreItems(page: Int) {
        isLoading = true
        presenter.getVoiceRoomChannelItems(sectionId, page, PAGE_ITEM_SIZE)
    }


    /**
     * Uses the SearchView's current text as it is, without trimming, so later pages follow
     * whatever the field holds now.
     */
    private fun loadMoreSearchItems(page: Int) {
        isSearchLoading = true
        presenter.getVoiceRoomCelebritySearchItems(searchView.query.toString(), sectionId, page, PAGE_ITEM_SIZE)
    }

    /**
     * Turns each page into header and result rows. Page 0 creates a new adapter, scroll listener
     * and click subscription, and later pages only notify. An empty page ends search paging and
     * shows the message only if no rows exist.
     */
    override fun setVoiceRoomSearchResult(searchItems: List<VoiceRoomSearchData>) {
        isSearchLoading = false;
        // The first page of a search replaces the list; later pages are appended to it.
        if (searchPageNo == 0) searchListDTO.clear()
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.GONE
        if (searchItems.size == 0) {
            isLastPageSearch = true
        }
        if (searchItems.size > 0) {
            searchQuery.visibility = View.GONE
            searchList.visibility = View.VISIBLE
            // Flattens each category into a header row followed by its results; two categories
            // with 3 and 2 results give 7 rows.
            for (i in searchItems) {
                searchListDTO.add(
                    VoiceRoomSearchDTO(
                        true,
                        i.category
                    )
                )
                i.results?.let { results ->
                    for (result in results) {
                        searchListDTO.add(
                            VoiceRoomSearchDTO(
                                false,
                                searchItems = result
                            )
                        )
                    }
                }
            }
            // Later pages reuse the existing adapter and track the results screen before
            // returning, so the event is recorded once per response.
            if (searchPageNo > 0 && ::voiceRoomSearchAdapter.isInitialized) {
                voiceRoomSearchAdapter.notifyDataSetChanged()
                AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_RESULTS)
                return
            }
            // A fresh layout manager and adapter are set for each new search, bound to the same
            // searchListDTO.
            searchList.layoutManager = LinearLayoutManager(requireContext())
            voiceRoomSearchAdapter =
                VoiceRoomSearchAdapter(searchListDTO, requireContext(), "VoiceRoomChannelSearch")
            searchList.adapter = voiceRoomSearchAdapter

            searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager: LinearLayoutManager?
                    linearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    val visibileItmeCount: Int = linearLayoutManager!!.childCount
                    val totalItemCount: Int = linearLayoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    // Same end-of-list threshold as the channel list, gated by the search flags.
                    if (!isSearchLoading && !isLastPageSearch) {
                        if ((visibileItmeCount + firstVisibleItemPosition >= totalItemCount
                                    && firstVisibleItemPosition >= 0)
                        ) {
                            // The counter goes up first, and loadMoreSearchItems sets
                            // isSearchLoading until the reply comes.
                            searchPageNo += 1;
                            loadMoreSearchItems(searchPageNo)
                        }
                    }
                }
            })

            // Reassigned for each page-0 adapter; search results may have a null searchItems, in
            // which case null extras and id 0 are used.
            subscribe = voiceRoomSearchAdapter.clickEvent
                .subscribe {
                    if (appState.isLoggedIn) {
                        dismiss()
                        startActivity(
                            Intent(
                                requireActivity(),
                                VoiceRoomActivity::class.java
                            ).putExtra(
                                "voice_room_type",
                                "voice_room_celebrity_chat"
                            ).putExtra("channel_id", it.searchItems?.id.toString())
                                .putExtra("channel_title", it.searchItems?.title)
                                .putExtra("url", it.searchItems?.coverImageURL)
                        )
                    } else {
                        startActivityForResult(
                            Intent(requireActivity(), WelcomeV2Activity::class.java),
                            LOGIN_REQUEST_CODE
                        )
                    }
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_VISIT_VOICE_CHAT_CLICKED,
                        AnalyticsParamUtils.visitVoiceChatClicked(
                            VoiceRoomRouteSectionTypeEnum.DiscoveryVoiceRoomSearch.sectionType,
                            !appState.isLoggedIn, isSubscribed(),
                            it.searchItems?.id ?: 0
                        )
                    )
                }
        } else if (searchListDTO.isEmpty()) {
            // Shown only when the search returned nothing and no earlier rows exist; the message
            // includes the current query.
            requireView().findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
            searchQuery.visibility = View.VISIBLE
            searchList.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.errorText).text =
                String.format(
                    requireContext().getString(R.string.searchvoiceroom_searchresults_empty),
                    searchView.query
                )
        }
        // Tracked for every search response that does not return early.
        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_RESULTS)
    }

    /**
     * Called by the presenter around search requests; the panel-closing paths hide the loader too.
     */
    override fun showSearchLoader(state: Boolean) {
        if (state) {
            requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.GONE
        }
    }

    /**
     * Replaces the cached state, so the next tap sees the current login and paid status.
     */
    override fun setAppState(data: GetAppState.ResponseValue) {
        appState = data
    }

    private companion object {
        /**
         * Page size for both channel and search requests.
         */
        const val PAGE_ITEM_SIZE: Int = 25
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login reloads app state, so the next tap can open the room directly.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    override fun dismissLoading() {
        // The isShowing checks make repeated dismiss or show calls do nothing.
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    override fun showLoading() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    private fun isSubscribed(): Boolean {
        // True only when a user exists and isPaid equals 1; used only in the click analytics.
        return (appState.user != null && appState.user?.isPaid == 1)
    }
}
