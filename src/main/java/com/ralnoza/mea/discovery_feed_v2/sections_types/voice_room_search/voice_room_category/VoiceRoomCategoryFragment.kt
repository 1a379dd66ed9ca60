/*
 * Lists voice room categories in a scrolling list that loads further pages as the user nears the
 * end, and forwards a tapped category's id and title to the enclosing VoiceRoomSearchDialog.
 * onCreateView injects and attaches the presenter and requests page 0. Each result arrives in
 * setVoiceRoomCategories, which appends to a list shared with the adapter; on the first result it
 * also builds the adapter, the click subscription and the scroll listener. isLoading and
 * isLastPage decide whether scrolling may request another page.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesData
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import javax.inject.Inject

class VoiceRoomCategoryFragment : Fragment(), VoiceRoomCategoryContract.View {

    @Inject
    lateinit var presenter: VoiceRoomCategoryPresenter
    private lateinit var progressDialog: ProgressDialog
    private var categoryId: String? = null
    private lateinit var categoryList: RecyclerView
    private lateinit var voiceRoomCategoryAdapter: VoiceRoomCategoryAdapter
    /**
     * The adapter is built on this same list, so appending here and calling notifyDataSetChanged
     * is enough to show new pages.
     */
    private var categoriesData: MutableList<VoiceRoomCategoriesData> = ArrayList()
    private var subscribe: Disposable? = null
    /**
     * True while a request is in flight, which stops the scroll listener from asking for another
     * page until a result arrives.
     */
    private var isLoading = true
    private var isLastPage: Boolean = false
    private var page: Int = 0

    companion object {
        const val PAGE_ITEM_SIZE = 25
        @JvmStatic
        fun newInstance() = VoiceRoomCategoryFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(context!!,
                R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(context!!,
                R.drawable.progress_drawable))
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_voice_room_category, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        categoryList = view.findViewById(R.id.categoryList)
        categoryList.setNestedScrollingEnabled(true)
        categoryList.setHasFixedSize(true)

        presenter.subscribe(this@VoiceRoomCategoryFragment)

        // Paging state is reset so a recreated view starts again from page 0 with an empty list.
        categoriesData.clear()
        page = 0
        isLastPage = false
        isLoading = true
        presenter.getVoiceRoomCategories(0, VoiceRoomCategoryFragment.PAGE_ITEM_SIZE)

        return view
    }


    override fun setVoiceRoomCategories(categories: List<VoiceRoomCategoriesData>) {

        isLoading = false

        // An empty page is taken as the end of the data, after which scrolling requests nothing
        // more.
        if (categories.isEmpty()) isLastPage = true

        categoriesData.addAll(categories)

        // Only the first result sets up the list; later pages just refresh the existing adapter.
        if (categoryList.adapter != null) {
            voiceRoomCategoryAdapter.notifyDataSetChanged()
            return
        }

        categoryList.layoutManager = LinearLayoutManager(requireContext())

        voiceRoomCategoryAdapter = VoiceRoomCategoryAdapter(categoriesData, requireContext())
        categoryList.adapter = voiceRoomCategoryAdapter

        // Requires this fragment to be a child of VoiceRoomSearchDialog, because the cast throws
        // otherwise.
        subscribe = voiceRoomCategoryAdapter.clickEvent.subscribe {

            (parentFragment as VoiceRoomSearchDialog).onCategoryClicked(
                it?.id.toString(),it?.title.toString()
            )
        }


        categoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. For example, with 25 items, 8 visible
                    // and the first visible at position 17, 8 + 17 >= 25, so page 1 is requested.
                    // The non-negative check skips the -1 returned when nothing is laid out.
                    if (visibleItemCount.plus(firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        page = page.plus(1)
                        loadMoreItems(page)
                    }
                }

            }
        })
    }

    private fun loadMoreItems(page: Int) {
        isLoading = true
        presenter.getVoiceRoomCategories(page, VoiceRoomCategoryFragment.PAGE_ITEM_SIZE)
    }


    override fun onResume() {
        super.onResume()

        // A new click subscription is made only when an earlier one exists and has already been
        // disposed.
        if (subscribe != null && subscribe!!.isDisposed) {
            subscribe = voiceRoomCategoryAdapter.clickEvent.subscribe {
                (parentFragment as VoiceRoomSearchDialog).onCategoryClicked(
                    it?.id.toString(),it?.title.toString()
                )
            }
        }

        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_VOICE_ROOM_CATEGORY_SCREEN)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing the click subscription and detaching the presenter means responses that arrive
        // later are dropped instead of reaching this fragment.
        if (subscribe != null) subscribe!!.dispose()
        presenter.unsubscribe()
    }

    interface CategoryClickListener {
        fun onCategoryClicked(item :String, title:String)
    }

    override fun dismissLoading() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    override fun showLoading() {
        if (!progressDialog.isShowing) progressDialog.show()
    }


}
