package com.ralnoza.mea.data

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource
import com.ralnoza.mea.di.module.NetworkModule
import com.ralnoza.mea.di.module.SearchV2Module
import com.ralnoza.mea.enums.HappeningTabsV2Enum
import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.gifts.models.GiftConfig
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomSuccessResponse
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.di.LiveRoomModule
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend stand-in as the app's own data layer reaches it. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /** The first item the flow hands on, its answer landing on the main looper. */
    private fun <T : Any> Flowable<T>.answer(): T {
        // Set from the subscriber callback; after the wait sees it, the subscription is disposed
        // so later items are ignored.
        var item: T? = null
        val subscription = subscribe { item = it }
        data.await { item != null }
        subscription.dispose()
        return item!!
    }

    @Test
    fun theRepositoryReadsTheSignedInUsersPoints() {
        data.signIn()
        assertEquals(1151, runBlocking { data.repository.fetchUserPoints() }.body()!!.data!!.points)
    }

    @Test
    fun aGiftIsRefusedToAUserWithoutPoints() {
        // Built by hand around a retrofit service, so the call goes through the app's own data
        // source class.
        val gifts = GiftsRemoteDataSource(data.retrofit.create(GiftsNetworkService::class.java))
        // The third argument names the sign-up path, so this is a fresh account, and its token is
        // passed to the call explicitly.
        val token = data.signIn("new@mail.example", "secret1", "subscribers/signup")
        val answer = runBlocking { gifts.sendGifts("en", "key", "device", token, GiftInfoBody(3182, 2), 1, GiftConfig("liverooms")) }
        // The refusal comes back as errorCode 1 inside a normal body.
        assertEquals(1, answer.body()!!.errorCode)
    }

    /** The page builds a tab for each type it knows and plays the first video by its media type. */
    @Test
    fun aHappeningFromTheFeedOpensByItsIdWithTabsAndVideosThePageTakes() {
        // The id is taken from the first feed item, so the test follows whatever the feed lists
        // first.
        val id = data.repository.getHappenings("0", "0", "1", "10").answer().responseData!!.items!!.first().id
        val page = data.repository.getHappeningScreen(id).answer().data!!
        assertEquals(id, page.happening!!.id.toString())
        // Every tab type the page sent must be known to the enum; enum values without a tab are
        // allowed.
        assertEquals(HappeningTabsV2Enum.values().map { it.type }.containsAll(page.tabs!!.map { it.type }), true)
        assertEquals(listOf(MediaTypeV2.spherical.type, VideoStatusEnum.Unlocked.status), page.videos!!.first().let { listOf(it.mediaType, it.status) })
    }

    /** A happening's teleport block counts from the item that the feed shows for it (Live now's City Beats), with the requests kept. */
    @Test
    fun aHappeningsTeleportBlockCountsFromItsFeedItemWithTheRequestsKept() {
        data.signIn()
        // Reads item 1252 of section 2 afresh on each call: its request count, progress text and
        // requested flag.
        fun row() = data.repository.getSection("sections/2").answer().responseData!!.items!!.first { it.id == "1252" }.let { listOf(it.requestsCount, it.teleportProgress, it.isTeleportRequested) }
        // Reads the happening page's teleport info; the third entry is true while goal progress is
        // below 1.
        fun block() = data.repository.getHappeningScreen("1252").answer().data!!.happening!!.teleportInfo!!
            .let { listOf(it.teleportTitle, it.teleportDescription, it.teleportGoalProgress!! < 1f, it.teleportWasRequested) }
        // Before the request: 959 requests at 99%, goal not reached, nothing requested by this
        // account yet.
        assertEquals(listOf(listOf(959, "99%", 0), listOf("99%", "959 fans asked to teleport City Beats.", true, false)), listOf(row(), block()))
        data.repository.requestTeleporter("1252").answer()
        // One request makes 960 at 100%, flips both requested flags and ends the below-1 progress;
        // the feed row and the page block agree after the write.
        assertEquals(listOf(listOf(960, "100%", 1), listOf("100%", "960 fans asked to teleport City Beats.", false, true)), listOf(row(), block()))
    }

    @Test
    fun aCreatedLiveRoomIsListedFirstAndItsEntitlementsAreFoundById() {
        data.signIn()
        // Fresh LiveRoomModule instances serve only as factories for the service and the data
        // source.
        val rooms = LiveRoomModule().provideLiveRoomDataSource(LiveRoomModule().provideLiveRoomService(data.retrofit), data.localDataSource)
        val created = runBlocking { rooms.createLiveRoom("Evening talk", emptyList()) }.body()!!.data as CreateLiveRoomSuccessResponse
        // Page 1 of up to 20 live rooms; the room just created must come first.
        val listed = runBlocking { data.repository.getDiscoveryFeedLiveRoom(1, 1, 20, "live", 1) }.body()!!.data.discoveryLiveRoomList!!.first()
        val entitled = runBlocking { rooms.getRoomEntitlements(created.id) }.body()!!.data as LiveRoomEntitlementInformation
        assertEquals(listOf(created.id, "Evening talk", "live", created.id), listOf(listed.id, listed.title, listed.status, entitled.roomInfo.id))
    }

    @Test
    fun searchAnswersTheSectionsWhoseTitlesHoldTheTerm() {
        val module = SearchV2Module()
        val search = module.provideSearchRepository(module.provideSearchRemoteDataSource(NetworkModule().provideSearchService(data.retrofit)), data.localDataSource)
        // The last three numbers are passed as given; only the term and the returned section types
        // and titles are checked.
        val sections = runBlocking { search.getSearchResult(-1, "coast", 0, 10, 10) }.body()!!.data
        assertEquals(listOf("videos [Coast Road]", "channels [Coastline]"), sections.map { "${it.type} ${it.items.items.map { i -> i.title }}" })
    }
}
