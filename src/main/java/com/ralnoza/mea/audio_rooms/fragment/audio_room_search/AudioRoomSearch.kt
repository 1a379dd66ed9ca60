/*
 * Shows a full-height bottom sheet for searching audio rooms. It loads categories and tabs from
 * the view model, shows the categories as checkable chips and shows the tabs as a ViewPager2 of
 * tab fragments. Each filter change is published as a fragment result under "filterQuery" plus the
 * tab id, once per tab, carrying the selected category ids and the query text. Chip toggles and
 * typed queries share one Handler and wait 300 ms before sending, while a submit or cleared text
 * sends at once. Tab fragments reach the host listener through callbackFromTabFragment.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchCategoriesResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabResponse
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

class AudioRoomSearch : BottomSheetDialogFragment(), LifecycleObserver {

    companion object {
        fun newInstance(callBack: AudioRoomSearchListener): AudioRoomSearch {
            return AudioRoomSearch().apply { callback = callBack }
        }
    }

    /**
     * The host that newInstance was given. A sheet that the system restored after its host was
     * made again has none, and asks its host, its parent fragment.
     */
    private var callback: AudioRoomSearchListener? = null
        get() = field ?: parentFragment as? AudioRoomSearchListener

    /**
     * Loaded in setUpSearchView, which onViewCreated calls, and read only there.
     */
    private lateinit var SANS_REGULAR: Typeface
    private var searchList: RecyclerView? = null
    /**
     * Set by the tabs observer. Every filter send iterates it, so a send before the first emission
     * reaches no tab.
     */
    var tabsData: List<AudioRoomSearchTabResponse>? = null
    lateinit var viewModel: AudioRoomSearchViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * One queue serves both delays, so any chip toggle or keystroke cancels whichever send is
     * pending and only the latest input's send runs.
     */
    val handler = Handler()
    var selectedCategories: MutableList<String> = mutableListOf()
    /**
     * Holds the last text from the search view, even when it is shorter than three characters; an
     * empty string clears the text filter.
     */
    var searchQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.audio_room_search, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be known before onCreateDialog builds the
        // dialog.
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.BottomSheetPanNoResize
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(AudioRoomSearchViewModel::class.java)



        // Both loads start each time the view is created, and their results arrive through the
        // LiveData observed below.
        viewModel.getAudioRoomCategories()
        viewModel.getAudioRoomTabs()

        val searchView = requireView().findViewById<SearchView>(R.id.audioRoomSearchView)

        setUpSearchView(searchView)

        // Each emission empties the chip group before adding one chip per category, so chips are
        // replaced, not appended; an empty list leaves no chips.
        viewModel.audioRoomSearchCategoriesList
            .observe(this@AudioRoomSearch) { categoriesResponse ->
                requireView().findViewById<ChipGroup>(R.id.audio_room_search_categories_chip_parent)
                    .removeAllViews()
                categoriesResponse.forEach { category ->
                    createCategoryChips(category)
                }
            }

        viewModel.audioRoomSearchTabData.observe(this@AudioRoomSearch) { tabsResponse ->
            tabsData = tabsResponse
            // A new adapter is built on each emission, with its count taken from the same list it
            // indexes.
            val adapter = AudioRoomDynamicTabsAdapter(
                childFragmentManager, lifecycle, tabsResponse.size, tabsResponse
            )
            requireView().findViewById<ViewPager2>(R.id.audio_room_viewPager).adapter = adapter
            requireView().findViewById<ViewPager2>(R.id.audio_room_viewPager).offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            // Binds titles to pages by position: tab 0 shows tabsResponse[0].name and holds the
            // fragment for tabsResponse[0].id.
            TabLayoutMediator(
                requireView().findViewById<TabLayout>(R.id.tab_layout),
                requireView().findViewById<ViewPager2>(R.id.audio_room_viewPager),
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->

                    tab.text = tabsResponse[position].name
                }).attach()

            requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tracks the id of the selected tab's entry; a null tab or a position past the
                    // end of the list sends 0. A new listener is added on every emission of the
                    // tabs data.
                    AnalyticsManager.getInstance().track(Event.EVENT_SEARCH_AUDIO_TAB_CLICKED, AnalyticsParamUtils.searchAudioRoomTabClicked(tab?.let { tabsResponse.getOrNull(it.position)?.id } ?: 0))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    private fun createCategoryChips(category: AudioRoomSearchCategoriesResponse) {
        // The chip group is passed as parent only for layout params; attachToRoot is false, so the
        // chip is added explicitly at the end.
        val chip = layoutInflater.inflate(
            R.layout.audio_room_search_chip_layout,
            requireView().findViewById(R.id.audio_room_search_categories_chip_parent),
            false
        ) as Chip
        chip.text = category.title
        // The category id is kept in the tag, and its toString is what selectedCategories stores
        // and sends.
        chip.tag = category.id
        chip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // A checked chip gets white text on the dialog title color; unchecking it swaps
                // the two colors back and removes the first matching id.
                selectedCategories.add(buttonView.tag.toString())
                buttonView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                chip.setChipBackgroundColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.dialog_title_text_color
                        )
                    )
                )
            } else {
                selectedCategories.remove(buttonView.tag.toString())
                buttonView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.dialog_title_text_color
                    )
                )
                chip.setChipBackgroundColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                )
            }
            // Cancelling and then posting again gives a 300 ms delay: toggling three chips 100 ms
            // apart sends once, 300 ms after the third toggle.
            handler.removeCallbacksAndMessages(null)

            handler.postDelayed({
                // Runs later, so it reads selectedCategories and searchQuery as they are at that
                // moment, and sends nothing if the fragment is no longer added.
                tabsData?.takeIf { isAdded }?.forEach { tab ->
                    setFragmentResult(
                        "filterQuery${tab.id}", bundleOf(
                            "categories" to selectedCategories,
                            "searchQuery" to searchQuery
                        )
                    )
                }
            }, 300)
        }
        requireView().findViewById<ChipGroup>(R.id.audio_room_search_categories_chip_parent)
            .addView(chip)
    }


    /**
     * Needs the view attached to its container: it makes the container's background transparent
     * and gives the dialog a window animation and an animated dismiss.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        val window = dialog?.window
        val windowParams = window?.attributes
        windowParams?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, finds the Material sheet container by its library id, stretches it to full
        // height and expands it, so the sheet opens fully rather than at its peek height.
        dialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            setupFullHeight(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onDestroy() {
        // Cleared before super, so no pending filter send runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setUpSearchView(view: SearchView) {
        SANS_REGULAR = ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)!!
        val searchEditText = view.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black
            )
        )
        searchEditText.setHintTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.voice_room_search_hint_color
            )
        )
        searchEditText.typeface = SANS_REGULAR
        searchEditText.textSize = 12f

        view.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            // Setting empty text fires onQueryTextChange with an empty string, and that branch
            // sends the cleared query at once.
            view.setQuery("", true)
            view.clearFocus()
            requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.GONE
        }

        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A query of three or more characters is sent at once. A shorter one sends nothing
                // and returns true, which marks the submit as handled, so SearchView does nothing
                // more.
                if (query.length >= 3) {
                    view.clearFocus()
                    searchQuery = query
                    tabsData?.forEach { tab ->
                        if (isAdded) {
                            setFragmentResult(
                                "filterQuery${tab.id}", bundleOf(
                                    "categories" to selectedCategories,
                                    "searchQuery" to searchQuery
                                )
                            )
                        }
                    }
                } else {
                    return true
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke cancels any pending send, including one queued by a chip toggle,
                // and hides the loader.
                handler.removeCallbacksAndMessages(null)
                requireView().findViewById<ProgressBar>(R.id.searchLoader).visibility = View.GONE
                searchQuery = newText
                if (newText.length >= 3) {
                    // Delayed 300 ms: typing "jaz" and then "jazz" within 300 ms sends only
                    // "jazz". One or two characters send nothing, but searchQuery keeps them for
                    // the next chip send.
                    handler.postDelayed({

                        tabsData?.forEach { tab ->
                            if (isAdded) {
                                setFragmentResult(
                                    "filterQuery${tab.id}", bundleOf(
                                        "categories" to selectedCategories,
                                        "searchQuery" to searchQuery
                                    )
                                )
                            }
                        }
                    }, 300)
                } else if (newText.isEmpty()) {
                    // Clearing the text sends at once with no delay, so tabs drop the text filter
                    // right away.
                    searchQuery = ""
                    tabsData?.forEach { tab ->
                        setFragmentResult(
                            "filterQuery${tab.id}", bundleOf(
                                "categories" to selectedCategories,
                                "searchQuery" to searchQuery
                            )
                        )
                    }
                }
                return false
            }
        })
    }

    fun callbackFromTabFragment(roomId: Int) {
        // Passes a room id from a tab fragment to the listener. If there is neither a given
        // listener nor a parent listener, the call does nothing.
        callback?.initiateCreateAudioRoom(roomId)
    }

    /**
     * The host side, which receives the room ids passed on by callbackFromTabFragment.
     */
    interface AudioRoomSearchListener {
        fun initiateCreateAudioRoom(roomId: Int)
    }
}
