/*
 * Shows the paged voice rooms of one chosen category inside its parent, which the code casts to
 * VoiceRoomSearchDialog and so must be that dialog. The parent starts a category with
 * setCategoryId, the presenter delivers each page through setVoiceRoomSubCategories, and the
 * scroll listener asks for further pages until an empty page arrives. Login state comes back from
 * the presenter through setAppState and decides whether a tapped room opens VoiceRoomActivity or
 * the login screen. A successful login result refetches that state. The back button and clearItems
 * wipe the shown rows and header.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesData
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesResults
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomSubCategoryAdapter
import com.ralnoza.mea.enums.VoiceRoomRouteSectionTypeEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class VoiceRoomSubCategoryFragment : Fragment(), VoiceRoomSubCategoryContract.View {

    @Inject
    lateinit var presenter: VoiceRoomSubCategoryPresenter

    private lateinit var subCategoryList: RecyclerView
    lateinit var voiceRoomSubCategoryAdapter: VoiceRoomSubCategoryAdapter

    /**
     * Names the three parent callbacks this fragment uses, but the calls below go through a cast
     * to VoiceRoomSearchDialog rather than through this type.
     */
    interface BackPressedClickListener {
        fun onBackPressed()
        fun dismissDialog()
        fun fetchSubCategoryId()
    }

    private lateinit var categoryTextView: TextView
    private lateinit var progressDialog: ProgressDialog
    /**
     * Collects the rows of every page loaded so far for the current category and is handed to the
     * adapter; setCategoryId, the back button and clearItems empty it.
     */
    private val categoriesResult = mutableListOf<VoiceRoomSubCategoriesResults>()
    private var categoryId: String = ""
    private var categoryName: String = ""
    private var subscribe: Disposable? = null
    private val LOGIN_REQUEST_CODE = 6
    /**
     * Starts true, so scrolling cannot ask for more before the first page arrives. It is cleared
     * when a page arrives and set again by loadMoreItems.
     */
    private var isLoading = true
    /**
     * Set by an empty page and reset only by setCategoryId, so a category keeps paging until the
     * server returns nothing.
     */
    private var isLastPage = false
    /**
     * Zero-based page index sent to the presenter; the scroll listener raises it and setCategoryId
     * resets it to 0.
     */
    private var page: Int = 0
    private var sectionId: String = ""

    private lateinit var appState: GetAppState.ResponseValue

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_voice_room_sub_category, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)
        // The reply arrives through setAppState, and appState must be set before the first click
        // or isSubscribed, since both read the lateinit field.
        presenter.getAppState()

        subCategoryList = view.findViewById(R.id.subCategoryList)

        categoryTextView = view.findViewById(R.id.headerCategory)
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            categoryTextView.text = ""
            categoriesResult.clear()
            requireView().findViewById<TextView>(R.id.errorText).text = ""
            // The adapter exists only after a first non-empty page, hence the initialization check
            // before notifying.
            if (::voiceRoomSubCategoryAdapter.isInitialized) voiceRoomSubCategoryAdapter.notifyDataSetChanged()
            (parentFragment as VoiceRoomSearchDialog).onBackPressed()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only the latest click subscription; earlier ones were overwritten when a later
        // category's first page arrived.
        subscribe?.dispose()
        presenter.unsubscribe()
    }

    fun setCategoryId(catId: String, catName: String, sectionId: String) {
        // The list stays hidden until the first page of the new category arrives. For example,
        // setCategoryId("a", "Music", "s") requests page 0 with 25 items.
        subCategoryList.visibility = View.GONE
        categoriesResult.clear()
        categoryId = catId
        categoryName = catName
        this.sectionId = sectionId
        page = 0
        isLastPage = false
        presenter.getVoiceRoomSubCategories(categoryId, page, PAGE_ITEM_SIZE, sectionId)
    }

    override fun setVoiceRoomSubCategories(categories: List<VoiceRoomSubCategoriesData>) {
        setUpSubCategories(categories)
    }

    private fun loadMoreItems(page: Int) {
        isLoading = true
        presenter.getVoiceRoomSubCategories(categoryId, page, PAGE_ITEM_SIZE, sectionId)
    }

    /**
     * Each non-empty page appends its first entry's results to categoriesResult. The first page
     * builds a new adapter over that list, and later pages refresh the existing adapter. An empty
     * page marks the end of paging.
     */
    private fun setUpSubCategories(categories: List<VoiceRoomSubCategoriesData>) {
        isLoading = false
        if (categories.isEmpty()) {
            isLastPage = true
        }
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.GONE

        if (categories.isNotEmpty()) {
            subCategoryList.visibility = View.VISIBLE
            this.categoryTextView.text = categories[0].category
            categoriesResult.addAll(categories[0].results)
            // Later pages only refresh the attached adapter and return, keeping the existing click
            // subscription and scroll listener. Page 0, or an adapter that is no longer attached,
            // falls through and rebuilds everything.
            if (page > 0 && ::voiceRoomSubCategoryAdapter.isInitialized &&
                subCategoryList.adapter === voiceRoomSubCategoryAdapter
            ) {
                voiceRoomSubCategoryAdapter.notifyDataSetChanged()
                return
            }
            voiceRoomSubCategoryAdapter = VoiceRoomSubCategoryAdapter(categoriesResult, requireContext())

            val linearLayoutManager = LinearLayoutManager(requireContext())
            subCategoryList.layoutManager = linearLayoutManager
            subCategoryList.adapter = voiceRoomSubCategoryAdapter

            // The previous click subscription in subscribe is replaced, not disposed, each time a
            // category's first page arrives. appState must already be set by setAppState before the first click,
            // since it is lateinit.
            subscribe = voiceRoomSubCategoryAdapter.clickEvent.subscribe {
                if (appState.isLoggedIn) {
                    (parentFragment as VoiceRoomSearchDialog).dismissDialog()
                    val i = Intent(activity, VoiceRoomActivity::class.java).apply {
                        putExtra("voice_room_type", "voice_room_chat")
                        putExtra("channel_id", it.id.toString())
                        putExtra("channel_title", it.title)
                        putExtra("url", it.coverImageURL)
                    }
                    startActivity(i)
                } else {
                    startActivityForResult(
                        Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE
                    )
                }
                AnalyticsManager.getInstance().track(
                    Event.EVENT_JOIN_VOICE_ROOM_CLICKED,
                    AnalyticsParamUtils.joinVoiceRoomClicked(
                        VoiceRoomRouteSectionTypeEnum.DiscoveryVoiceRoomSearch.sectionType,
                        !appState.isLoggedIn,
                        isSubscribed(),
                        it.id ?: 0
                    )
                )
            }

            // Removing old listeners first stops each rebuild from stacking another listener that
            // would also raise page and request pages.
            subCategoryList.clearOnScrollListeners()
            subCategoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount: Int = linearLayoutManager.childCount
                    val totalItemCount: Int = linearLayoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    // Request the next page once the end of the list is visible
                    if (!isLoading && !isLastPage) {
                        // With 10 children, first visible position 15 and 25 items, 10 + 15 >= 25,
                        // so page 1 is requested. The >= 0 check skips the -1 that
                        // findFirstVisibleItemPosition returns when no item is laid out.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
                        ) {
                            // loadMoreItems sets isLoading, which blocks further requests from
                            // scroll events until this page arrives.
                            page++
                            loadMoreItems(page)
                        }
                    }
                }
            })
        } else {
            // The empty-result message appears only if nothing was loaded at all. An empty later
            // page, such as page 3 after three full pages, just ends paging and shows nothing.
            if (categoriesResult.isEmpty()) {
                requireView().findViewById<TextView>(R.id.errorText).text = String.format(
                    requireContext().getString(R.string.searchvoiceroom_searchresults_empty),
                    categoryName
                )
                requireView().findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as VoiceRoomSearchDialog).fetchSubCategoryId()
        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_SUB_CATEGORY_SCREEN)
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a successful login the state is fetched again, so the next click takes the
        // logged-in branch.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate, so showLoading and dismissLoading need onCreate to have run before
        // they touch this lateinit field.
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.progress_drawable
            )
        )
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable)
        )
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.lbl_loading))
    }

    override fun dismissLoading() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    override fun showLoading() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance() = VoiceRoomSubCategoryFragment()

        /**
         * Sent as the page size with every request, including the first one from setCategoryId.
         */
        const val PAGE_ITEM_SIZE = 25
    }

    private fun isSubscribed(): Boolean {
        // A null user gives null, which is not equal to 1, so the result is false.
        return appState.user?.isPaid() == 1
    }

    /**
     * Clears the rows, header and error text like the back button, but leaves the list visible,
     * does not reset paging state, and does not navigate.
     */
    fun clearItems() {
        categoriesResult.clear()
        categoryTextView.text = ""
        requireView().findViewById<TextView>(R.id.errorText).text = ""
        if (::voiceRoomSubCategoryAdapter.isInitialized) voiceRoomSubCategoryAdapter.notifyDataSetChanged()
    }
}
