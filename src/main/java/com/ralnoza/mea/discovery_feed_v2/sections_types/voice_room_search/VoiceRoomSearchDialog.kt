/*
 * Shows a full-height bottom sheet where the user browses voice rooms by category on a two-page
 * pager, or searches them by text in paged results. onCreateView injects the presenter, subscribes
 * this view to it and asks for the app state. Typing schedules a debounced search on the handler,
 * and submitting searches at once. The presenter answers through setVoiceRoomSearchResult, which
 * flattens each page into header and row entries, rebuilds the list and attaches a scroll listener
 * that requests the next page. The fields page, isLastPage, isLoading, currentQuery and
 * searchListDTO hold the paging state, and every new query resets them. A result click opens the
 * room for logged-in users, or the login screen for everyone else.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchDTO
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchData
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryFragment
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category.VoiceRoomSubCategoryFragment
import com.ralnoza.mea.enums.VoiceRoomRouteSectionTypeEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.facebook.CallbackManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Serves as the click and back callbacks for its two child pages and as the view that
 * VoiceRoomSearchPresenter drives.
 */
class VoiceRoomSearchDialog : BottomSheetDialogFragment(),
    VoiceRoomCategoryFragment.CategoryClickListener,
    VoiceRoomSubCategoryFragment.BackPressedClickListener, VoiceRoomSearchContract.View {

    /**
     * Page count of the pager, also used as its offscreen limit so that neither page is dropped
     * while the other is shown.
     */
    private val NUM_PAGES = 2
    lateinit var pager: ViewPager2
    private var backButton: ImageView? = null
    private var searchQuery: TextView? = null
    private var searchView: SearchView? = null
    /**
     * Zero-based index of the last requested result page; a new query sets it to 0 and the scroll
     * listener adds 1.
     */
    private var page = 0
    private lateinit var SANS_REGULAR: Typeface
    var callbackManager: CallbackManager? = null
    /**
     * Set by onCategoryClicked and passed to the subcategory page by fetchSubCategoryId.
     */
    private var subCatagoryId: String = ""
    private var categoryName: String = ""
    /**
     * Read from the arguments and sent with every search request.
     */
    private var sectionId: String = ""

    @Inject
    lateinit var presenter: VoiceRoomSearchPresenter
    private var subscribe: Disposable? = null

    /**
     * Matched in onActivityResult to recognise the return from the login screen.
     */
    private val LOGIN_REQUEST_CODE = 6

    private var voiceRoomSearchAdapter: VoiceRoomSearchAdapter? = null
    private var searchList: RecyclerView? = null
    private var searchLayout: ConstraintLayout? = null
    /**
     * Stays null until the presenter calls setAppState; the result click handler and isSubscribed
     * read it as non-null.
     */
    private var appState: GetAppState.ResponseValue? = null
    /**
     * Holds at most one pending debounced search, since every keystroke, every submit and
     * onDestroy clear it first.
     */
    val handler = Handler()
    /**
     * Flattened header and row entries for all pages loaded so far for the current query.
     */
    private var searchListDTO: MutableList<VoiceRoomSearchDTO> = ArrayList()
    private var isLastPage = false
    /**
     * Starts true, so scrolling cannot request a page before the first result arrives; it is true
     * again from loadMoreItems until the next result.
     */
    private var isLoading = true
    /**
     * Trimmed text of the active search, reused by loadMoreItems for later pages.
     */
    private var currentQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.voice_room_search, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        // The "sectionId" argument is required; without it the double bang throws while the view
        // is created.
        sectionId = arguments!!.getString("sectionId")!!
        presenter.subscribe(this)
        presenter.getAppState()
        pager = view.findViewById(R.id.viewPager)
        pager.adapter =
            ViewPagerAdapter(this, this, fragmentManager, this)
        // Swiping is off, so the page only changes through onCategoryClicked, onBackPressed and
        // the dialog's back key.
        pager.setUserInputEnabled(false)
        pager.offscreenPageLimit = NUM_PAGES
        searchList = view.findViewById(R.id.searchList)
        backButton = view.findViewById(R.id.backButton)
        searchLayout = view.findViewById(R.id.searchLayout)
        searchQuery = view.findViewById(R.id.searchQuery)
        // setQuery with an empty string reaches onQueryTextChange through the SearchView's text
        // listener, and that call resets the paging state.
        backButton!!.setOnClickListener {
            searchLayout!!.visibility = View.GONE
            searchView!!.setQuery("", false)
            searchView!!.clearFocus()
        }
        searchView = view.findViewById(R.id.searchView)
        setUpSearchView(searchView!!)
        return view
    }

    /**
     * Styles the SearchView's inner text field and close button, then installs the listener that
     * starts searches.
     */
    private fun setUpSearchView(searchView: SearchView) {
        SANS_REGULAR =
            ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)!!
        val searchTextView: EditText =
            searchView.findViewById(R.id.search_src_text)
        searchTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        searchTextView.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.voice_room_search_hint_color
            )
        )
        searchTextView.setTypeface(SANS_REGULAR)
        searchTextView.textSize = 12F
        val searchClose: ImageView =
            searchView.findViewById(R.id.search_close_btn)
        // Replaces the default close handling so that the overlay and the loader are hidden along
        // with the text.
        searchClose.setOnClickListener {
            searchLayout!!.visibility = View.GONE
            searchView.setQuery("", false)
            searchView.clearFocus()
            view!!.findViewById<ProgressBar>(R.id.searchLoader).visibility =
                View.GONE
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only queries of 3 or more characters are searched; for example "ab" does nothing and
            // "abc" starts a search at page 0.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.length >= 3) {
                    // Cancels any pending debounced search, so the same query is not sent twice.
                    handler.removeCallbacksAndMessages(null)
                    searchLayout!!.visibility =
                        View.VISIBLE
                    searchView.clearFocus()
                    searchListDTO.clear()
                    page = 0
                    isLastPage = false
                    currentQuery = query.trim()
                    presenter.getVoiceRoomSearchItems(
                        searchQuery = query.trim(),
                        page = 0,
                        limit = PAGE_ITEM_SIZE,
                        sectionId = sectionId
                    )
                }
                // Returns true for short queries so SearchView treats them as handled, and returns
                // false for queries that were searched.
                return query.length < 3
            }

            // Each change cancels the pending search and schedules a new one 300 ms later; typing
            // "voi" then "voic" within 300 ms sends only "voic".
            override fun onQueryTextChange(newText: String): Boolean {
                // Debounce: drop any search still pending before scheduling a new one
                handler.removeCallbacksAndMessages(null)
                view!!.findViewById<ProgressBar>(R.id.searchLoader).visibility =
                    View.GONE
                // Text of one or two characters only cancels the pending search and leaves the
                // overlay as it is.
                if (newText.length >= 3)
                    handler.postDelayed({
                        searchLayout!!.visibility = View.VISIBLE
                        searchListDTO.clear()
                        page = 0
                        isLastPage = false
                        currentQuery = newText.trim()
                        presenter.getVoiceRoomSearchItems(
                            newText.trim(),
                            page = 0,
                            limit = PAGE_ITEM_SIZE,
                            sectionId = sectionId
                        )
                    }, 300)
                else if (newText.isEmpty()) {
                    // Empty text hides the overlay and resets paging, so the next query starts
                    // fresh.
                    searchLayout!!.visibility = View.GONE
                    searchListDTO.clear()
                    page = 0
                    isLastPage = false
                }
                return false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)

        // Runs here because the dialog and the view's parent both exist by this point.
        dialog?.window?.attributes?.windowAnimations =
            R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(
            Color.TRANSPARENT
        )
        val dialog = requireDialog() as BottomSheetDialog
        dialog.dismissWithAnimation = true
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Moves to the subcategory page and stores the id and title, which fetchSubCategoryId hands to
     * that page.
     */
    override fun onCategoryClicked(item: String, title: String) {
        pager.setCurrentItem(1, true)
        subCatagoryId = item
        categoryName = title
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Handles only the key-up of Back; returning true consumes it, so the dialog stays open.
        dialog.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // An open search overlay is closed first; only when it is hidden does Back move
                // the pager.
                if (searchLayout!!.visibility == View.VISIBLE) {
                    searchLayout!!.visibility = View.GONE
                    searchView!!.setQuery("", false)
                    view!!.findViewById<ProgressBar>(R.id.searchLoader).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.searchErrorText).text = ""
                    searchView!!.clearFocus()
                } else {
                    if (pager.currentItem == 0)
                        // On the category page, returning false leaves Back to the dialog's
                        // default handling.
                        return@setOnKeyListener false
                    // ViewPager2 tags its page fragments "f" + position
                    val fragment = childFragmentManager.findFragmentByTag("f1")
                    if (fragment is VoiceRoomSubCategoryFragment) {
                        // Clears the subcategory items before the pager returns to the category
                        // page.
                        fragment.clearItems()
                    }
                    pager.setCurrentItem(pager.currentItem - 1)
                }
                true
            } else {
                false
            }
        }
        // On each show, stretches the sheet to full height and expands it, so it never opens half
        // collapsed.
        dialog.setOnShowListener { dialog1 ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            setupFullHeight(bottomSheet)
            behavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Called back from the subcategory page; goes back to the category page with animation.
     */
    override fun onBackPressed() {
        pager.setCurrentItem(0, true)
    }

    /**
     * Looks the subcategory page up by tag in childFragmentManager, where the pager adapter keeps
     * its pages, and passes it the stored category and section.
     */
    override fun fetchSubCategoryId() {
        val fragment =
            childFragmentManager.findFragmentByTag("f1")
        if (fragment is VoiceRoomSubCategoryFragment) {
            fragment.setCategoryId(subCatagoryId, categoryName, sectionId)
        }
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * Setting isLoading first stops the scroll listener from sending the same request again before
     * the result arrives.
     */
    private fun loadMoreItems(page: Int) {
        isLoading = true
        presenter.getVoiceRoomSearchItems(
            searchQuery = currentQuery,
            page = page,
            limit = PAGE_ITEM_SIZE,
            sectionId = sectionId
        )
    }

    override fun setVoiceRoomSearchResult(searchItems: List<VoiceRoomSearchData>) {
        isLoading = false
        // An empty page marks the end of the results, which stops further scroll loading.
        if (searchItems.size == 0) {
            isLastPage = true
        }
        view!!.findViewById<TextView>(R.id.searchErrorText).visibility =
            View.GONE
        // The list stays visible when earlier pages had items: if page 0 gave 2 groups and page 1
        // is empty, the list is kept and no rows are added.
        if (searchItems.isNotEmpty() || searchListDTO.isNotEmpty()) {
            searchQuery!!.visibility = View.GONE
            searchList!!.visibility = View.VISIBLE
            // Each group adds a header entry for its category followed by one entry per result, so
            // a group with 3 results adds 4 entries.
            searchItems.forEach {
                searchListDTO.add(VoiceRoomSearchDTO(true, it.category))
                it.results?.forEach { results ->
                    searchListDTO.add(VoiceRoomSearchDTO(false, searchItems = results))
                }
            }
            // The adapter and layout manager are rebuilt for each page, so the scroll position is
            // saved from the old manager before it is replaced.
            val scrollState = searchList!!.layoutManager?.onSaveInstanceState()
            searchList!!.layoutManager = LinearLayoutManager(requireContext())
            voiceRoomSearchAdapter = VoiceRoomSearchAdapter(searchListDTO, requireContext())
            searchList!!.adapter = voiceRoomSearchAdapter
            // Later pages keep the scroll position of the previous page.
            if (page > 0)
                searchList!!.layoutManager!!.onRestoreInstanceState(scrollState)
            // Logged-in users go straight to the room with its id, title and cover URL, and the
            // dialog closes; others are sent to login for a result.
            subscribe =
                voiceRoomSearchAdapter!!.clickEvent.subscribe { it ->
                    if (appState!!.isLoggedIn) {
                        dismissDialog()
                        startActivity(
                            Intent(activity, VoiceRoomActivity::class.java)
                                .putExtra("voice_room_type", "voice_room_chat")
                                .putExtra(
                                    "channel_id",
                                    it.searchItems?.id.toString()
                                )
                                .putExtra(
                                    "channel_title",
                                    it.searchItems?.title
                                )
                                .putExtra("url", it.searchItems?.coverImageURL)
                        )
                    } else {
                        startActivityForResult(
                            Intent(activity, WelcomeV2Activity::class.java),
                            LOGIN_REQUEST_CODE
                        )
                    }
                    // Tracked on every click, logged in or not; a missing room id is sent as 0.
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_JOIN_VOICE_ROOM_CLICKED,
                        AnalyticsParamUtils.joinVoiceRoomClicked(
                            VoiceRoomRouteSectionTypeEnum.DiscoveryVoiceRoomSearch.sectionType,
                            !appState!!.isLoggedIn,
                            isSubscribed(),
                            it.searchItems?.id ?: 0
                        )
                    )
                }
            // Clearing first leaves exactly one scroll listener after each result.
            searchList!!.clearOnScrollListeners()
            searchList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    if (!isLoading && !isLastPage) {
                        // Loads when the last item is visible: with 8 visible, the first at 17 and
                        // 25 in total, 8 + 17 >= 25 requests page + 1. A position of -1, meaning
                        // no visible item, is skipped.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                            page += 1
                            loadMoreItems(page)
                        }
                    }
                }
            })
        } else {
            // Nothing has been found for this query on any page, so the message is shown with the
            // current query text put into it.
            searchQuery!!.visibility = View.VISIBLE
            searchList!!.visibility = View.GONE
            view!!.findViewById<TextView>(R.id.searchErrorText).text = String.format(
                requireContext().getString(
                    R.string.searchvoiceroom_searchresults_empty
                ), searchView!!.query
            )
            view!!.findViewById<TextView>(R.id.searchErrorText).visibility = View.VISIBLE
        }
        // Recorded for every result, empty or not.
        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_RESULTS)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Built on this fragment, so its pages live in childFragmentManager, which findFragmentByTag
     * searches.
     */
    private inner class ViewPagerAdapter(
        dialog: VoiceRoomSearchDialog,
        var callback: VoiceRoomCategoryFragment.CategoryClickListener,
        fm: FragmentManager?,
        var backCallback: VoiceRoomSubCategoryFragment.BackPressedClickListener
    ) : FragmentStateAdapter(dialog) {
        override fun getItemCount(): Int {
            return NUM_PAGES
        }

        /**
         * getItemCount allows only positions 0 and 1: position 0 is the category page and position
         * 1 is the subcategory page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    VoiceRoomCategoryFragment.newInstance()
                }
                1 -> {
                    VoiceRoomSubCategoryFragment.newInstance()
                }
                else -> {
                    VoiceRoomCategoryFragment.newInstance()
                }
            }
        }
    }

    /**
     * Cancels the pending search, disposes the latest click subscription and detaches from the
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (subscribe != null)
            subscribe!!.dispose()
        presenter.unsubscribe()
    }

    /**
     * Called by the presenter around requests to show or hide the loader.
     */
    override fun showSearchLoader(state: Boolean) {
        if (state)
            view!!.findViewById<ProgressBar>(R.id.searchLoader).visibility =
                View.VISIBLE
        else
            view!!.findViewById<ProgressBar>(R.id.searchLoader).visibility =
                View.GONE
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    /**
     * After a successful login the app state is fetched again, so the next result click sees the
     * user as logged in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE
            && resultCode == Activity.RESULT_OK
        ) {
            presenter.getAppState()
        }
    }

    private fun isSubscribed(): Boolean {
        // True only when a user is present and isPaid equals 1; a null user gives false.
        return appState!!.user?.isPaid == 1
    }

    private companion object {
        /**
         * Limit sent with every search request, for the first page and for every later one.
         */
        const val PAGE_ITEM_SIZE = 25
    }
}
