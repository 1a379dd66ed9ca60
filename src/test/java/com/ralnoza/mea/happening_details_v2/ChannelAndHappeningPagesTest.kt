/*
 * Runs the presenters of the channel page, the channel info tab, the happening info tab and the
 * share dialog against StandInDataLayer. Each presenter reports to a small hand-written view that
 * records what it is told. A test builds a presenter from use cases over one repository,
 * subscribes a view and calls one presenter method. It then waits with data.await until the
 * expected number of calls has arrived, because results come back asynchronously, and finally
 * compares the recorded list as a whole.
 */
package com.ralnoza.mea.happening_details_v2

import android.os.Parcel
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsV2Contract
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsV2Presenter
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelDetailsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelTabsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetShareLink
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelInfoTabContract
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabPresenter
import com.ralnoza.mea.channeldetails_v2.tabs.info.domain.GetChannelInfoV2
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Data
import com.ralnoza.mea.data.model.share.ShareSectionData
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningInfoV2
import com.ralnoza.mea.happening_details_v2.domain.GetStaticImageAdsV2
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Contract
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Presenter
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialogContract
import com.ralnoza.mea.share.ShareDialogPresenter
import com.ralnoza.mea.share.domain.GetShareSections
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel and happening pages' presenters over the app's data layer and the backend stand-in
 * (StandInDataLayer).
 */
@RunWith(RobolectricTestRunner::class)
class ChannelAndHappeningPagesTest {
    private val data = StandInDataLayer()
    /**
     * This one repository backs every use case built below, so data.signIn affects them all.
     */
    private val repository = data.repository
    private val handler = UseCaseHandler()

    @After
    fun stop() = data.close()

    /** What the happening info tab's view is told about the follow button. */
    private class InfoTabView : HappeningInfoTabV2Contract.View {
        // Each update is kept in arrival order as a pair of state and label, so a test can compare
        // the whole sequence.
        val followStates = mutableListOf<Pair<Boolean?, String>>()
        override fun updateFollowingButtonState(followingState: Boolean?, text: String) { followStates += followingState to text }
        override fun setHappeningInfoResponse(getHappeningInfoResponseData: HappeningInfoV2ResponseData?, getChannelDetailsResponseData: List<ChannelHappeningsV2ResponseData>?, getChannelOtherMedia: List<ChannelOtherMediaV2ResponseData>?) {}
        override fun showLoadingView(show: Boolean) {}
        override fun showMessage(message: String?) {}
        override fun setHappeningInfo(happeningInfoResponseData: HappeningInfoV2ResponseData) {}
        override fun setStaticImageAds(ads: StaticAdsV2Data) {}
        override fun setAppState(getAppState: GetAppState.ResponseValue) {}
        override fun showAd() {}
        override fun setLocalUserInfo(appUser: AppUser?) {}
    }

    /**
     * The repository is passed both inside each use case and on its own, as the constructor takes
     * it.
     */
    private fun infoTabPresenter() = HappeningInfoTabV2Presenter(
        handler, GetAppState(repository), GetHappeningInfoV2(repository), ChangeFollowingState(repository),
        GetChannelInformationV2(repository), GetStaticImageAdsV2(repository), repository
    )

    @Test
    fun followingAChannelFromTheHappeningPageTogglesItsState() {
        data.signIn()
        val view = InfoTabView()
        val presenter = infoTabPresenter().apply { subscribe(view) }
        // Called with false, the result is following with the label "1 follower". The later call
        // with true returns not following with "0 followers", as asserted below.
        presenter.changeFollowingState(1161, false)
        // Waiting for each update before the next call keeps the two requests from overlapping and
        // fixes the order of the recorded states.
        data.await { view.followStates.size == 1 }
        presenter.changeFollowingState(1161, true)
        data.await { view.followStates.size == 2 }
        assertEquals(listOf<Pair<Boolean?, String>>(true to "1 follower", false to "0 followers"), view.followStates)
    }

    @Test
    fun aRefusedFollowLeavesTheButtonUnchanged() {
        val view = InfoTabView()
        // Without a sign-in the follow is refused. The view still receives one update, a null
        // state with an empty label.
        infoTabPresenter().apply { subscribe(view) }.changeFollowingState(1161, false)
        data.await { view.followStates.isNotEmpty() }
        assertEquals(listOf<Pair<Boolean?, String>>(null to ""), view.followStates)
    }

    @Test
    fun channelPageShowsTheChannelAndItsTabs() {
        val shown = mutableListOf<Any?>()
        // The use cases go in the constructor's order, but only the details and tabs calls are
        // exercised here.
        ChannelDetailsV2Presenter(
            handler, GetAppState(repository), GetChannelDetailsV2(repository), GetChannelTabsV2(repository), PostStatus(repository),
            ChangeFollowingState(repository), GetShareLink(repository), GetChannelInformationV2(repository), GetShareV2InfoDomain(repository)
        ).apply {
            subscribe(object : ChannelDetailsV2Contract.View {
                override fun setAppState(state: GetAppState.ResponseValue) {}
                // The title and the tab names land in one list, so the two results are checked
                // together and in order.
                override fun setChannelDetailsV2(details: ChannelDetailsV2ResponseData) { shown += details.title }
                override fun setChannelTabsV2(channelTabs: List<ChannelTabsV2ResponseData>) { shown.add(channelTabs.map { it.name }) }
                override fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String) {}
                override fun updateFollowingButtonState(following: Boolean?, followersLabel: String) {}
                override fun setShareV2Information(shareInfo: ShareV2Information) {}
            })
            getChannelDetailsV2("720")
            // The tabs request starts only after the details have arrived, which keeps the title
            // first in shown.
            data.await { shown.size == 1 }
            getChannelTabsV2("720")
            data.await { shown.size == 2 }
        }
        // Channel 720's tab names, in the order the repository returned them.
        assertEquals(listOf<Any?>("Blue Canyon", listOf("Happenings", "Info", "Other media", "News", "Stats", "Voice chat")), shown)
    }

    @Test
    fun channelInfoTabShowsTheChannelsInfo() {
        var shown: ChannelInfoV2ResponseData? = null
        ChannelV2InfoTabPresenter(handler, GetChannelInfoV2(repository)).apply {
            subscribe(object : ChannelInfoTabContract.View {
                override fun setChannelInfo(info: ChannelInfoV2ResponseData) { shown = info }
            })
        }.getChannelInfo("720")
        data.await { shown != null }
        assertEquals(listOf("Blue Canyon", "Followers"), shown?.info?.map { it.title })
        // Kept through a Parcel (a saved state, an Intent), the info comes back whole.
        val parcel = Parcel.obtain().apply { shown!!.writeToParcel(this, 0); setDataPosition(0) }
        val kept = ChannelInfoV2ResponseData.createFromParcel(parcel)
        // Titles and ticket URL are compared as one pair, before and after the round trip.
        assertEquals(shown?.info?.map { it.title } to shown?.ticketStoreURL, kept.info?.map { it.title } to kept.ticketStoreURL)
    }

    @Test
    fun shareDialogListsTheShareOptions() {
        val shown = mutableListOf<Any?>()
        ShareDialogPresenter(handler, GetShareSections(repository)).apply {
            subscribe(object : ShareDialogContract.View {
                override fun showLoadingState(state: Boolean) { shown += state }
                override fun setShareOptions(shareOptions: ShareSectionData) { shown += shareOptions.title }
                override fun apiError(message: String?) { shown += "error" }
            })
        }.getShareSections("happening", 1161)
        // Three calls are expected: loading on, the options' title, then loading off. An apiError
        // would add "error" in place of the title and fail the comparison.
        data.await { shown.size == 3 }
        assertEquals(listOf<Any?>(true, "Share", false), shown)
    }
}
