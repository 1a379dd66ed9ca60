/*
 * Renders the homepage as a RecyclerView of sections. Each HomepageSection's type string picks a
 * view type, a layout and a holder, and the row's content comes from a nested adapter or a data
 * object stored in adapterMap under the section's title or type. setData fills the row list and
 * registers nested adapters through AdapterMapper. The add* methods then push data or prepared ad
 * views into shared maps and redraw the whole list, which onBindViewHolder reads to wire each
 * holder. Ad state is keyed by adapter position across several maps, and pager pages survive
 * recycling through positionMap.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.AdsManagerFactory
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.data.model.ad.ADItemResponseData
import com.ralnoza.mea.data.model.dcb.DCBItemResponseData
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.homepage.SectionResponseData
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponseData
import com.ralnoza.mea.enums.AdSourceEnum
import com.ralnoza.mea.enums.AdStatusEnum
import com.ralnoza.mea.enums.HomePageAppSection
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.utils.AdapterMapper
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.LollipopFixedWebView
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock

import fi.solnotec.orion360.sdk.pro.OrionContext

import io.reactivex.disposables.Disposable

import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView

/**
 * Rows come from the items list passed in, which this adapter changes in place: setData clears and
 * refills it, and removeSubscriptionItem removes from it. The caller's list reference therefore
 * sees every change. context is used for inflating grids, Glide loads, ad SDK calls, system audio
 * and starting activities.
 */
@Suppress("SameParameterValue")
class HomepageAdapter constructor(
    private val items: MutableList<HomepageSection>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val homeLayoutManager: RecyclerView.LayoutManager,
    private val presenter: HomepagePresenter,
    private val callback: WebBannerCallback,
    internal val upComingEventsCallback: UpComingEventsCallback,
    private val viewLifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by addFetchListener so that repeated calls register fetchListener with the default Fetch
     * instance only once; removeFetchListener does not clear it.
     */
    private var isListenerAdded = false
    /**
     * Rx subscription to the click events of the video list bound most recently. A single field
     * serves every video row, so each bind replaces the reference, and any holder detaching from
     * the window disposes whatever it currently holds.
     */
    private var subscribe: Disposable? = null
    /**
     * Shared lookup for row content. Keys are a section title, a section type, "<type>odd" for the
     * second discovery row, or an ad position written as a string. Values are nested adapters or
     * response objects. Because the kinds share one key space, a later put under an equal key
     * replaces the earlier value of any kind.
     */
    private val adapterMap = LinkedHashMap<String, Any>()
    /**
     * AdManagerAdView per adapter position, filled by addAdManagerItem and moved into the
     * ADMANAGER_AD_ITEM row at that position on bind.
     */
    private val adItems = HashMap<Int, Any>()
    /**
     * AdsInfoResponse per adapter position, filled by addAdsListItems and read by
     * AdsListViewHolder.bind to build that row's ad factory.
     */
    private val adListItems = HashMap<Int, Any>()
    /**
     * Last ViewPager page per pager adapter type or title. It is written in onViewRecycled and
     * read in the HORIZONTAL_SCROLLABLE_ITEM bind. Keys may be null, because they come from a
     * nullable adapter lookup.
     */
    private val positionMap = HashMap<Any?, Int>()
    /**
     * AdsManagerFactory per ADS_LIST row position. playAd, pauseAd and onRefreshed on any
     * AdsListViewHolder act on every entry here, not only on that holder's own factory.
     */
    private val imaAdsFactoryMap = HashMap<Int, AdsManagerFactory>()
    /**
     * The IMA loader and, once its ad has loaded, the ads manager of each IMA-source ADS_ITEM row,
     * keyed by adapter position. Rebinding a row replaces its entries.
     */
    private val imaAdsLoaders = HashMap<Int, AdsLoader>()
    private val imaAdsManagers = HashMap<Int, AdsManager>()
    internal val TAG = "HomepageAdapter"

    /**
     * Ready-made ad layouts per IMA_ADS row position. Each layout's tag holds the pause flag
     * written by pauseImaAds: true keeps the layout out of its row on the next bind.
     */
    private val imaMap = LinkedHashMap<Int, Any>()
    /**
     * Every discovery item received through addDiscoveryItem, in arrival order and before the
     * even/odd split. getDiscoveryItems returns this same list.
     */
    private val fullDiscoveryItems = ArrayList<SectionItem>()
    /**
     * Cap on how many items the replays section receives through addSection; the replays bind also
     * compares a size against this value to show or hide its see-all text.
     */
    private val featuredReplaysMaxVisibleItems = 4


    /**
     * Both Teads settings objects are built once in init and reused for every populateTeadsAd
     * request.
     */
    private var placementSettings: AdPlacementSettings
    private var requestSettings: AdRequestSettings

    /**
     * Only onCompleted does anything: it redraws adapter row 0 and logs the download's url, file
     * path, downloaded bytes and total size. Every other callback is empty.
     */
    private val fetchListener: FetchListener = object : FetchListener {
        override fun onAdded(download: Download) {

        }

        override fun onCancelled(download: Download) {

        }

        override fun onCompleted(download: Download) {
            // Rebinds the first row only, whichever section currently sits at index 0.
            notifyItemChanged(0)
            Log.d("onCompleted",download.url)
            Log.d("onCompleted",download.file)
            Log.d("onCompleted bytes",download.downloaded.toString())
            Log.d("onCompleted size",download.total.toString())
        }


        override fun onDeleted(download: Download) {

        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {

        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {

        }


        override fun onPaused(download: Download) {

        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {

        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

        }


        override fun onRemoved(download: Download) {

        }

        override fun onResumed(download: Download) {

        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {

        }

        override fun onWaitingNetwork(download: Download) {

        }
    }

    /**
     * Builds default placement settings and request settings that carry a fixed page slot URL;
     * both are needed before the first Teads ad row binds.
     */
    init {
        placementSettings = AdPlacementSettings.Builder()
            .build()

        requestSettings = AdRequestSettings.Builder()
            .pageSlotUrl("http://teads.com")
            .build()
    }

    /**
     * Any row leaving the window disposes the one stored video click subscription, whatever that
     * row's type. The subscription is created again on the next video-row bind.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        subscribe?.dispose()
    }


    /**
     * Appends to the MyHomepageAdapter registered under sectionKey. A null key, or a null or empty
     * list, does nothing. When the key holds no adapter, or a value of another type, the as? cast
     * yields null and only the full redraw runs. The replays section key receives at most
     * featuredReplaysMaxVisibleItems of the new items.
     */
    fun addSection(sectionKey: String?, items: List<SectionItem>?) {
        if (items != null && items.isNotEmpty() && sectionKey != null) {
            if (sectionKey == SectionUtils.SectionTypes.REPLAYS.shortName) {
                (adapterMap[sectionKey] as? MyHomepageAdapter)?.apply {
                    addItems(getFeaturedReplaysSectionItems(items))
                }
            } else {
                (adapterMap[sectionKey] as? MyHomepageAdapter)?.apply {
                    addItems(items)
                }
            }
            // A full redraw rebinds every row, so holders pick up the grown nested adapters.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a new list holding the first featuredReplaysMaxVisibleItems entries. For example,
     * six items give indices 0 to 3, and three items are copied whole. The input list is not
     * changed.
     */
    private fun getFeaturedReplaysSectionItems(items: List<SectionItem>): List<SectionItem> {
        val featuredReplaysSectionItemsModel = ArrayList<SectionItem>()
        if (items.size > featuredReplaysMaxVisibleItems) {
            for (i in 0 until featuredReplaysMaxVisibleItems) {
                featuredReplaysSectionItemsModel.add(items[i])
            }
        } else {
            featuredReplaysSectionItemsModel.addAll(items)
        }
        return featuredReplaysSectionItemsModel
    }

    /**
     * The first call for a key creates a HomeUpcomingEventsAdapter, fills it and registers it.
     * Later calls replace its list through updateList. Null data does nothing, while an empty list
     * is passed through. If the key already holds another kind of value, the hard cast throws
     * ClassCastException.
     */
    fun addUpcomingSection(sectionKey: String, upcomingEventsData: List<UpcomingEventsData>?) {
        if (upcomingEventsData != null) {
            if (!adapterMap.containsKey(sectionKey)) {
                val upcomingEventsAdapter = HomeUpcomingEventsAdapter()
                upcomingEventsAdapter.updateList(upcomingEventsData.toMutableList())
                adapterMap[sectionKey] = upcomingEventsAdapter
            } else {
                (adapterMap[sectionKey] as HomeUpcomingEventsAdapter).updateList(upcomingEventsData.toMutableList())
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the response under sectionKey. The DCB row bind reads the entry under
     * SectionTypes.DCB.shortName, so the data is shown only when sectionKey equals that name.
     */
    fun addDCBItem(sectionKey: String?, data: DCBItemResponseData?) {
        if (sectionKey != null && data != null) {
            adapterMap[sectionKey] = data
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the response under sectionKey. The WEB_BANNER bind reads the entry under
     * SectionTypes.WEB_BANNER.shortName, so the banner finds it only when the key matches that
     * name.
     */
    fun addWebBanner(sectionKey: String?, data: WebBannerItemResponseData?) {
        if (sectionKey != null && data != null) {
            adapterMap[sectionKey] = data
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the ad view for adapter row index, replacing any earlier view for that index, then
     * redraws everything so the ADMANAGER_AD_ITEM row can take it.
     */
    fun addAdManagerItem(adItem: AdManagerAdView, index: Int) {
        adItems[index] = adItem
        notifyDataSetChanged()
    }

    /**
     * sectionKey only gates the call; the data is keyed by its own position as a string. The
     * ADS_ITEM bind reads key position + 1, so an ad whose position is 3 appears in adapter row 2.
     */
    fun addADItem(sectionKey: String?, data: ADItemResponseData?) {
        if (sectionKey != null && data != null) {
            adapterMap[data.position.toString()] = data
            notifyDataSetChanged()
        }
    }

    /**
     * A null response gives size 0, so nothing is added, but the list still redraws. With five
     * items a to e, the first row's adapter receives a, c and e, and the "odd" adapter receives b
     * and d. All five are also appended to fullDiscoveryItems.
     */
    fun addDiscoveryItem(sectiontype: String?, responseData: SectionResponseData?) {
        val responseItems = responseData?.items
        val size = responseItems?.size ?: 0
        responseData?.apply {
            items?.also {
                fullDiscoveryItems.addAll(it)
            }
        }
        // even positions go to the first row adapter, odd positions to the second one
        for (index in 0 until size) {
            if (index % 2 == 0) {
                val item = responseItems?.get(index)
                item?.also {
                    (adapterMap[sectiontype] as? MyHomepageAdapter)?.addItem(item)
                }
            } else {
                val item = responseItems?.get(index)
                item?.also {
                    (adapterMap["${sectiontype}odd"] as? MyHomepageAdapter)?.addItem(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing ArrayList itself, so callers see later additions from addDiscoveryItem.
     */
    fun getDiscoveryItems(): List<SectionItem> = fullDiscoveryItems

    /**
     * Maps each view type to a layout and a holder class. Most roots get the shared clickListener;
     * the ADS_ITEM and IMA_ADS rows do not. PEOPLE reuses the channels layout and
     * ChannelsViewHolder. UPCOMING_EVENTS and LIVE_NOW share one layout and holder. A type
     * matching no branch gets the horizontal scrollable layout with MyListViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch returns from inside its apply block, so the code after the if chain runs
        // only for unmatched view types.
        if (viewType == SectionUtils.SectionLayoutType.TELEPORT.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_teleport, parent, false).apply {
                    setOnClickListener(clickListener)
                    return TeleportViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_horizontal_scrollable, parent, false).apply {
                    setOnClickListener(clickListener)
                    return MyListViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_VIDEO.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_player, parent, false).apply {
                    setOnClickListener(clickListener)
                    return MyVideoListViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_channels, parent, false).apply {
                    setOnClickListener(clickListener)
                    return ChannelsViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.VERTICAL_NON_SCROLLABLE_ITEM.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_replays, parent, false).apply {
                    setOnClickListener(clickListener)

                    // The two-column grid is installed once when the holder is created; binding
                    // only swaps the replays adapter.
                    val gridLayoutManager = GridLayoutManager(this@HomepageAdapter.context, 2)
                    findViewById<RecyclerView>(R.id.replays_recycler).apply { layoutManager = gridLayoutManager }
                    setOnClickListener(clickListener)
                    return MyFeaturedReplaysViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.SUBSCRIBE_ITEM.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_subscribe, parent, false).apply {
                    setOnClickListener(clickListener)
                    return SubscribtionViewHolder(this)
                }

        } else if (viewType == SectionUtils.SectionLayoutType.ADS_ITEM.value) {
            // The ads row root gets no click listener, unlike most section rows.
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_ads, parent, false).apply {
                    return AdsViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.IMA_ADS.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_ima_ads, parent, false).apply {
                    return ImaHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.PEOPLE.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_channels, parent, false).apply {
                    setOnClickListener(clickListener)
                    return ChannelsViewHolder(this)
                }

        } else if (viewType == SectionUtils.SectionLayoutType.SUBMIT_HAPPENING.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_submit_happening, parent, false).apply {
                    setOnClickListener(clickListener)
                    return SubmitViewHolder(this)
                }

        } else if (viewType == SectionUtils.SectionLayoutType.DCB_ITEM.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_homepage_dcb, parent, false).apply {
                    setOnClickListener(clickListener)
                    return DCBViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_SNAPS.value) {
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_discovery, parent, false).apply {
                setOnClickListener(clickListener)
                return DiscoveryHolder(this)
            }
        } else if (viewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_INTERESTS.value) {
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_interests, parent, false).apply {
                setOnClickListener(clickListener)
                return InterestsViewHolder(this)
            }
        } else if (viewType == SectionUtils.SectionLayoutType.ADMANAGER_AD_ITEM.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_custom_ads_layout, parent, false).apply {
                    setOnClickListener(clickListener)
                    return AdManagerViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.WEB_BANNER.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_web_banner, parent, false).apply {
                    setOnClickListener(clickListener)
                    return WebBannerViewHolder(this)
                }

        } else if (viewType == SectionUtils.SectionLayoutType.ADS_LIST.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_ads_list, parent, false).apply {
                    setOnClickListener(clickListener)
                    return AdsListViewHolder(this)
                }
        } else if (viewType == SectionUtils.SectionLayoutType.UPCOMING_EVENTS.value || viewType == SectionUtils.SectionLayoutType.LIVE_NOW.value) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_upcoming_events, parent, false).apply {
                    setOnClickListener(clickListener)
                    val rv = findViewById<RecyclerView>(R.id.upcoming_recycler_view)
                    // Snapping to one card per fling is attached once per created holder.
                    // Attaching a second snap helper to the same RecyclerView throws
                    // IllegalStateException, because its fling listener is already set.
                    PagerSnapHelper().attachToRecyclerView(rv)
                    // The decoration is added once per holder, at creation; decorations added on
                    // each bind would stack their offsets.
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {

                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // The position is relative to the nested upcoming adapter. A view
                            // being removed can report NO_POSITION (-1), which matches neither
                            // edge check and so gets zero offsets.
                            val position: Int = parent.getChildViewHolder(view).bindingAdapterPosition
                            val itemCount: Int = state.itemCount
                            // The language preference is read for every offset pass, with "en"
                            // used when no value is stored.
                            val localeLang = PreferenceManager.getDefaultSharedPreferences(this@HomepageAdapter.context)
                                .getString("selected_language", "en")
                            // leading padding on the first card and trailing padding on the last one, mirrored for non-English
                            if (position == 0) {
                                // With five cards and English selected, card 0 gets 30dp on its
                                // left and card 4 gets 30dp on its right, with the middle cards
                                // getting none. A single card matches the first branch only, so it
                                // gets leading padding alone.
                                if (localeLang == "en") {
                                    outRect.set(ViewUtils.dpToPx(30), 0, 0, 0)
                                } else {
                                    outRect.set(0, 0, ViewUtils.dpToPx(30), 0)
                                }
                            } else if (itemCount > 0 && position == itemCount - 1) {
                                if (localeLang == "en") {
                                    outRect.set(0, 0, ViewUtils.dpToPx(30), 0)
                                } else {
                                    outRect.set(ViewUtils.dpToPx(30), 0, 0, 0)
                                }
                            } else {
                                outRect.set(0, 0, 0, 0)
                            }
                        }
                    })
                    return UpcomingEventsViewHolder(this)
                }
        }
        // Fallback for view types no branch above recognises.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_homepage_horizontal_scrollable, parent, false)
        view.setOnClickListener(clickListener)
        return MyListViewHolder(view)
    }

    /**
     * Dispatches on the holder's view type and reads items[position] for section rows. Ad rows
     * instead look up their content by the same position in adItems, imaMap, adListItems or
     * adapterMap.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        // Logs every bind with the view type and section title at warning level.
        Log.w("dev_home_test", "Type = ${holder.itemViewType}  , item key = ${item.title}")

        if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM.value) {
            (holder as MyListViewHolder).apply {
                // The title view carries the section's url, type, title and id as view tags under
                // the R.id keys, where the shared clickListener can read them.
                titleTextView.text = item.title
                titleTextView.setTag(R.id.title_url, item.url)
                titleTextView.setTag(R.id.title_type, item.type)
                titleTextView.setTag(R.id.title_txt, item.title)
                titleTextView.setTag(R.id.section_id, item.sectionId.toString())

                // The icon loads only when the URL is non-blank; otherwise the ImageView keeps
                // whatever a previous bind put there.
                if (!item.iconUrl.isNullOrBlank())
                    if (item.iconUrl != null) {
                        Glide.with(context).load(item.iconUrl).into(img)
                    }

                // CATEGORY sections, matched ignoring case, look up their pager adapter by title
                // and the rest by type, so category rows sharing one type can each have their own
                // adapter.
                if (item.type.equals(SectionUtils.SectionTypes.CATEGORY.shortName, true)) {
                    // A missing key gives a null adapter, but a value of another type makes the
                    // cast throw.
                    pager.adapter = adapterMap[item.title] as MyPagerAdapter?
                } else {
                    pager.adapter = adapterMap[item.type] as MyPagerAdapter?
                }
                // The false argument keeps the normal drawing order of pages while
                // MyTransformation animates them.
                pager.setPageTransformer(false, MyTransformation())
                //do not destroy page while swipe left and right
                pager.offscreenPageLimit = 1
                // The saved page is looked up by the pager adapter's type first and by its title
                // when nothing is stored under the type. For example, if positionMap holds 3 for
                // the type, the pager opens on page 3.
                val currentItem = when {
                    positionMap[(pager.adapter as MyPagerAdapter?)?.type] != null -> positionMap[(pager.adapter as MyPagerAdapter?)?.type]
                    else -> positionMap[(pager.adapter as MyPagerAdapter?)?.title]
                }
                // A saved page of 0 or no saved page is not applied, so the pager keeps the page
                // it already shows.
                if (currentItem != null && currentItem > 0) {
                    pager.currentItem = currentItem
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_VIDEO.value) {
            (holder as MyVideoListViewHolder).apply {
                recyclerView.layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // A missing or differently typed adapter for the video section throws here.
                recyclerView.adapter = adapterMap[item.type] as VideoListAdapter
                // Progress restarts at 1 on each bind; its max is set only once the list scrolls.
                progressBar.progress = 1
                // Each click event from the video adapter sets progress to the first visible card
                // index plus one. The new subscription replaces the one held in subscribe.
                subscribe = (recyclerView.adapter as VideoListAdapter?)?.clickEvent?.subscribe {
                    val videoLayoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
                    holder.progressBar.progress = videoLayoutManager.findFirstVisibleItemPosition() + 1
                }
                // Progress counts cards up to the last fully visible one. With 10 videos and card
                // index 2 the last fully visible, max becomes 10 and progress 3. When no card is
                // fully visible, the index is -1 and progress becomes 0.
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val videoLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        holder.progressBar.max = recyclerView.adapter?.itemCount ?: 0
                        holder.progressBar.progress = videoLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                    }
                })
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS.value) {
            (holder as ChannelsViewHolder).apply {
                titleTextView.text = item.title
                titleTextView.setTag(R.id.title_url, item.url)
                titleTextView.setTag(R.id.title_type, item.type)
                titleTextView.setTag(R.id.title_txt, item.title)
                titleTextView.setTag(R.id.section_id, item.sectionId.toString())


                if (!item.iconUrl.isNullOrBlank())
                    if (item.iconUrl != null) {
                        Glide.with(context).load(item.iconUrl).into(img)
                    }

                // The title key is tried before the type key. When neither exists, the recycled
                // RecyclerView keeps its previous adapter. A value of the wrong type throws
                // ClassCastException, which is caught here and only logged.
                try {
                    when {
                        adapterMap.containsKey(item.title) -> {
                            recyclerView.adapter = adapterMap[item.title] as ChannelsAdapter
                        }
                        adapterMap.containsKey(item.type) -> {
                            recyclerView.adapter = adapterMap[item.type] as ChannelsAdapter
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "Section not found ")
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.VERTICAL_NON_SCROLLABLE_ITEM.value) {
            (holder as MyFeaturedReplaysViewHolder).apply {

                titleTextView.text = item.title
                titleTextView.setTag(R.id.title_type, item.type)
                titleTextView.setTag(R.id.title_url, item.url)
                titleTextView.setTag(R.id.title_txt, item.title)
                titleTextView.setTag(R.id.section_id, item.sectionId.toString())

                if (!item.iconUrl.isNullOrBlank())
                    if (item.iconUrl != null) {
                        Glide.with(context).load(item.iconUrl).into(img)
                    }

                seeAllText.visibility = when {
                    items.size <= featuredReplaysMaxVisibleItems -> View.GONE
                    else -> View.VISIBLE
                }

                // The replays adapter is a hard cast, so a missing or differently typed entry
                // throws.
                recyclerView.adapter = adapterMap[item.type] as ReplaysAdapter
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.SUBSCRIBE_ITEM.value) {
            (holder as SubscribtionViewHolder).apply {
                // The title view is optional in the subscribe layout, so both blocks are skipped
                // when it is absent.
                titleTextView?.apply {
                    text = item.title
                }

                titleTextView?.apply {
                    // The subscribe row stores an empty url tag, unlike the other sections.
                    setTag(R.id.title_url, "")
                    setTag(R.id.title_txt, item.title)
                    setTag(R.id.title_type, item.type)
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.ADMANAGER_AD_ITEM.value) {
            // Rows without a stored ad view are left untouched and keep whatever content the
            // holder had.
            if (adItems.containsKey(position)) {
                (holder as AdManagerViewHolder).apply {
                    val adItem = adItems[position] as AdManagerAdView
                    (itemView as ViewGroup).apply {
                        // The holder's root is emptied first. The ad view is then detached from
                        // any earlier parent, such as a holder it was bound into before, because
                        // addView throws IllegalStateException for a child that already has a
                        // parent.
                        if (childCount > 0) {
                            removeAllViews()
                        }
                        if (adItem.parent != null) {
                            (adItem.parent as ViewGroup).removeView(adItem)
                        }
                        addView(adItem)
                    }
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.IMA_ADS.value) {
            if (imaMap.containsKey(position)) {
                if (imaMap.containsKey(position)) {
                    (holder as ImaHolder).apply {
                        // The stored value is cast to RelativeLayout; addImaAdsItem only accepts
                        // that type.
                        val adItem = imaMap[position] as RelativeLayout
                        (itemView as ViewGroup).apply {
                            // The icon's tag drives a toggle. "muted" unmutes and switches the tag
                            // to "unmuted", while any other tag, including none, mutes. Both paths
                            // change the device's music stream through mute and unmute, not only
                            // the ad's audio.
                            muteIco.setOnClickListener {
                                if (muteIco.tag == "muted") {
                                    unmute()
                                    muteIco.setTag("unmuted")
                                    muteIco.setImageResource(R.drawable.ic_unmute_icon)

                                } else {
                                    mute()
                                    muteIco.setTag("muted")
                                    muteIco.setImageResource(R.drawable.ic_mute_icon)

                                }
                            }
                            // Removes the layout's placeholder adHolder when the root has
                            // children, then frees the ad layout from any previous parent before
                            // it may be added.
                            if (childCount > 0) {
                                removeView(adHolder)
                            }
                            if (adItem.parent != null) {
                                (adItem.parent as ViewGroup).removeView(adItem)
                            }
                            // a layout tagged true is paused and stays detached
                            if (adItem.tag == true) {
                                if (childCount > 0) {
                                    removeView(adHolder)
                                }
                                if (adItem.parent != null) {
                                    (adItem.parent as ViewGroup).removeView(adItem)
                                }
                            } else {
                                // Reached when the tag is false or unset. pauseImaAds writes true
                                // to keep the layout out and false to bring it back on the next
                                // redraw.
                                addView(adItem)
                            }
                        }
                    }
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.WEB_BANNER.value) {
            // The banner loads an empty URL when no web banner data is stored.
            var url = ""
            // The data is always read under the WEB_BANNER short name, whatever the section's own
            // key is.
            val info = adapterMap.get(
                SectionUtils.SectionTypes.WEB_BANNER.shortName
            )
            if (info != null) {
                url = (info as WebBannerItemResponseData?)?.url ?: ""
            }

            (holder as WebBannerViewHolder).apply {
                // The page is loaded again on every bind of this row.
                webBanner?.apply {
                    loadUrl(url)
                }

                webBanner.settings.javaScriptEnabled = true
                webBanner.setBackgroundColor(Color.TRANSPARENT)

                // Asking the parent not to intercept lets the web content receive scroll gestures
                // inside the list. Returning false leaves the touch for the WebView to handle.
                webBanner.setOnTouchListener { _, _ ->
                    holder.itemView.parent?.requestDisallowInterceptTouchEvent(true)
                    false
                }
                // Taps on the overlay act only when the banner's current URL contains voiceRoomId.
                // The query value is passed to the callback; for example, a query of
                // voiceRoomId=42 passes "42". If the text appears but not as a query parameter, an
                // empty string is passed.
                clickableLayout?.setOnClickListener {
                    (holder as WebBannerViewHolder).apply {
                        if (webBanner?.url != null && webBanner?.url!!.contains("voiceRoomId")) {
                            val id = Uri.parse(webBanner?.url).getQueryParameter("voiceRoomId") ?: ""
                            callback.onWebBannerClicked(id)
                        }
                    }
                }
            }


        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.ADS_ITEM.value) {
            // The lookup key is one more than the adapter position. For example, row 4 reads the
            // entry stored under "5", which addADItem wrote for an ad with position 5.
            val ad = adapterMap.get((position + 1).toString()) as ADItemResponseData?
            ad?.apply {
                // Source 3 shows a Google Mobile Ads native ad. Source 2 shows a Teads in-read ad
                // in advertFrame. Source 1 plays an IMA ad whose unit id is used as the ad tag
                // URL. A null adInfo or any other value is only logged.
                if (ad.adInfo?.source == 3) {
                    (holder as AdsViewHolder).apply {
                        teadsFrame.visibility = View.GONE
                        adView.visibility = View.VISIBLE

                        // A new loader and a new request are made on every bind, so scrolling a
                        // row back into view requests another native ad.
                        val adLoader = AdLoader.Builder(context, ad.config.adId)
                            .forNativeAd { unifiedNativeAd ->
                                val holder = holder as AdsViewHolder
                                populateUnifiedNativeAdView(unifiedNativeAd, holder.adView)
                            }

                        // The native ad's video starts muted.
                        val videoOptions = VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()

                        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                        adLoader.withNativeAdOptions(adOptions)
                        // A load failure is only logged; adView stays visible with whatever it
                        // showed before.
                        adLoader.withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Log.d("homepage adapter", "native ad failed to load: ${adError.message}")
                            }
                        }).build().loadAd(AdRequest.Builder().build())
                    }
                } else if (ad.adInfo?.source == 2) {
                    (holder as AdsViewHolder).apply {
                        teadsFrame.visibility = View.VISIBLE
                        adView.visibility = View.GONE
                        // populateTeadsAd returns early on a null unit id, leaving the frame's
                        // visibility as it was before this bind.
                        populateTeadsAd(
                            holder.advertFrame, adInfo?.unitId
                        )
                    }
                } else if (ad.adInfo?.source == 1) {
                    (holder as AdsViewHolder).apply {
                        teadsFrame.visibility = View.VISIBLE
                        advertFrame.visibility = View.VISIBLE
                        // A null unit id is passed as an empty ad tag URL; the position keys the
                        // loader and manager that initIMA replaces on the next bind.
                        initIMA(
                            holder.advertFrame,
                            adInfo?.unitId ?: "",
                            position
                        )

                    }
                } else
                    Log.d("homepage adapter", "unknown ad source")
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.TELEPORT.value) {
            (holder as TeleportViewHolder).apply {
                // The button opens a fixed form URL in another app. If no activity resolves the
                // intent, the tap does nothing.
                submit.apply {
                    setOnClickListener {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://forms.example/join-teleport"
                            )
                        )
                        if (this@HomepageAdapter.context.packageManager != null) {
                            if (intent.resolveActivity(this@HomepageAdapter.context.packageManager) != null) {
                                this@HomepageAdapter.context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.SUBMIT_HAPPENING.value) {
            (holder as SubmitViewHolder).apply {
                // The whole main layout opens SubmitHappeningActivity; the listener is set only
                // when the layout has that view.
                submitView?.apply {
                    setOnClickListener {
                        this@HomepageAdapter.context.startActivity(
                            Intent(this@HomepageAdapter.context, SubmitHappeningActivity::class.java)
                        )
                    }
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.ADS_LIST.value) {
            (holder as AdsListViewHolder).apply {
                // All ad-list work, including factory replacement, happens in the holder's bind.
                bind(position)
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.DCB_ITEM.value) {
            // The DCB data is read under the DCB short name. When nothing is stored there, info is
            // null, and the images and texts are set from null values.
            val info = adapterMap.get(SectionUtils.SectionTypes.DCB.shortName) as DCBItemResponseData?
            GlideApp
                .with(context)
                .load(info?.background)
                .into((holder as DCBViewHolder).backgrounImage)
            // Clips the background image to the view's outline, so a shaped background also bounds
            // the picture.
            holder.backgrounImage.clipToOutline = true

            GlideApp
                .with(context)
                .load(info?.icon)
                .into(holder.logo)

            holder.desc.apply {
                text = info?.title
            }

            holder.title.apply {
                text = info?.text
            }

            holder.itemView.apply {
                // The whole row carries the DCB data's url, not the section url, as its title_url
                // tag.
                setTag(R.id.title_url, info?.url)
            }

            // The title view keeps the section's title and type tags while the row's url comes
            // from the DCB data.
            holder.titleTextView.apply {
                setTag(R.id.title_txt, item.title)
                setTag(R.id.title_type, item.type)
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_SNAPS.value) {
            (holder as DiscoveryHolder).apply {
                titleTextView.text = item.title
                titleTextView.setTag(R.id.title_url, item.url)
                titleTextView.setTag(R.id.title_type, item.type)
                titleTextView.setTag(R.id.title_txt, item.title)
                titleTextView.setTag(R.id.section_id, item.sectionId.toString())

                if (!item.iconUrl.isNullOrBlank())
                    if (item.iconUrl != null) {
                        Glide.with(context).load(item.iconUrl).into(img)
                    }

                // The first row uses the adapter under the section type and the second uses
                // "<type>odd", the same keys addDiscoveryItem fills. The second RecyclerView is
                // optional in the layout.
                recyclerView.adapter = adapterMap[item.type] as DiscoveryAdapter?
                recyclerView1?.apply {
                    adapter = adapterMap["${item.type}odd"] as DiscoveryAdapter?
                }
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_INTERESTS.value) {
            (holder as InterestsViewHolder).apply {
                titleTextView.text = item.title
                if (!item.iconUrl.isNullOrBlank()) {
                    if (item.iconUrl != null) {
                        Glide.with(context).load(item.iconUrl).into(img)
                    }
                }
                // The nullable cast leaves the interests list empty when no adapter exists under
                // the type.
                recyclerView.adapter = adapterMap[item.type] as InterestAdapter?
            }
        } else if (holder.itemViewType == SectionUtils.SectionLayoutType.UPCOMING_EVENTS.value || holder.itemViewType == SectionUtils.SectionLayoutType.LIVE_NOW.value) {
            // A holder of another class is left unbound.
            val upcomingEventsViewHolder: UpcomingEventsViewHolder = holder as? UpcomingEventsViewHolder ?: return
            upcomingEventsViewHolder.bind(item, position)
        }
    }

    /**
     * Fills advertiser, headline and body by view id, loads the icon as a circle through the
     * application context, then registers the media view. setNativeAd comes last, after the asset
     * views and media view are in place. A null itemView skips every step.
     */
    private fun populateUnifiedNativeAdView(
        unifiedNativeAd: NativeAd,
        itemView: com.google.android.gms.ads.nativead.NativeAdView?,
    ) {
        // Set other ad assets.
        (itemView?.findViewById(R.id.tvAdAdvertiser) as TextView?)?.text = unifiedNativeAd.advertiser
        (itemView?.findViewById(R.id.tvAdHeadline) as TextView?)?.text = unifiedNativeAd.headline
        (itemView?.findViewById(R.id.tvAdBody) as TextView?)?.text = unifiedNativeAd.body

        // If the ad has an icon but the layout has no ivAdIcon view, the !! below throws.
        val iconView = itemView?.findViewById(R.id.ivAdIcon) as ImageView?

        unifiedNativeAd.icon?.let { uri ->
            GlideApp
                .with(context.applicationContext)
                .load(uri.uri)
                .circleCrop()
                .into(iconView!!)
        }

        itemView?.setMediaView(itemView.findViewById(R.id.mvAdAsset) as MediaView?)

        itemView?.setNativeAd(unifiedNativeAd)

    }

    /**
     * A null id returns before the frame is shown. A non-numeric id becomes placement id 0; for
     * example, "1234" gives 1234 and "abc" gives 0. A received ad replaces the frame's children,
     * closing clears them, a failure to receive hides the frame, and errors are only logged.
     */
    private fun populateTeadsAd(advertFrame: FrameLayout?, adId: String?) {
        if (adId == null) return
        advertFrame?.visibility = View.VISIBLE
        placementSettings.debugModeEnabled
        TeadsSDK.createInReadPlacement(
            context, adId.toIntOrNull() ?: 0,
            placementSettings
        ).requestAd(
            requestSettings, object : InReadAdListener {
                override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
                    // Removing old children first keeps exactly one in-read view in the frame.
                    advertFrame?.removeAllViews()
                    advertFrame?.addView(ad)
                }

                override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                    advertFrame?.removeAllViews()
                }

                override fun onAdError(code: Int, description: String) {
                    Log.d(TAG, "teads ad error: $description")
                }

                override fun onAdImpression() {
                }

                override fun onAdExpandedToFullscreen() {
                }

                override fun onAdCollapsedFromFullscreen() {
                }

                override fun onAdRatioUpdate(adRatio: AdRatio) {
                }

                // The frame hides only on a failure to receive; onAdError leaves it visible.
                override fun onFailToReceiveAd(failReason: String) {
                    advertFrame?.visibility = View.GONE
                }
            }
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // remember the pager page so it is restored when the section is bound again
        if (holder.itemViewType == SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM.value) {
            val listHolder = holder as MyListViewHolder
            // Non-category pagers are saved under their adapter type and category pagers under
            // their title, the two keys the bind tries when restoring.
            val condition = (listHolder.pager.adapter as MyPagerAdapter?)?.type != SectionUtils.SectionTypes.CATEGORY.value
            if (condition) {
                positionMap[(listHolder.pager.adapter as MyPagerAdapter?)?.type] = listHolder.pager.currentItem
            } else {
                positionMap[(listHolder.pager.adapter as MyPagerAdapter?)?.title] = listHolder.pager.currentItem
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears the rows first, then registers a nested adapter per section through AdapterMapper
     * before re-adding the rows, so every bind finds its adapter. Null newItems leaves the list
     * empty. adapterMap is not cleared here.
     */
    fun setData(
        newItems: List<HomepageSection>?,
        mOrionContext: OrionContext?,
        homepageFragment: HomepageFragment
    ) {
        items.clear()
        if (newItems != null) {
            for (item in newItems) {
                // The fragment is passed three times, filling three listener parameters of
                // AdapterMapper.addAdapter.
                AdapterMapper.addAdapter(
                    item.title, item.type, adapterMap, context, mOrionContext, clickListener,
                    item.sectionId.toString(), homepageFragment, homepageFragment, homepageFragment
                )
            }
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * The view type comes from SectionUtils mapping the section's type string, so sections sharing
     * a type share a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return SectionUtils.getViewType(items[position].type)
    }

    /**
     * Looks up the nested upcoming adapter by the type of the row at position and updates the
     * event at the index the event itself carries. A missing or differently typed adapter throws.
     */
    fun onFetchItemLoaded(info: UpcomingEventsData, position: Int) {
        (adapterMap[items[position].type] as HomeUpcomingEventsAdapter).updateEventInfo(
            info,
            info.event.position
        )
    }

    /**
     * Removes the first SUBSCRIBE row, then the first DCB row, each with notifyItemRemoved so the
     * list animates. For example, [A, SUBSCRIBE, B, DCB] loses index 1 and then index 2, where DCB
     * sits after the shift. Breaking right after a removal stops the loop before it reads shifted
     * indices. The lock is on this adapter.
     */
    @Synchronized
    fun removeSubscriptionItem() {
        try {
            for (i in 0 until items.size) {
                if (items[i].type == SectionUtils.SectionTypes.SUBSCRIBE.shortName) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        try {
            for (i in 0 until items.size) {
                if (items[i].type == SectionUtils.SectionTypes.DCB.shortName) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Whatever argument is passed, stable ids are turned on.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * Ids equal positions, so an id belongs to a row index, not to a particular section.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Finds the item with the same id, ignoring case, in the upcoming pager's list and replaces
     * it. It stores that index in positionMap under SectionTypes.UPCOMING.value and rebinds the
     * upcoming row. For example, a match at index 2 writes list[2] and 2. Nothing happens for a
     * null item, a missing pager adapter or list, or no upcoming row.
     */
    fun updateSectionItem(item: SectionItem?) {
        if (item == null) return
        val sectionItem = adapterMap[SectionUtils.SectionTypes.UPCOMING.shortName] as MyPagerAdapter?
        val items = sectionItem?.list
        // -1 means no row has the upcoming type, which stops the update.
        val position = getPositionOfSection(SectionUtils.SectionTypes.UPCOMING.shortName)
        if (sectionItem != null && position != -1 && items != null) {
            for (index in 0 until items.size) {
                if (items[index].id.equals(item.id, true)) {
                    items[index] = item
                    positionMap[SectionUtils.SectionTypes.UPCOMING.value] = index
                    sectionItem.list = items
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * Returns the index of the first row whose type matches, ignoring case, or -1 when none does.
     */
    private fun getPositionOfSection(sectionType: String): Int {
        for (i in 0 until items.size) {
            if (items[i].type.equals(sectionType, true)) {
                return i
            }
        }
        return -1
    }

    /**
     * Every section is checked, not only the first match. For each one, the pager adapter under
     * the type is used, or the one under the title when the type holds none. Items with this id
     * and state 1 are set to state 0 and that adapter redraws; other states are left alone. A
     * pager adapter with a null list makes the !! throw.
     */
    fun setVideoSeen(id: String) {
        for (i in 0 until items.size) {
            if (adapterMap[items[i].type] is MyPagerAdapter) {
                val sectionItem = adapterMap[items[i].type] as MyPagerAdapter?
                sectionItem?.list!!.let { list ->
                    for (cIndex in 0 until list.size) {
                        if (list[cIndex].id == id) {
                            val itemState = list[cIndex].state
                            if (itemState != null && itemState == 1) {
                                list[cIndex].state = 0
                                (adapterMap[items[i].type] as MyPagerAdapter?)?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            } else if (adapterMap[items[i].title] is MyPagerAdapter) {
                val sectionItem = adapterMap[items[i].title] as MyPagerAdapter?
                sectionItem?.list!!.let { list ->
                    for (cIndex in 0 until list.size) {
                        if (list[cIndex].id == id) {
                            val itemState = list[cIndex].state
                            if (itemState != null && itemState == 1) {
                                list[cIndex].state = 0
                                (adapterMap[items[i].title] as MyPagerAdapter?)?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new loader and display container are created on every bind; the loader and ads manager
     * of the row's earlier bind are released first. Playback is declared muted.
     */
    private fun initIMA(advertFrame: FrameLayout?, adTagUrl: String?, position: Int) {
        // The previous bind's manager is destroyed and its loader released before new ones are
        // made for this position.
        imaAdsManagers.remove(position)?.destroy()
        imaAdsLoaders.remove(position)?.release()
        // The display container uses advertFrame as its ad container; a null frame sets a null
        // container.
        val imaSdkFactory: ImaSdkFactory? = ImaSdkFactory.getInstance()
        val adDisplayContainer: AdDisplayContainer? = imaSdkFactory?.createAdDisplayContainer()
        adDisplayContainer?.setAdContainer(advertFrame as ViewGroup?)

        // Create an AdsRequest object to request an ad.
        val request: AdsRequest? = imaSdkFactory?.createAdsRequest()

        // Create an AdsLoader.
        val imaSdkSettings: ImaSdkSettings? = imaSdkFactory?.createImaSdkSettings()
        // The loader is created with the container, so ads it loads render into advertFrame.
        val adsLoader: AdsLoader? = imaSdkFactory?.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
        adsLoader?.let { imaAdsLoaders[position] = it }

        // Add listeners for when ads are loaded and for errors.
        adsLoader?.addAdsLoadedListener { adsManagerLoadedEvent ->
            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            val adsManager = adsManagerLoadedEvent.adsManager
            // The manager is kept by position so the next bind of this row can destroy it.
            adsManager?.let { imaAdsManagers[position] = it }

            // Attach event and error event listeners.
            adsManager?.addAdErrorListener { event -> Log.i("homepage adapter ", "Event: " + event?.error) }
            // LOADED starts playback. STARTED and PAUSED report a started or stopped status to the
            // presenter, tagged with the IMA source value. Every event is logged.
            adsManager?.addAdEventListener { event ->
                Log.i("homepage adapter ", "Event: " + event?.type)
                when (event?.type) {
                    AdEventType.LOADED -> {
                        // AdEventType.LOADED will be fired when ads are ready to be played. AdsManager.start()
                        // should be called after AdEventType.LOADED to begin playback of the ad.
                        adsManager.start()
                    }
                    AdEventType.STARTED -> {
                        presenter.postAdsStatus(AdStatusEnum.STARTED.status, AdSourceEnum.IMA.value.toString())
                    }
                    AdEventType.PAUSED -> {
                        presenter.postAdsStatus(AdStatusEnum.STOPPED.status, AdSourceEnum.IMA.value.toString())
                    }
                    else -> {}
                }
            }
            // init runs after both listeners are added, so the LOADED event reaches the listener
            // that calls start.
            adsManager?.init()
        }

        // Request the ad. The loaded listener above receives the AdsManager.
        request?.setAdTagUrl(adTagUrl)
        // Declares to the ad server that playback will be muted.
        request?.setAdWillPlayMuted(true)
        adsLoader?.requestAds(request)
    }

    /**
     * Searches the "snap_stories" adapter first and the "snap_storiesodd" adapter only when no
     * item matched there. The first item with the id gets state 0 and its adapter redraws. No
     * match in either leaves both untouched.
     */
    fun updateSnapLocalState(id: String) {
        var updated = false
        (adapterMap["snap_stories"] as DiscoveryAdapter?)?.getItems()?.firstOrNull {
            it.id == id
        }?.apply {
            state = 0
            updated = true
            (adapterMap["snap_stories"] as DiscoveryAdapter?)?.notifyDataSetChanged()
        }
        if (!updated) {
            (adapterMap["${"snap_stories"}odd"] as DiscoveryAdapter?)?.getItems()?.firstOrNull {
                it.id == id
            }?.apply {
                state = 0
                updated = true
                (adapterMap["${"snap_stories"}odd"] as DiscoveryAdapter?)?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registers with the process-wide default Fetch instance, so completed downloads redraw row 0
     * until removeFetchListener runs.
     */
    fun addFetchListener() {
        if (!isListenerAdded) {
            Fetch.Impl.getDefaultInstance().addListener(fetchListener)
            isListenerAdded = true
        }
    }

    /**
     * Unregisters from the default instance; isListenerAdded stays true afterwards.
     */
    fun removeFetchListener() {
        Fetch.Impl.getDefaultInstance().removeListener(fetchListener)
    }

    /**
     * Replaces any layout already stored for index, then redraws everything so the IMA_ADS row at
     * that index attaches it.
     */
    fun addImaAdsItem(adItem: RelativeLayout, index: Int) {
        imaMap[index] = adItem
        notifyDataSetChanged()
    }

    fun getImaAdSize(): Int {
        imaMap.size
        return 0
    }

    /**
     * Does nothing for positions without a layout. Otherwise the pause flag is written to the
     * layout's tag and the whole list redraws, so the IMA_ADS bind detaches the layout when the
     * flag is true and re-adds it when false.
     */
    fun pauseImaAds(pause: Boolean, position: Int, notify: Boolean) {
        if (imaMap.containsKey(position)) {
            val layout = imaMap[position] as RelativeLayout
            layout.tag = pause
            imaMap[position] = layout
            notifyDataSetChanged()
        }
    }

    /**
     * Acts on the device's music stream. API 23 and lower use setStreamMute; later versions use
     * ADJUST_UNMUTE with no flags, so no volume UI appears.
     */
    fun unmute() {
        val amanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            amanager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        } else {
            amanager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        }
    }

    /**
     * The mirror of unmute. It mutes the music stream with setStreamMute on API 23 and lower, and
     * with ADJUST_MUTE and no flags on later versions.
     */
    fun mute() {
        val amanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            amanager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
        } else {
            amanager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        }
    }

    /**
     * A null response is ignored; otherwise it replaces any response stored for position, and the
     * redraw lets the ADS_LIST row build its factory.
     */
    fun addAdsListItems(item: AdsInfoResponse?, position: Int) {
        if (item != null) {
            adListItems[position] = item
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike addUpcomingSection, this only updates an already registered HomeUpcomingEventsAdapter
     * and never creates one. A null or empty list, or a null type, does nothing.
     */
    fun addLiveNowSection(sectionType: String?, item: List<UpcomingEventsData>?) {
        if (item != null && item.isNotEmpty() && sectionType != null) {
            (adapterMap[sectionType] as? HomeUpcomingEventsAdapter)?.apply {
                updateList(item)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Binds an upcoming-events or live-now row and pages through its events. The row's scroll
     * listener calls loadMoreUpComingEvents, and the owner answers through onDataLoaded. isLoading
     * and canLoadMoreItems gate requests so that only one page is in flight.
     */
    inner class UpcomingEventsViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        HomePagerViewHolderListener {
        private val titleTextView: TextView = view.findViewById(R.id.upcoming_title_txt)
        private val seeAll: TextView = view.findViewById(R.id.upcoming_all_txt)
        val imgAnimation: LottieAnimationView = view.findViewById(R.id.upcoming_img_animation)
        val imgIcon: ImageView = view.findViewById(R.id.upcoming_img_res)
        val recyclerView: RecyclerView = view.findViewById(R.id.upcoming_recycler_view)
        /**
         * True from a load-more request until onDataLoaded arrives; blocks further requests
         * meanwhile.
         */
        var isLoading = false
        var mAdapter: HomeUpcomingEventsAdapter? = null
        /**
         * Cleared when a page returns fewer or more than five items, which stops further load-more
         * requests.
         */
        var canLoadMoreItems: Boolean = true
        /**
         * The listener added on the latest bind, kept so the next bind can remove it first.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null

        /**
         * Lets a caller reopen paging after a refresh, since nothing else resets canLoadMoreItems
         * to true.
         */
        fun resetValues() {
            canLoadMoreItems = true
            isLoading = false

        }

        /**
         * The upcoming type shows the static icon and see-all link, while live now shows the
         * playing animation and hides see-all. Any other type leaves these views as the previous
         * bind set them. A new layout manager, the shared nested adapter and a fresh scroll
         * listener are installed on every bind.
         */
        fun bind(item: HomepageSection, position: Int) {
            if (item.type == SectionUtils.SectionTypes.UPCOMING_EVENTS.shortName) {
                imgAnimation.visibility = View.INVISIBLE
                imgIcon.visibility = View.VISIBLE
                seeAll.visibility = View.VISIBLE
                Glide.with(context).load(item.iconUrl).into(imgIcon)
            } else if (item.type == SectionUtils.SectionTypes.LIVE_NOW.shortName) {
                imgAnimation.visibility = View.VISIBLE
                imgIcon.visibility = View.INVISIBLE
                seeAll.visibility = View.GONE
                imgAnimation.playAnimation()
            }
            titleTextView.text = item.title

            // See-all opens UpcomingEventsActivity with the home upcoming section type and this
            // section's id as extras.
            seeAll.setOnClickListener {
                context.apply {
                    val intent = Intent(context, UpcomingEventsActivity::class.java)
                    intent.putExtra("app_section", HomePageAppSection.HomeUpcomingEventsSection.type)
                    intent.putExtra("app_section_id", item.sectionId)
                    startActivity(intent)
                }
            }

            // A new layout manager is created on each bind and replaces the one the RecyclerView
            // had.
            val rvLayout = ZoomCenterCardLayoutManager(recyclerView.context, 0, false)
            // The nested adapter is shared through adapterMap; a missing or differently typed
            // entry throws here.
            mAdapter = adapterMap[item.type] as HomeUpcomingEventsAdapter
            mAdapter?.apply {
                setSectionId(item.sectionId.toString())
                // Item clicks go to the callback as is. Info requests carry the event id, the
                // item's index in the nested list and this row's adapter position, so the answer
                // can reach this row again.
                setOnItemClickListener(
                    { this@HomepageAdapter.upComingEventsCallback.onUpcomingEventItemClicked() },
                    { eventId, itemPosition ->
                        this@HomepageAdapter.upComingEventsCallback.fetchUpComingEventInfo(eventId, itemPosition, position)
                    }
                )
            }
            recyclerView.apply {
                layoutManager = rvLayout
                adapter = mAdapter
                // The listener of an earlier bind holds that bind's section and position.
                scrollListener?.let { removeOnScrollListener(it) }
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // request the next page once the last card comes into view
                        if (!isLoading && canLoadMoreItems &&
                            rvLayout.findLastVisibleItemPosition() >= rvLayout.itemCount - 1
                        ) {
                            // With itemCount 5, reaching visible index 4 sends one request.
                            // Further scrolling sends none until onDataLoaded clears isLoading. A
                            // null section id is sent as 0.
                            isLoading = true
                            this@HomepageAdapter.upComingEventsCallback.loadMoreUpComingEvents(item.sectionId ?: 0, position)
                        }
                    }
                }.also { scrollListener = it })
            }
        }

        /**
         * Clears the loading flag and removes the loader item before deciding whether more pages
         * exist. The list is updated only when the first element is an UpcomingEventsData, through
         * an unchecked cast.
         */
        override fun onDataLoaded(info: List<Any>) {
            isLoading = false
            mAdapter?.removeLoader()
            // A page of exactly five keeps paging open. For example, 5 items allow another
            // request, while 3 or 0 stop it.
            canLoadMoreItems = info.size == 5
            if (info.isNotEmpty() && info[0] is UpcomingEventsData) {
                @Suppress("UNCHECKED_CAST")
                mAdapter?.updateList(info as MutableList<UpcomingEventsData>)
            }
        }

        /**
         * Updates the single event at the index the event itself carries.
         */
        override fun onFetchItemLoaded(info: UpcomingEventsData) {
            mAdapter?.updateEventInfo(info, info.event.position)
        }
    }

    /**
     * Lets the owner hand a loaded page, or one event's details, back to the row that asked for
     * them.
     */
    interface HomePagerViewHolderListener {
        fun onDataLoaded(info: List<Any>)

        fun onFetchItemLoaded(info: UpcomingEventsData)
    }

    private inner class TeleportViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val submit: Button = itemView.findViewById(R.id.now_btn)
    }

    private inner class SubmitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val submitView: View? = itemView.findViewById(R.id.main_layout)
    }

    private inner class MyListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val pager: ViewPager = itemView.findViewById(R.id.view_pager)
        val titleTextView: TextView = itemView.findViewById(R.id.title_txt)
        val img: ImageView = itemView.findViewById(R.id.img_res)
    }

    internal inner class MyVideoListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.player_recycler)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    private inner class MyFeaturedReplaysViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.title_txt)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.replays_recycler)
        val img: ImageView = itemView.findViewById(R.id.img_res)
        val seeAllText: TextView = itemView.findViewById(R.id.see_all_txt)
    }

    /**
     * Holds both ad surfaces: the native ad view for source 3, and the parent frame with
     * advertFrame for the Teads and IMA sources. The ADS_ITEM bind shows one and hides the other.
     */
    private inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adView: NativeAdView = itemView.findViewById(R.id.ad_view)
        var teadsFrame: ConstraintLayout = itemView.findViewById(R.id.parent_frame)
        var advertFrame: FrameLayout = itemView.findViewById(R.id.advert_frame)
    }

    /**
     * adHolder is the placeholder removed when the prepared IMA layout is attached; muteIco
     * toggles the device music stream.
     */
    private inner class ImaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adHolder: RelativeLayout = itemView.findViewById(R.id.videoPlayerWithAdPlayback)
        val muteIco: ImageView = itemView.findViewById(R.id.mute_icon)
    }

    /**
     * Has no child views of its own; its root is emptied and used as the container for the stored
     * AdManagerAdView.
     */
    private inner class AdManagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class SubscribtionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView? = itemView.findViewById(R.id.title_txt)
    }

    private inner class DCBViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.title_txt)
        val backgrounImage: ImageView = view.findViewById(R.id.bg_image)
        val logo: ImageView = view.findViewById(R.id.play_img)
        val desc: TextView = view.findViewById(R.id.tv_desc)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    /**
     * Receives the voiceRoomId query value from a tapped web banner, or an empty string when the
     * parameter is absent.
     */
    interface WebBannerCallback {
        fun onWebBannerClicked(id: String)
    }

    /**
     * Implemented by the owner of the upcoming-events rows. It is asked for more pages and for
     * single-event details, and it is told about item clicks.
     */
    interface UpComingEventsCallback {
        fun fetchUpComingEventInfo(eventId: Int, position: Int, adapterPosition: Int)

        fun loadMoreUpComingEvents(refId: Int, position: Int)

        fun onUpcomingEventItemClicked()
    }

    /**
     * Implemented by AdsListViewHolder, which applies each call across imaAdsFactoryMap.
     */
    interface ImaAdsCallback {
        fun onRefreshed()

        fun pauseAd(position: Int)

        fun playAd(position: Int)
    }

    /**
     * The two RecyclerViews show the even-index and odd-index halves of the discovery items; the
     * second is optional in the layout.
     */
    private inner class DiscoveryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.discovery_recycler)
        val recyclerView1: RecyclerView? = view.findViewById(R.id.discovery_recycler1)
        val titleTextView: TextView = view.findViewById(R.id.title_txt)
        val img: ImageView = view.findViewById(R.id.img_res)
    }

    /**
     * Shared by the channels and PEOPLE view types.
     */
    inner class ChannelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.channel_recycler)
        val titleTextView: TextView = itemView.findViewById(R.id.title_txt)
        val img: ImageView = itemView.findViewById(R.id.img_res)
    }

    inner class InterestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.channel_recycler)
        val titleTextView: TextView = itemView.findViewById(R.id.title_txt)
        val img: ImageView = itemView.findViewById(R.id.img_res)
    }

    inner class WebBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webBanner: LollipopFixedWebView = itemView.findViewById(R.id.webBanner)
        val clickableLayout: ConstraintLayout = itemView.findViewById(R.id.info_layout)
    }

    /**
     * Drives the ad factories of ADS_LIST rows. Its callbacks act on every factory in
     * imaAdsFactoryMap, not just the one this holder built.
     */
    inner class AdsListViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        ImaAdsCallback {
        /**
         * Stays -999 until bind finds ad info for a position.
         */
        var itemPosition = -999
        var factory: AdsManagerFactory? = null

        /**
         * With factories at 2 and 7, playAd(7) plays the one at 7 and pauses the one at 2. Each
         * pause call receives the requested position, not the factory's own key.
         */
        override fun playAd(position: Int) {
            // only the ad at the given position plays, every other one is paused
            imaAdsFactoryMap.forEach {
                if (it.key == position) {
                    it.value.playAd(position)
                } else {
                    it.value.pauseAd(position)
                }
            }
        }

        /**
         * Does nothing when no factory exists for position.
         */
        override fun pauseAd(position: Int) {
            imaAdsFactoryMap[position]?.pauseAd(position)
        }

        /**
         * Passes the refresh to every stored factory.
         */
        override fun onRefreshed() {
            imaAdsFactoryMap.forEach {
                it.value.onRefreshed()
            }
        }

        /**
         * A new factory is built on each bind. It is registered as a lifecycle observer and
         * replaces any earlier factory for this position, which is taken off the lifecycle and
         * released. Nothing happens if no ad info exists for the position.
         */
        fun bind(position: Int) {
            if (adListItems.containsKey(position)) {
                itemPosition = position
                imaAdsFactoryMap[position]?.let {
                    viewLifecycleOwner.lifecycle.removeObserver(it)
                    it.onDestroy(viewLifecycleOwner)
                }
                // The factory receives the row's ads_container frame, the ads list from the stored
                // response and the ads_parent layout, and initiateAdManager runs before it is
                // observed.
                factory = AdsManagerFactory(
                    context, view.findViewById<FrameLayout>(R.id.ads_container),
                    (adListItems[position] as AdsInfoResponse).ads, view.findViewById<ConstraintLayout>(R.id.ads_parent)
                ).apply {
                    initiateAdManager()
                }
                // Observing the view lifecycle lets the factory follow the fragment's view; it is
                // removed from the lifecycle when a later bind replaces it.
                viewLifecycleOwner.lifecycle.addObserver(factory!!)
                imaAdsFactoryMap[position] = factory!!
            }
        }
    }
}
