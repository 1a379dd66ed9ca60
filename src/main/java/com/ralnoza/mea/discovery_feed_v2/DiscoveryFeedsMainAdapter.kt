/*
 * Drives a vertical RecyclerView of discovery sections, choosing a row layout from each section's
 * type and subtype and nesting a horizontal child adapter or pager inside list-style rows. On a
 * row's first bind it caches the child adapter in adaptersMap under the section id, shows a
 * shimmer and asks for data through getItemsForSection. The host later pushes results through the
 * add...Data methods, which fill the cached adapter, set the section's isLoading and isLastPage
 * flags and hide the shimmer. Video rows fill from suggestionVideosMap, ad rows from configs
 * stored by adapter position, and child-adapter clicks are forwarded to callback.
 */
package com.ralnoza.mea.discovery_feed_v2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsSizeTypeEnum
import com.ralnoza.mea.ads.admanager.DiscoveryAdsManagerFactory
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionData
import com.ralnoza.mea.discovery_feed_v2.models.RoomStatistics
import com.ralnoza.mea.discovery_feed_v2.models.Schedule
import com.ralnoza.mea.discovery_feed_v2.models.VideoSuggestionType
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryLiveRoomHost
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomEventReminder
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.ActionInfo
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.AvailableAction
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoTeaser
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoType
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.updateRatingStatus
import com.ralnoza.mea.discovery_feed_v2.sections_types.audio_rooms.AudioRoomsSectionAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.banner.DiscoveryBannerAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.celebrity_section_adapter.CelebrityVoiceNotesSectionAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.live_rooms.DiscoveryFeedsLiveRoomsAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomsAdapter
import com.ralnoza.mea.enums.DiscoveryFeedsSectionsTypeEnum
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.AutoScrollViewPager
import com.ralnoza.mea.utils.LinearLayoutPagerManager
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.relex.circleindicator.CircleIndicator
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.TeadsSDK

/**
 * sections is read by index on every bind, and its items' isLoading and isLastPage flags are
 * written here, so the list is state shared with whoever pages the sections. getItemsForSection is
 * the one outward data request: it gets the section, a position (0 for most rows, the row's
 * position for live rooms) and the banner pager or null. openShareDialog receives the cached
 * VideoSuggestion when a video row's share button is tapped.
 */
class DiscoveryFeedsMainAdapter(
        private val activity: Activity,
        private val fragment: Fragment,
        private val context: Context,
        private val sections: List<DiscoverySection>,
        private val presenter: DiscoveryFeedsPresenter,
        internal val callback: DiscoveryFeedCallback,
        private val viewLifecycleOwner: LifecycleOwner,
        val getItemsForSection: (discoverySection: DiscoverySection, position: Int, playerView: View?) -> Unit,
        val openShareDialog: (videoSuggestion: VideoSuggestion) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), VoiceRoomsAdapter.VoiceRoomAdapterCallback,
        AudioRoomsSectionAdapter.AudioRoomAdapterCallback,
        DiscoveryFeedsLiveRoomsAdapter.LiveRoomAdapterCallback {
    /**
     * Child adapter per section id, created on that section's first bind and reused on later
     * binds, so loaded items outlive holder recycling. Values are of different adapter types, so
     * readers cast with as? and get null for a section of another type or one not yet bound.
     */
    internal val adaptersMap = LinkedHashMap<Int, Any?>()
    /**
     * Video model per section id, written by addVideoSuggestionData. A video row with no entry
     * here stays empty and requests its data again on every bind.
     */
    private val suggestionVideosMap = LinkedHashMap<Int, VideoSuggestion>()
    /**
     * Placeholder view per section id. Banner, voice room and celebrity rows register theirs on
     * first bind, video rows on a filled bind; audio and live rows register none, so hiding by
     * their id does nothing.
     */
    private val shimmerViews = LinkedHashMap<Int, View>()
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by the index passed to addAdManagerItem; adType is written by both addAdManagerItem
     * and addTeadsAdItem, so the later call for an index sets its type.
     */
    private val adItems = HashMap<Int, Any>()
    private val adType = HashMap<Int, String>()
    internal val TAG = "DiscoveryFeedsAdapter"
    /**
     * Teads ad configs keyed by the index passed to addTeadsAdItem.
     */
    private val teadsAd = HashMap<Int, DiscoverySectionsAdConfigData>()
    /**
     * Ad section configs keyed by adapter position, not section id; the ad branch of
     * onBindViewHolder checks this map to choose between building an ad and showing the
     * placeholder text.
     */
    private val discoveryFeedsAdsSection = HashMap<Int, DiscoverySectionsAdSection?>()
    /**
     * One factory per ad row, keyed by adapter position. Rebinding a row replaces its entry.
     */
    private val adsFactories = HashMap<Int, DiscoveryAdsManagerFactory>()
    /**
     * Assigned in init with an adaptive track selector and attached to videoSurfaceView; init also
     * registers a view-lifecycle observer that releases it on ON_DESTROY.
     */
    private val PIP_player: ExoPlayer
    /**
     * Set up in init with the controller hidden and zoom resize mode, which fills the view by
     * scaling and cropping while keeping the video's aspect ratio.
     */
    private val videoSurfaceView: StyledPlayerView
    /**
     * Teads placement and request settings, built once in init and reused by every populateTeadsAd
     * call.
     */
    private val placementSettings: AdPlacementSettings
    private val requestSettings: AdRequestSettings
    /**
     * Maps the view type returned by getItemViewType to a layout and holder; each holder looks up
     * its child views once in its constructor. Type 0, returned for an unrecognised section type,
     * and any other unmatched value fall to EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                BannerViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_banner_section, parent, false))
            }
            TYPE_VOICE_ROOMS -> {
                VoiceRoomViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_horizontal_feed, parent, false))
            }
            TYPE_CELEBRITY_VOICE -> {
                CelebrityVoiceRoomViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_horizontal_feed_celebrity_voice_room_item,
                                parent,
                                false
                        )
                )
            }
            TYPE_VIDEO -> {
                SuggestionVideoViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_video, parent, false
                        )
                )
            }
            // AddViewHolder keeps no view fields; the ad branch of onBindViewHolder looks its
            // views up by id on each bind.
            TYPE_AD -> {
                AddViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.discovery_list_item_ads, parent, false)
                )
            }
            TYPE_AUDIO_ROOM -> {
                AudioRoomViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_audio_room, parent, false)
                )
            }
            TYPE_YOUTUBE_VIDEO -> {
                SuggestionYoutubeVideoViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.fragment_discovery_feeds_v2_youtube_video, parent, false
                        )
                )
            }
            TYPE_LIVE_ROOM -> {
                LiveRoomViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.fragment_discovery_feeds_v2_live_room, parent, false)
                )
            }
            else -> {
                EmptyViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.empty_view, parent, false)
                )
            }
        }
    }

    /**
     * Reads the section through holder.adapterPosition and dispatches on its type with the same
     * checks as getItemViewType, so the holder cast in each branch matches the holder created for
     * that type. Most branches do their heavy setup only when adaptersMap has no entry for the
     * section id, then reattach the cached adapter on every bind. A section type with no branch
     * here binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discoverySection = sections[holder.adapterPosition]
        val sectionType = discoverySection.type
        if (sectionType == DiscoveryFeedsSectionsTypeEnum.Banner.sectionType) {
            val bannerSectionViewHolder = holder as BannerViewHolder
            // First bind of this banner: show the shimmer, build an empty DiscoveryBannerAdapter
            // on the fragment's child fragment manager, cache it and request items, passing the
            // pager as the third argument of getItemsForSection.
            if (adaptersMap[discoverySection.id] == null) {
                val bannerSectionShimmer = bannerSectionViewHolder.shimmerViewContainer
                bannerSectionShimmer.visibility = View.VISIBLE
                shimmerViews[discoverySection.id] = bannerSectionShimmer
                bannerSectionShimmer.startShimmer()

                val fragmentManager = fragment.childFragmentManager
                val adapter = DiscoveryBannerAdapter(
                        fragmentManager, discoverySection.id, ArrayList()
                )
                val viewPager = bannerSectionViewHolder.bannerViewPager
                // each pager gets the section id as its view id
                viewPager.id = discoverySection.id

                viewPager.adapter = adapter

                // Keeps up to three pages on each side of the current one alive, so auto-scrolling
                // past neighbours does not rebuild them on each step.
                viewPager.offscreenPageLimit = 3
                viewPager.startAutoScroll()
                // The indicator is bound to the pager and registered on the adapter's data set, so
                // its dots follow when addDataToBannerSection adds items and notifies.
                bannerSectionViewHolder.bannerViewPagerIndicator.setViewPager(
                        bannerSectionViewHolder.bannerViewPager
                )
                bannerSectionViewHolder.bannerViewPager.adapter?.registerDataSetObserver(
                        bannerSectionViewHolder.bannerViewPagerIndicator.dataSetObserver
                )
                adaptersMap[discoverySection.id] = adapter
                getItemsForSection(discoverySection, 0, bannerSectionViewHolder.bannerViewPager)
            } else {
                // Later binds reattach the cached adapter only when the recycled pager has none; a
                // pager that still holds an adapter is left as it is.
                if (bannerSectionViewHolder.bannerViewPager.adapter == null) {
                    val viewPager = bannerSectionViewHolder.bannerViewPager
                    viewPager.id = discoverySection.id
                    viewPager.adapter = adaptersMap[discoverySection.id] as? DiscoveryBannerAdapter
                    viewPager.offscreenPageLimit = 3
                    viewPager.startAutoScroll()
                }
            }
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.VoiceRooms.sectionType) {
            val voiceRoomSectionViewHolder = holder as VoiceRoomViewHolder
            // First bind only: show the placeholder, cache the adapter and request page 0.
            if (adaptersMap[discoverySection.id] == null) {
                val voiceRoomSectionShimmer: ShimmerFrameLayout =
                        voiceRoomSectionViewHolder.voiceRoomShimmer
                voiceRoomSectionShimmer.visibility = View.VISIBLE
                shimmerViews[discoverySection.id] = voiceRoomSectionShimmer
                voiceRoomSectionShimmer.startShimmer()
                // The adapter gets this as its VoiceRoomAdapterCallback; the overrides at the
                // bottom of this class forward those calls to callback.
                val adapter = VoiceRoomsAdapter(
                        fragment.requireContext(),
                        callback = this
                )
                adaptersMap[discoverySection.id] = adapter
                getItemsForSection(discoverySection, 0, null)
            }
            // Set on every bind: a row rebound into a new holder keeps its header and search.
            voiceRoomSectionViewHolder.sectionTitle.text = discoverySection.name
            GlideApp.with(fragment.requireContext())
                    .load(discoverySection.iconURL ?: "")
                    .into(voiceRoomSectionViewHolder.sectionIcon)
            // The listener captures the discoverySection of this bind, so rebinding the holder for
            // another section replaces it with that section's id.
            voiceRoomSectionViewHolder.searchIcon.setOnClickListener {
                callback.showVoiceNotesSearch(
                        discoverySection.id
                )
            }
            val layoutManager = LinearLayoutPagerManager(
                    fragment.requireContext(), RecyclerView.HORIZONTAL, false, 3
            )
            // Lets the outer list prefetch four inner items when this nested row is about to
            // scroll into view.
            layoutManager.initialPrefetchItemCount = 4

            val voiceRoomsRecyclerView = voiceRoomSectionViewHolder.voiceRoomsRecyclerView
            voiceRoomsRecyclerView.id = discoverySection.id

            voiceRoomsRecyclerView.layoutManager = layoutManager
            voiceRoomsRecyclerView.adapter =
                    adaptersMap[discoverySection.id] as? VoiceRoomsAdapter
            // Clearing first keeps a recycled holder from holding the scroll listener of the
            // section it showed before, and stops listeners from stacking up over repeated binds.
            voiceRoomsRecyclerView.clearOnScrollListeners()
            voiceRoomsRecyclerView.addOnScrollListener(
                    VoiceRoomScrollListener(discoverySection, this, holder))
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType) {
            // Teaser and youtube subtypes each have a branch; any other subtype gets a YouTube
            // holder from getItemViewType but is left unfilled here.
            val videoSuggestionType = sections[holder.adapterPosition].additionalData.subtype
            if (videoSuggestionType == SuggestedVideoType.teaser.type) {
                val suggestionVideoViewHolder = holder as SuggestionVideoViewHolder
                // Tagged with the section id before the data check, so even an empty row's
                // container carries it.
                suggestionVideoViewHolder.videoContainer.tag = discoverySection.id
                // Filled only after addVideoSuggestionData has stored the model; before that the
                // else branch requests it, and that method's refresh brings the row back here.
                if (suggestionVideosMap[discoverySection.id] != null) {
                    val suggestionVideo = suggestionVideosMap[discoverySection.id]
                    // Hidden and then registered, so a later addVideoSuggestionData for this id
                    // hides the same view again.
                    val suggestionVideoShimmer: View = suggestionVideoViewHolder.videoShimmer
                    suggestionVideoShimmer.visibility = View.GONE
                    shimmerViews[discoverySection.id] = suggestionVideoShimmer
                    // Only a SuggestedVideoTeaser gives tag, live, plus and itemId data; any other
                    // video type leaves item null and those parts untouched. itemId is written
                    // into the cached teaser itself, so it persists across binds.
                    val item = suggestionVideo?.video as? SuggestedVideoTeaser
                    item?.itemId = suggestionVideo?.videoId ?: 0
                    // Each is the data of the first available action of that type; it is null when
                    // the action list is missing or has no such entry, which hides that button and
                    // count below.
                    val like =
                            getAvailableActionValue(suggestionVideo?.availableActions, "like")
                    val share =
                            getAvailableActionValue(suggestionVideo?.availableActions, "share")
                    GlideApp.with(fragment.requireContext())
                            .load(suggestionVideo?.channel?.thumbnailImageURL)
                            .into(suggestionVideoViewHolder.channelImage)
                    GlideApp.with(fragment.requireContext())
                            .load(
                                    suggestionVideo?.previewImageURL
                            )
                            .into(suggestionVideoViewHolder.videoPreview)
                    suggestionVideoViewHolder.channelName.text = suggestionVideo?.channel?.title
                    suggestionVideoViewHolder.followerCount.text =
                            suggestionVideo?.channel?.followInformation?.followersLabel
                    suggestionVideoViewHolder.videoTitle.text = suggestionVideo?.title
                    // creationDate is passed to getDate as seconds; a null date leaves the text
                    // null.
                    suggestionVideoViewHolder.creationDate.text =
                            suggestionVideo?.creationDate?.let {
                                getDate(
                                        it
                                )
                            }
                    suggestionVideoViewHolder.location.text = suggestionVideo?.cityName ?: ""
                    suggestionVideoViewHolder.seenCount.text = suggestionVideo?.viewCount
                    val tag = item?.tag
                    // A null or empty tag hides the badge; otherwise the badge is red for live
                    // videos and dark gray for the rest.
                    if (tag == null || tag.isEmpty()) {
                        suggestionVideoViewHolder.tagContainer.visibility = View.GONE
                    } else {
                        suggestionVideoViewHolder.tagContainer.visibility = View.VISIBLE
                        suggestionVideoViewHolder.tagText.text = item?.tag
                        if (item?.isLive == true) {
                            suggestionVideoViewHolder.tagContainer.setBackgroundColor(
                                    ContextCompat.getColor(
                                            suggestionVideoViewHolder.tagContainer.context,
                                            R.color.red_color
                                    )
                            )
                        } else {
                            suggestionVideoViewHolder.tagContainer.setBackgroundColor(
                                    ContextCompat.getColor(
                                            suggestionVideoViewHolder.tagContainer.context,
                                            R.color.dark_gray_80
                                    )
                            )
                        }
                    }
                    // The share listener is set only when the action exists; a GONE button cannot
                    // be tapped, so a stale listener from an earlier bind never fires.
                    if (share == null) {
                        suggestionVideoViewHolder.shareCount.visibility = View.GONE
                        suggestionVideoViewHolder.shareButton.visibility = View.GONE
                    } else {
                        suggestionVideoViewHolder.shareCount.visibility = View.VISIBLE
                        suggestionVideoViewHolder.shareButton.visibility = View.VISIBLE
                        suggestionVideoViewHolder.shareCount.text = share.count
                        suggestionVideoViewHolder.shareButton.setOnClickListener {
                            suggestionVideo?.let {
                                openShareDialog(
                                        it
                                )
                            }
                        }
                    }
                    if (like == null) {
                        suggestionVideoViewHolder.likesCount.visibility = View.GONE
                        suggestionVideoViewHolder.likeButton.visibility = View.GONE
                    } else {
                        suggestionVideoViewHolder.likesCount.visibility = View.VISIBLE
                        suggestionVideoViewHolder.likeButton.visibility = View.VISIBLE
                        suggestionVideoViewHolder.likesCount.text = like.count
                    }
                    // isLiked(rating) decides the state: liked jumps the Lottie animation to its
                    // last frame, otherwise it is reset to the first frame and paused, so a
                    // recycled holder never shows another row's liked state or a running
                    // animation.
                    if (like != null && like.isLiked(like.rating)) {
                        suggestionVideoViewHolder.likeAnimation.progress = 1f
                    } else {
                        suggestionVideoViewHolder.likeAnimation.progress = 0f
                        suggestionVideoViewHolder.likeAnimation.pauseAnimation()
                    }
                    item?.isPlus?.let {
                        suggestionVideoViewHolder.vipIcon.visibility =
                                if (it) View.VISIBLE else View.GONE
                    }
                    suggestionVideoViewHolder.videoContainer.tag = discoverySection.id
                    // Following shows the following container and the unfollow button; not
                    // following shows the other container, the follow icon and the follow button.
                    suggestionVideo?.channel?.followInformation?.let {
                        if (it.following) {
                            suggestionVideoViewHolder.followingStatusContainer.visibility = View.VISIBLE
                            suggestionVideoViewHolder.notFollowingStatusContainer.visibility = View.GONE
                            suggestionVideoViewHolder.followIcon.visibility = View.GONE
                            suggestionVideoViewHolder.followBtn.visibility = View.GONE
                            suggestionVideoViewHolder.unFollowBtn.visibility = View.VISIBLE
                        } else {
                            suggestionVideoViewHolder.followingStatusContainer.visibility = View.GONE
                            suggestionVideoViewHolder.notFollowingStatusContainer.visibility = View.VISIBLE
                            suggestionVideoViewHolder.followIcon.visibility = View.VISIBLE
                            suggestionVideoViewHolder.followBtn.visibility = View.VISIBLE
                            suggestionVideoViewHolder.unFollowBtn.visibility = View.GONE
                        }
                    }

                    // Tracked on every bind of a filled row, so a row scrolled back into view is
                    // tracked again.
                    suggestionVideo?.let {
                        AnalyticsManager.getInstance()?.track(
                                ScreenEvent.DISCOVERY_VIDEO_VIEW, AnalyticsParamUtils
                                .suggestionVideoBinding(
                                        it.videoId, it.title, it.mediaType.type
                                ), 15
                        )
                    }
                } else {
                    // No model yet: the request repeats on each bind until addVideoSuggestionData
                    // stores one.
                    getItemsForSection(discoverySection, 0, null)
                }
            } else if (videoSuggestionType == SuggestedVideoType.youtube.type) {
                // Same flow as the teaser branch, with a description subtitle and without date,
                // location, plus icon or itemId.
                val youtubeVideoViewHolder = holder as SuggestionYoutubeVideoViewHolder
                youtubeVideoViewHolder.videoContainer.tag = discoverySection.id
                if (suggestionVideosMap[discoverySection.id] != null) {
                    val suggestionVideo = suggestionVideosMap[discoverySection.id]
                    val suggestionVideoShimmer: View =
                            youtubeVideoViewHolder.videoShimmer
                    suggestionVideoShimmer.visibility = View.GONE
                    shimmerViews[discoverySection.id] = suggestionVideoShimmer
                    val videoModel = suggestionVideo?.video as? SuggestedVideoTeaser
                    val like =
                            getAvailableActionValue(suggestionVideo?.availableActions, "like")
                    val share =
                            getAvailableActionValue(suggestionVideo?.availableActions, "share")
                    GlideApp.with(fragment.requireContext())
                            .load(suggestionVideo?.channel?.thumbnailImageURL)
                            .into(youtubeVideoViewHolder.channelImage)
                    GlideApp.with(fragment.requireContext())
                            .load(
                                    suggestionVideo?.previewImageURL
                            )
                            .into(youtubeVideoViewHolder.videoPreview)
                    youtubeVideoViewHolder.channelName.text = suggestionVideo?.channel?.title
                    youtubeVideoViewHolder.followerCount.text =
                            suggestionVideo?.channel?.followInformation?.followersLabel
                    youtubeVideoViewHolder.videoTitle.text = suggestionVideo?.title
                    youtubeVideoViewHolder.videoSubtitle.text = suggestionVideo?.description
                    youtubeVideoViewHolder.seenCount.text = suggestionVideo?.viewCount
                    // Here only a missing teaser model or a null tag hides the badge, while the
                    // teaser branch also hides an empty tag.
                    if (videoModel != null
                            && videoModel.tag != null
                    ) {
                        youtubeVideoViewHolder.tagContainer.visibility = View.VISIBLE
                        youtubeVideoViewHolder.tagText.text = videoModel.tag
                        if (videoModel.isLive) {
                            youtubeVideoViewHolder.tagContainer.setBackgroundColor(
                                    ContextCompat.getColor(
                                            youtubeVideoViewHolder.tagContainer.context,
                                            R.color.red_color
                                    )
                            )
                        } else {
                            youtubeVideoViewHolder.tagContainer.setBackgroundColor(
                                    ContextCompat.getColor(
                                            youtubeVideoViewHolder.tagContainer.context,
                                            R.color.dark_gray_80
                                    )
                            )
                        }
                    } else {
                        youtubeVideoViewHolder.tagContainer.visibility = View.GONE
                    }
                    if (share == null) {
                        youtubeVideoViewHolder.shareCount.visibility = View.GONE
                        youtubeVideoViewHolder.shareButton.visibility = View.GONE
                    } else {
                        youtubeVideoViewHolder.shareCount.visibility = View.VISIBLE
                        youtubeVideoViewHolder.shareButton.visibility = View.VISIBLE
                        youtubeVideoViewHolder.shareCount.text = share.count
                        youtubeVideoViewHolder.shareButton.setOnClickListener {
                            suggestionVideo?.let {
                                openShareDialog(
                                        it
                                )
                            }
                        }
                    }
                    if (like == null) {
                        youtubeVideoViewHolder.likeCount.visibility = View.GONE
                        youtubeVideoViewHolder.likeButton.visibility = View.GONE
                    } else {
                        youtubeVideoViewHolder.likeCount.visibility = View.VISIBLE
                        youtubeVideoViewHolder.likeButton.visibility = View.VISIBLE
                        youtubeVideoViewHolder.likeCount.text = like.count
                    }
                    if (like != null && like.isLiked(like.rating)) {
                        youtubeVideoViewHolder.likeAnimation.progress = 1f
                    } else {
                        youtubeVideoViewHolder.likeAnimation.progress = 0f
                        youtubeVideoViewHolder.likeAnimation.pauseAnimation()
                    }
                    youtubeVideoViewHolder.videoContainer.tag = discoverySection.id
                    suggestionVideo?.channel?.followInformation?.let {
                        if (it.following) {
                            youtubeVideoViewHolder.followingStatusContainer.visibility = View.VISIBLE
                            youtubeVideoViewHolder.notFollowingStatusContainer.visibility = View.GONE
                            youtubeVideoViewHolder.followIcon.visibility = View.GONE
                            youtubeVideoViewHolder.followBtn.visibility = View.GONE
                            youtubeVideoViewHolder.unfollowBtn.visibility = View.VISIBLE
                        } else {
                            youtubeVideoViewHolder.followingStatusContainer.visibility = View.GONE
                            youtubeVideoViewHolder.notFollowingStatusContainer.visibility = View.VISIBLE
                            youtubeVideoViewHolder.followIcon.visibility = View.VISIBLE
                            youtubeVideoViewHolder.followBtn.visibility = View.VISIBLE
                            youtubeVideoViewHolder.unfollowBtn.visibility = View.GONE
                        }
                    }

                    suggestionVideo?.let {
                        AnalyticsManager.getInstance()?.track(
                                ScreenEvent.DISCOVERY_VIDEO_VIEW, AnalyticsParamUtils
                                .suggestionVideoBinding(
                                        it.videoId, it.title, it.mediaType.type
                                ), 15
                        )
                    }
                } else {
                    getItemsForSection(discoverySection, 0, null)
                }
            }
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.Ad.sectionType) {
            val addViewHolder = holder as AddViewHolder
            // ads_view is the box that handleAdSizes resizes; its layout params must be
            // ConstraintLayout params for that cast to work.
            val parentViewHolder = addViewHolder.itemView.findViewById<ConstraintLayout>(R.id.ads_view)
            val section = sections[addViewHolder.adapterPosition]

            val adTag = section.additionalData.subtype
            // Only these three ad platforms get size rules from the section's size data; other
            // subtypes keep whatever layout params ads_view already has.
            if (adTag == AdsPlatformEnum.Teads.platform || adTag == AdsPlatformEnum.ImaAds.platform || adTag == AdsPlatformEnum.AdManager.platform) {
                handleAdSizes(parentViewHolder, section.additionalData)
            }
            // Ad config is looked up by adapter position, as set by addSectionAdItem. Every bind
            // of such a row builds a new factory and registers it on the view lifecycle; the one
            // it replaces for that position is taken off the lifecycle and released.
            if (discoveryFeedsAdsSection.containsKey(addViewHolder.adapterPosition)) {
                // A config exists for this position: hide the placeholder text and build the ad
                // into ads_container.
                val textView = addViewHolder.itemView.findViewById<TextView>(R.id.ad_placeholder)
                textView.visibility = View.GONE
                // Both lookups return the same ads_container view, which the factory receives as
                // both its frame and its container.
                val frameLayout = addViewHolder.itemView.findViewById<FrameLayout>(R.id.ads_container)
                val adContainer = addViewHolder.itemView.findViewById<FrameLayout>(R.id.ads_container)
                adsFactories[addViewHolder.adapterPosition]?.let {
                    viewLifecycleOwner.lifecycle.removeObserver(it)
                    it.onDestroy(viewLifecycleOwner)
                }
                // The !! holds for entries added by addSectionAdItem, which only accepts a
                // non-null section.
                val adsFactory = DiscoveryAdsManagerFactory(
                        context,
                        frameLayout,
                        discoveryFeedsAdsSection[addViewHolder.adapterPosition]!!,
                        adContainer
                )
                // The factory is started before it is added as an observer; adding it then brings
                // it up to the lifecycle's current state, replaying the lifecycle events it
                // missed.
                adsFactory.initiateAdManager()
                viewLifecycleOwner.lifecycle.addObserver(adsFactory)
                adsFactories[addViewHolder.adapterPosition] = adsFactory
            } else {
                // No config for this position yet: the placeholder text shows until
                // addSectionAdItem stores one and rebinds the row.
                val textView = addViewHolder.itemView.findViewById<TextView>(R.id.ad_placeholder)
                textView.visibility = View.VISIBLE
            }
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.CelebrityVoiceNotes.sectionType) {
            val celebrityVoiceRoomSectionViewHolder = holder as CelebrityVoiceRoomViewHolder
            if (adaptersMap[discoverySection.id] == null) {
                val voiceRoomSectionShimmer: ShimmerFrameLayout =
                        celebrityVoiceRoomSectionViewHolder.voiceRoomShimmer
                voiceRoomSectionShimmer.visibility = View.VISIBLE
                shimmerViews[discoverySection.id] = voiceRoomSectionShimmer
                voiceRoomSectionShimmer.startShimmer()
                // parent = this gives the child adapter a reference to this adapter, whose
                // celebrityVoiceRoomItemClicked forwards an item to callback.
                val adapter = CelebrityVoiceNotesSectionAdapter(
                        context, parent = this
                )
                adaptersMap[discoverySection.id] = adapter
                getItemsForSection(discoverySection, 0, null)
            }
            // Set on every bind: a row rebound into a new holder keeps its header and search.
            celebrityVoiceRoomSectionViewHolder.sectionTitle.text = discoverySection.name
            GlideApp.with(context)
                    .load(discoverySection.iconURL ?: "")
                    .into(celebrityVoiceRoomSectionViewHolder.sectionIcon)
            // The search gets both the id and the name of the section captured in this bind.
            celebrityVoiceRoomSectionViewHolder.searchIcon.setOnClickListener {
                callback.showChannelVoiceNotesSearch(
                        discoverySection.id, discoverySection.name ?: ""
                )
            }
            val linearLayoutManager = LinearLayoutPagerManager(
                    context, RecyclerView.HORIZONTAL, false, 3
            )
            linearLayoutManager.initialPrefetchItemCount = 4
            val horizontalChannelsRecyclerView = celebrityVoiceRoomSectionViewHolder.channelsListView
            horizontalChannelsRecyclerView.id = discoverySection.id
            horizontalChannelsRecyclerView.layoutManager = linearLayoutManager
            horizontalChannelsRecyclerView.adapter =
                    adaptersMap[discoverySection.id] as? CelebrityVoiceNotesSectionAdapter
            // Same clearing as the voice rooms list, with a listener tied to this section and
            // holder.
            horizontalChannelsRecyclerView.clearOnScrollListeners()
            horizontalChannelsRecyclerView.addOnScrollListener(
                    CelebrityVoiceNotesScrollListener(discoverySection, this, holder)
            )
        }
        else if (sectionType == DiscoveryFeedsSectionsTypeEnum.AudioRooms.sectionType) {
            val audioRoomSectionViewHolder = holder as AudioRoomViewHolder
            if (adaptersMap[discoverySection.id] == null) {
                // This row type has no shimmer, so nothing is registered in shimmerViews for it.
                val adapter = AudioRoomsSectionAdapter(
                        fragment.requireContext(),
                        callback = this
                )
                adaptersMap[discoverySection.id] = adapter
                getItemsForSection(discoverySection, 0, null)
                audioRoomSectionViewHolder.searchIcon.setOnClickListener {

                }
            }
            // A plain LinearLayoutManager here, unlike the pager manager used by the voice room
            // and celebrity rows.
            val layoutManager =
                    LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            layoutManager.initialPrefetchItemCount = 4
            // Set on every bind, so this header and listener are kept by a new holder and the
            // listener replaces the one set on first bind.
            audioRoomSectionViewHolder.sectionTitle.text = discoverySection.name
            GlideApp.with(fragment.requireContext())
                    .load(discoverySection.iconURL ?: "")
                    .into(audioRoomSectionViewHolder.sectionIcon)
            audioRoomSectionViewHolder.searchIcon.setOnClickListener {
                callback.showAudioRoomSearch()
            }
            val audioRoomsRecyclerView = audioRoomSectionViewHolder.audioRoomsRecyclerView
            audioRoomsRecyclerView.id = discoverySection.id

            audioRoomsRecyclerView.layoutManager = layoutManager
            audioRoomsRecyclerView.adapter =
                    adaptersMap[discoverySection.id] as? AudioRoomsSectionAdapter
            audioRoomsRecyclerView.clearOnScrollListeners()
            audioRoomsRecyclerView.addOnScrollListener(
                    AudioRoomScrollListener(discoverySection, this, holder))
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.LiveRooms.sectionType) {
            val liveRoomViewHolder = holder as LiveRoomViewHolder
            // Marks the row's root view with a fixed string tag on every bind.
            holder.itemView.tag = "liveRooms"
            if (adaptersMap[discoverySection.id] == null) {
                // First bind: the row is hidden and collapsed to zero size unless a local user
                // exists and is verified; the two branches do the same thing, one for an
                // unverified user and one for a missing user.
                val localUser = presenter.fetchLocalUserInfo()
                if (localUser != null && localUser.isVerified != true) {
                    holder.itemView.visibility = View.GONE
                    val params = holder.itemView.layoutParams
                    params.height = 0
                    params.width = 0
                    holder.itemView.layoutParams = params
                } else if (presenter.fetchLocalUserInfo() == null) {
                    holder.itemView.visibility = View.GONE
                    val params = holder.itemView.layoutParams
                    params.height = 0
                    params.width = 0
                    holder.itemView.layoutParams = params
                }
                // Clears the section's loading flag before the first request goes out.
                sections[position].isLoading = false
                // The child adapter gets the row's root view and position along with user and app
                // info from the presenter, as they are at this first bind.
                val adapter = DiscoveryFeedsLiveRoomsAdapter(
                        fragment.requireContext(),
                        presenter.fetchLocalUserInfo(),
                        this,
                        holder.itemView,
                        position,
                        presenter.fetchLocalAppInfo()
                )
                adaptersMap[discoverySection.id] = adapter
                // Unlike the other rows, the live rooms request passes the row's position rather
                // than 0.
                getItemsForSection(discoverySection, position, null)
            } else {
                // On later binds, for an unverified or missing user, the row is restored to full
                // width and wrap-content height once the inner list has items, and stays as it was
                // otherwise. For a verified user nothing here changes the row's size or
                // visibility.
                val localUser = presenter.fetchLocalUserInfo()
                if (localUser == null || localUser.isVerified != true) {
                    val adapter = liveRoomViewHolder.liveRoomsRecyclerView.adapter
                    if (adapter?.itemCount ?: 0 > 0) {
                        holder.itemView.visibility = View.VISIBLE
                        val params = holder.itemView.layoutParams
                        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                        holder.itemView.layoutParams = params
                    }
                }
            }
            // Header and inner list are set on every bind, following the same pattern as the other
            // list rows.
            liveRoomViewHolder.sectionTitle.text = discoverySection.name
            GlideApp.with(fragment.requireContext())
                    .load(discoverySection.iconURL ?: "")
                    .into(liveRoomViewHolder.sectionIcon)

            val layoutManager =
                    LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            layoutManager.initialPrefetchItemCount = 4

            val liveRoomsRecyclerView = liveRoomViewHolder.liveRoomsRecyclerView
            liveRoomsRecyclerView.id = discoverySection.id

            liveRoomsRecyclerView.layoutManager = layoutManager
            liveRoomsRecyclerView.adapter =
                    adaptersMap[discoverySection.id] as? DiscoveryFeedsLiveRoomsAdapter
            liveRoomsRecyclerView.clearOnScrollListeners()
            // This listener gets only the section and this adapter, not the holder.
            liveRoomsRecyclerView.addOnScrollListener(
                    LiveRoomsScrollListener(discoverySection, this)
            )
        }
    }

    /**
     * Mirrors the type checks in onBindViewHolder. For a VideoSuggestion, a teaser subtype maps to
     * TYPE_VIDEO and any other subtype to TYPE_YOUTUBE_VIDEO. An unmatched type returns 0, which
     * no TYPE_ constant uses, so onCreateViewHolder gives it the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        val sectionType = sections[position].type
        if (sectionType == DiscoveryFeedsSectionsTypeEnum.Banner.sectionType) {
            return TYPE_BANNER
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.VoiceRooms.sectionType) {
            return TYPE_VOICE_ROOMS
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.CelebrityVoiceNotes.sectionType) {
            return TYPE_CELEBRITY_VOICE
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType) {
            val videoSuggestionType = sections[position].additionalData.subtype
            return if (videoSuggestionType == SuggestedVideoType.teaser.type) {
                TYPE_VIDEO
            } else {
                TYPE_YOUTUBE_VIDEO
            }
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.Ad.sectionType) {
            return TYPE_AD
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.AudioRooms.sectionType) {
            return TYPE_AUDIO_ROOM
        } else if (sectionType == DiscoveryFeedsSectionsTypeEnum.LiveRooms.sectionType) {
            return TYPE_LIVE_ROOM
        }
        return 0
    }

    /**
     * One row per section, with no header or footer rows.
     */
    override fun getItemCount(): Int {
        return sections.size
    }

    /**
     * Pager, shimmer and indicator are looked up once; the banner branch of onBindViewHolder wires
     * them together.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerViewPager: AutoScrollViewPager = itemView.findViewById(R.id.banner_section_view_pager)
        val shimmerViewContainer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_view_container)
        val bannerViewPagerIndicator: CircleIndicator = itemView.findViewById(R.id.banner_section_view_pager_indicator)
    }

    // Create a ViewHolder for voice room items
    inner class VoiceRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sectionIcon: ImageView = itemView.findViewById(R.id.section_icon)
        val sectionTitle: TextView = itemView.findViewById(R.id.section_title)
        val voiceRoomsRecyclerView: RecyclerView = itemView.findViewById(R.id.discovery_voice_rooms_recyclerView)
        val searchIcon: ImageView = itemView.findViewById(R.id.search_icon)
        val voiceRoomShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.voice_rooms_shimmer)
    }

    inner class AudioRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sectionIcon: ImageView = itemView.findViewById(R.id.section_icon)
        val sectionTitle: TextView = itemView.findViewById(R.id.section_title)
        val audioRoomsRecyclerView: RecyclerView = itemView.findViewById(R.id.discovery_audio_rooms_recyclerView)
        val searchIcon: ImageView = itemView.findViewById(R.id.search_icon)
    }

    /**
     * Lets the live rooms row be shown or hidden by its position.
     */
    interface LiveRoomViewHolderInterface {
        fun showLiveRoomsSection(show: Boolean, position: Int)
    }

    inner class LiveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LiveRoomViewHolderInterface {
        val sectionIcon: ImageView = itemView.findViewById(R.id.lr_section_icon)
        val parent: ConstraintLayout = itemView.findViewById(R.id.live_rooms_layout)
        val sectionTitle: TextView = itemView.findViewById(R.id.lr_section_title)
        val liveRoomsRecyclerView: RecyclerView = itemView.findViewById(R.id.discovery_live_rooms_recyclerView)
        /**
         * Both branches call notifyItemChanged on the outer adapter, so the row is rebound after
         * its visibility changes, and the rebind's live rooms checks may change its visibility
         * again for an unverified or missing user.
         */
        override fun showLiveRoomsSection(show: Boolean, position: Int) {
            if (show) {
                itemView.visibility = View.VISIBLE
                sectionIcon.visibility = View.VISIBLE
                notifyItemChanged(position)
            } else {
                itemView.visibility = View.GONE
                sectionIcon.visibility = View.GONE
                notifyItemChanged(position)
            }
        }

        /**
         * Passes cleanup to the inner live rooms adapter if one is attached; does nothing
         * otherwise.
         */
        fun clearResources() {
            (liveRoomsRecyclerView.adapter as? DiscoveryFeedsLiveRoomsAdapter)?.clearResources()
        }
    }

    // Create a ViewHolder for video suggestion items
    inner class SuggestionVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelImage: ImageView = itemView.findViewById(R.id.channel_image)
        val videoContainer: FrameLayout = itemView.findViewById(R.id.suggestion_video)
        val videoPreview: ImageView = itemView.findViewById(R.id.suggestion_video_preview)
        val seenCount: TextView = itemView.findViewById(R.id.seen_count)
        val tagText: TextView = itemView.findViewById(R.id.tag_text)
        val tagContainer: MaterialCardView = itemView.findViewById(R.id.tag_container)
        val creationDate: TextView = itemView.findViewById(R.id.creation_date)
        val location: TextView = itemView.findViewById(R.id.location_info)
        val videoTitle: TextView = itemView.findViewById(R.id.video_title)
        val shareCount: TextView = itemView.findViewById(R.id.share_count)
        val shareButton: ImageView = itemView.findViewById(R.id.share_button)
        val likeButton: ConstraintLayout = itemView.findViewById(R.id.frame_layout_teaser_likes)
        val likesCount: TextView = itemView.findViewById(R.id.teaser_likes_count)
        val likeAnimation: LottieAnimationView = itemView.findViewById(R.id.lottie_like_teaser_img_view)
        val channelName: TextView = itemView.findViewById(R.id.channel_name_tv)
        val followerCount: TextView = itemView.findViewById(R.id.follows_count_text_view)
        val vipIcon: ImageView = itemView.findViewById(R.id.vip_logo)
        val notFollowingStatusContainer: RelativeLayout = itemView.findViewById(R.id.not_following_status_container)
        val followingStatusContainer: RelativeLayout = itemView.findViewById(R.id.following_status_container)
        val followBtn: TextView = itemView.findViewById(R.id.follow_btn)
        val unFollowBtn: TextView = itemView.findViewById(R.id.unfollow_btn)
        val followIcon: ImageView = itemView.findViewById(R.id.follow_icon)
        val videoShimmer: RelativeLayout = itemView.findViewById(R.id.video_shimmer)
    }

    // Create a ViewHolder for youtube video suggestion items
    inner class SuggestionYoutubeVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelImage: ImageView = itemView.findViewById(R.id.channel_image)
        val videoContainer: FrameLayout = itemView.findViewById(R.id.suggestion_video)
        val videoPreview: ImageView = itemView.findViewById(R.id.suggestion_video_preview)
        val seenCount: TextView = itemView.findViewById(R.id.seen_count)
        val videoSubtitle: TextView = itemView.findViewById(R.id.video_sub_title)
        val videoTitle: TextView = itemView.findViewById(R.id.video_title)
        val shareCount: TextView = itemView.findViewById(R.id.share_count)
        val shareButton: ImageView = itemView.findViewById(R.id.share_btn)
        val tagText: TextView = itemView.findViewById(R.id.tag_txt)
        val tagContainer: MaterialCardView = itemView.findViewById(R.id.tag_container_layout)
        val likeCount: TextView = itemView.findViewById(R.id.textview_likes_count)
        val likeButton: ConstraintLayout = itemView.findViewById(R.id.frame_layout_likes)
        val channelName: TextView = itemView.findViewById(R.id.channel_name_tv)
        val followerCount: TextView = itemView.findViewById(R.id.follows_count_text_view)
        val likeAnimation: LottieAnimationView = itemView.findViewById(R.id.lottie_like_img_view)
        val notFollowingStatusContainer: RelativeLayout = itemView.findViewById(R.id.not_following_status_container)
        val followingStatusContainer: RelativeLayout = itemView.findViewById(R.id.following_status_container)
        val followBtn: TextView = itemView.findViewById(R.id.follow_btn)
        val unfollowBtn: TextView = itemView.findViewById(R.id.unfollow_btn)
        val followIcon: ImageView = itemView.findViewById(R.id.follow_icon)
        val videoShimmer: RelativeLayout = itemView.findViewById(R.id.video_shimmer)
    }

    // Create a ViewHolder for ad items
    inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Create a ViewHolder for celebrity voice room items
    inner class CelebrityVoiceRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sectionIcon: ImageView = itemView.findViewById(R.id.voice_notes_section_icon)
        val sectionTitle: TextView = itemView.findViewById(R.id.voice_notes_section_title)
        val channelsListView: RecyclerView = itemView.findViewById(R.id.celebrity_voice_rooms_list)
        val searchIcon: ImageView = itemView.findViewById(R.id.voice_notes_search_icon)
        val voiceRoomShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.celebrity_rooms_shimmer)
    }

    /**
     * Built for any view type onCreateViewHolder does not match; no bind branch fills it.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * AspectRatio sets a ratio such as "H,16:9" with height 0 and full width, so ConstraintLayout
     * derives the height from the width: at 1080 px wide, 16:9 gives about 607 px. Fixed clears
     * any ratio left from an earlier bind and sets both sides from dp through ViewUtils.dpToPx.
     * Any other size type leaves the params unchanged.
     */
    private fun handleAdSizes(parentViewHolder: ConstraintLayout, adSizeInfo: VideoSuggestionType) {
        when (adSizeInfo.size.type) {
            AdsSizeTypeEnum.AspectRatio -> {
                val params = parentViewHolder.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "H," + adSizeInfo.size.width + ":" + adSizeInfo.size.height
                params.height = 0
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                parentViewHolder.layoutParams = params
            }

            AdsSizeTypeEnum.Fixed -> {
                val params = parentViewHolder.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = null
                params.height = ViewUtils.dpToPx(adSizeInfo.size.height)
                params.width = ViewUtils.dpToPx(adSizeInfo.size.width)
                parentViewHolder.layoutParams = params
            }

            else -> {}
        }
    }

    /**
     * Returns the data of the first action whose type equals the one given; a null list, no match,
     * or a null first match all give null. With actions [share, like, like] and "like", the data
     * of the first like entry is returned.
     */
    private fun getAvailableActionValue(availableActions: List<AvailableAction?>?, type: String?): ActionInfo? {
        val likes = availableActions?.filter { it?.type == type }
        return if (likes == null || likes.isEmpty()) {
            null
        } else {
            likes[0]?.data
        }
    }

    /**
     * Updates the cached like action of the video at this position in place, so the next bind
     * reads the new state; it does not notify the adapter. likesCount replaces the count only when
     * non-null, and nothing changes when the video has no like action.
     */
    fun updateLikedButtonStatus(position: Int, isLiked: Boolean, likesCount: String?, _view: View) {
        val discoverySection = sections[position]
        val suggestionVideo = suggestionVideosMap[discoverySection.id]
        val like = getAvailableActionValue(suggestionVideo?.availableActions, "like")
        if (like != null) {
            updateRatingStatus(isLiked, like)
        }
        if (likesCount != null && like != null) {
            like.count = likesCount
        }
    }

    /**
     * Passes items to the cached banner adapter and notifies it, which also reaches the
     * indicator's observer, then hides the shimmer; with no banner adapter for the id, only the
     * shimmer is hidden.
     */
    fun addDataToBannerSection(
            sectionId: Int,
            bannerDataForSection: List<DiscoverySectionsBannerSection>
    ) {
        val adapter = adaptersMap[sectionId] as? DiscoveryBannerAdapter
        if (adapter != null) {
            adapter.addItems(bannerDataForSection)
            adapter.notifyDataSetChanged()
        }
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
    }

    /**
     * Receives one page of voice rooms. isLoading is cleared either way and an empty page marks
     * the section as the last page; position indexes sections and must be that section's row.
     * Items reach the adapter as a mutable copy.
     */
    fun addDataToVoiceRoomsSection(
            sectionId: Int,
            bannerDataForSection: List<DiscoverySectionsVoiceRoomsSectionData>,
            position: Int
    ) {
        val adapter = adaptersMap[sectionId] as? VoiceRoomsAdapter
        sections[position].isLoading = false
        if (bannerDataForSection.size == 0) {
            sections[position].isLastPage = true
        }
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
        if (adapter != null) {
            adapter.addItems(bannerDataForSection.toMutableList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same handling as addDataToVoiceRoomsSection, for the same adapter type.
     */
    fun onLiveVideoRoomsEvent(
            sectionId: Int,
            bannerDataForSection: List<DiscoverySectionsVoiceRoomsSectionData>,
            position: Int
    ) {
        val adapter = adaptersMap[sectionId] as? VoiceRoomsAdapter
        sections[position].isLoading = false
        if (bannerDataForSection.size == 0) {
            sections[position].isLastPage = true
        }
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
        if (adapter != null) {
            adapter.addItems(bannerDataForSection.toMutableList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the model, hides the shimmer and posts a full refresh to a Handler on the calling
     * thread's looper, so the refresh runs after this call returns; RecyclerView throws if
     * notified while it is computing a layout or scrolling. The calling thread must have a looper.
     */
    fun addVideoSuggestionData(sectionId: Int, videoSuggestion: VideoSuggestion) {
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
        suggestionVideosMap[sectionId] = videoSuggestion
        val handler = Handler()
        val runnable = Runnable { notifyDataSetChanged() }
        handler.post(runnable)
    }

    /**
     * Stores the ad view and its type under index and refreshes every row.
     */
    fun addAdManagerItem(adItem: AdManagerAdView, index: Int, type: String) {
        adItems[index] = adItem
        adType[index] = type
        notifyDataSetChanged()
    }

    /**
     * Same paging flags as the voice rooms push, for the celebrity adapter; here the shimmer is
     * hidden after the items are passed on.
     */
    fun addCelebrityVoiceNotesSectionData(
            sectionId: Int,
            channelSectionData: List<DiscoveryCelebrityVoiceNotesSectionData>,
            position: Int
    ) {
        val adapter = adaptersMap[sectionId] as? CelebrityVoiceNotesSectionAdapter
        sections[position].isLoading = false
        if (channelSectionData.size == 0) {
            sections[position].isLastPage = true
        }
        if (adapter != null) {
            adapter.addItems(channelSectionData)
            adapter.notifyDataSetChanged()
        }
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
    }

    /**
     * Clears isLoading and marks the last page only for a non-null, empty room list; a null list
     * leaves isLastPage as it was. Live rows register no shimmer, so the lookup here finds nothing
     * for them.
     */
    fun addLiveRoomsSectionData(
            sectionId: Int,
            channelSectionData: DiscoveryFeedLiveRoom,
            position: Int
    ) {
        val adapter = adaptersMap[sectionId] as? DiscoveryFeedsLiveRoomsAdapter
        sections[position].isLoading = false
        if (channelSectionData.discoveryLiveRoomList != null && channelSectionData.discoveryLiveRoomList!!.size == 0) {
            sections[position].isLastPage = true
        }
        channelSectionData.discoveryLiveRoomList?.toMutableList()?.add(
                0, DiscoveryLiveRoom("", DiscoveryLiveRoomHost("", 0, "", false), 0, 0, 0, 0, "", "", "")
        )
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
    }

    /**
     * The placeholder room is inserted at index 0 of the caller's own list after the empty check,
     * so an empty page still sets isLastPage and then reaches the adapter as a one-item list; a
     * page of 5 rooms reaches it as 6 items, the placeholder first.
     */
    fun addAudioRoomsSectionData(
            sectionId: Int,
            channelSectionData: MutableList<DiscoveryAudioRoomData>,
            position: Int
    ) {
        val adapter = adaptersMap[sectionId] as? AudioRoomsSectionAdapter
        sections[position].isLoading = false
        if (channelSectionData.size == 0) {
            sections[position].isLastPage = true
        }
        channelSectionData.add(0, DiscoveryAudioRoomData("", false, 0, "", 0,
                RoomStatistics(0, 0, 0, 0),
                Schedule(0, 0, ""), "", "" ))
        if (adapter != null) {
            adapter.addItems(channelSectionData)
            adapter.notifyDataSetChanged()
        }
        val view = shimmerViews[sectionId]
        view?.visibility = View.GONE
    }

    /**
     * Stores the Teads config under index, overwriting any adType set by addAdManagerItem for that
     * index, and refreshes every row.
     */
    fun addTeadsAdItem(adItem: DiscoverySectionsAdConfigData, index: Int, type: String) {
        teadsAd[index] = adItem
        adType[index] = type
        notifyDataSetChanged()
    }

    /**
     * position must be the ad row's adapter position, since the ad branch looks configs up by
     * holder position; only that row is rebound, which builds its ad.
     */
    fun addSectionAdItem(adItems: DiscoverySectionsAdSection, position: Int) {
        discoveryFeedsAdsSection[position] = adItems
        notifyItemChanged(position)
    }

    /**
     * Shows the frame and requests an in-read placement; a null id returns early and leaves the
     * frame as it was. The id string becomes the placement number, 0 when it is not numeric, and
     * the listener gets the frame and this adapter.
     */
    private fun populateTeadsAd(advertFrame: FrameLayout?, adId: String?) {
        if (adId == null) {
            return
        }
        advertFrame?.visibility = View.VISIBLE
        placementSettings.debugModeEnabled
        TeadsSDK.createInReadPlacement(
                context, adId.toIntOrNull() ?: 0, placementSettings
        ).requestAd(requestSettings, TeadsAdListener(advertFrame, this))
    }

    /**
     * Forwards a celebrity voice notes item to callback.showCelebrityVoiceRoom.
     */
    fun celebrityVoiceRoomItemClicked(data: DiscoveryCelebrityVoiceNotesSectionData) {
        callback.showCelebrityVoiceRoom(data)
    }

    /**
     * This and the overrides below forward child-adapter clicks to callback with the same
     * arguments; onAudioCreateClicked and onLiveCreateClicked map to onAudioRoomCreate and
     * onLiveRoomCreate.
     */
    override fun onVoiceRoomJoinClicked(id: Int) {
        callback.onVoiceRoomJoinClicked(id)
    }

    override fun onAudioRoomJoinClicked(id: Int) {
        callback.onAudioRoomJoinClicked(id)
    }
    override fun onAudioRoomBookClicked(id: Int, schedule: Schedule, topic: String) {
        callback.onAudioRoomBookClicked(id, schedule, topic)
    }

    override fun onAudioCreateClicked() {
        callback.onAudioRoomCreate()
    }


    override fun onLiveRoomJoinClicked(id: Int, imageUrl: String) {
        callback.onLiveRoomJoinClicked(id, imageUrl)
    }

    override fun onLiveRoomBookClicked(id: Int, schedule: LiveRoomEventReminder?, topic: String) {
        callback.onLiveRoomBookClicked(id, schedule, topic)
    }

    override fun onLiveCreateClicked() {
        callback.onLiveRoomCreate()
    }

    /**
     * Child adapters report paging state here; sectionPos is used as an index into sections.
     */
    override fun isLoading(status: Boolean, sectionPos: Int) {
        sections[sectionPos].isLoading = status
    }

    /**
     * The argument named sectionId is used as an index into sections, so it must be the row
     * position, not the section's id.
     */
    override fun isLastPage(isLastPage: Boolean, sectionId: Int) {
        sections[sectionId].isLastPage = isLastPage
    }

    /**
     * Forwards show and position to callback.showLiveRoomsSection.
     */
    override fun showLiveRoomsView(show: Boolean, sectionId: Int, position: Int) {
        callback.showLiveRoomsSection(show, position)
    }

    /**
     * True only when a local user exists and isVerified is true; a null user gives false.
     */
    private fun liveRoomsSectionVisible(): Boolean {
        return presenter.fetchLocalUserInfo()?.isVerified == true
    }

    /**
     * Implemented by the host; the adapter calls its click and search methods, and the load
     * methods take row position, section id, section type and page number.
     */
    interface DiscoveryFeedCallback {
        fun onVoiceRoomJoinClicked(id: Int)
        fun onAudioRoomJoinClicked(id: Int)
        fun onAudioRoomBookClicked(id: Int, schedule: Schedule, topic: String)
        fun onAudioRoomCreate()
        fun onLiveRoomJoinClicked(id: Int, imageUrl: String)
        fun onLiveRoomBookClicked(id: Int, schedule: LiveRoomEventReminder?, topic: String)
        fun onLiveRoomCreate()
        fun onLiveCreateClicked()
        fun showVoiceNotesSearch(sectionId: Int)
        fun showAudioRoomSearch()
        fun showLiveRoomsSection(show: Boolean, position: Int)
        fun showChannelVoiceNotesSearch(sectionId: Int, sectionName: String)
        fun showCelebrityVoiceRoom(data: DiscoveryCelebrityVoiceNotesSectionData)

        fun loadVoiceRoomItems(position: Int, sectionId: Int, sectionType: String, page: Int)
        fun loadVoiceNotesItems(position: Int, sectionId: Int, sectionType: String, page: Int)
        fun loadLiveRoomItems(position: Int, sectionId: Int, sectionType: String, page: Int)
    }

    /**
     * Treats timestamp as seconds since the epoch, scaling it to milliseconds, and formats it as
     * day, short English month name and four-digit year in the device's default time zone; for
     * example 86400 becomes 86,400,000 ms, one day after the epoch.
     */
    fun getDate(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = timestamp * 1000L
        val date = Date()
        date.time = timestamp * 1000L
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return sdf.format(date)
    }

    /**
     * View type ids; 0 is left for unknown sections and maps to the empty row.
     */
    companion object {
        private const val TYPE_BANNER = 1
        private const val TYPE_VOICE_ROOMS = 2
        private const val TYPE_CELEBRITY_VOICE = 3
        private const val TYPE_VIDEO = 4
        private const val TYPE_AD = 5
        private const val TYPE_AUDIO_ROOM = 6
        private const val TYPE_YOUTUBE_VIDEO = 7
        private const val TYPE_LIVE_ROOM = 8
    }

    /**
     * Runs after the property initializers above it, so the maps already exist; it assigns the
     * four vals declared without initializers.
     */
    init {
        // Adaptive track selection lets the player switch between quality tracks as bandwidth
        // changes.
        val dataSourceFactory = AdaptiveTrackSelection.Factory()
        val trackSelector: TrackSelector = DefaultTrackSelector(context, dataSourceFactory)
        PIP_player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector).build()
        // Needs fragment.requireContext(), so the fragment must be attached when the adapter is
        // built, or construction throws.
        videoSurfaceView = StyledPlayerView(fragment.requireContext())
        videoSurfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        videoSurfaceView.useController = false
        videoSurfaceView.player = PIP_player
        // Only ON_DESTROY is acted on: the player is released once the view lifecycle is destroyed
        // and must not be used after that.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) PIP_player.release()
        })
        // Default placement settings and request settings, built once and shared by every Teads
        // placement request.
        placementSettings = AdPlacementSettings.Builder().build()
        requestSettings =
                AdRequestSettings.Builder().pageSlotUrl("http://teads.com")
                        .build()
    }
}
