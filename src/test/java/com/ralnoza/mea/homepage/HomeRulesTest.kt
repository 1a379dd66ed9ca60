/*
 * Tests the home feed and discover feed presenters against an `AppDataSource` proxy and a view
 * proxy that records every call. The repository proxy answers from the `user`, `audioRooms` and
 * `homepage` fields. Its `String` getters and `save` methods share the `stored` map, so the tests
 * can read back what a presenter saved. Each test sets the fields it needs, builds a presenter,
 * triggers one action and then checks the recorded view calls and the saved values.
 */
package com.ralnoza.mea.homepage

import com.ralnoza.mea.analytics.ReportAdvId
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.homepage.HomepageResponse
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsContract
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsPresenter
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAdSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAudioRoomSection
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedBannerSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedCelebrityVoiceNotesSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedVoiceRoomsSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedsSectionsV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetVideoSuggestionDataV2
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomResponse
import com.ralnoza.mea.homepage.domain.CheckUpdate
import com.ralnoza.mea.homepage.domain.GetHomePage
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The rules under the home feed's deep-link hand-over and its refusal, and the discover feed's section rows. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    /** What the repository keeps: the pending deep link and activation, by the name after get/save. */
    private val stored = mutableMapOf<String, String>()
    private var user: AppUser? = null
    private var audioRooms: DiscoveryAudioRoomResponse? = null
    private var homepage: HomepageResponse? = null

    /**
     * The order of the `when` branches matters: named methods come first, then any `save`, then
     * any other `String` getter, and every other method returns null.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDataSource::class.java)) { _, method, args ->
        when {
            method.name == "getLocalUser" -> user
            // The `!!` throws if the test left the field unset, so a test that reaches this call
            // must set `audioRooms` first.
            method.name == "getDiscoveryFeedAudioRoom" -> Flowable.just(audioRooms!!)
            method.name == "getHomepageData" -> Flowable.just(homepage!!)
            // For example, `saveDeepLinkPendingActionId("")` sets
            // `stored["DeepLinkPendingActionId"]` to "", which is how the tests see a link
            // cleared.
            method.name.startsWith("save") -> { stored[method.name.removePrefix("save")] = args[0] as String; null }
            // For example, `getActivationToken()` reads `stored["ActivationToken"]`, and a key
            // never saved reads as "".
            method.returnType == String::class.java -> stored[method.name.removePrefix("get")] ?: ""
            else -> null
        }
    } as AppDataSource

    /** Records each call of a view interface as its name and arguments. */
    private val calls = mutableListOf<List<Any?>>()
    /**
     * `reified` lets `V::class.java` name the interface at runtime. `args` is null for methods
     * with no arguments, hence the fallback to an empty list.
     */
    private inline fun <reified V> view(): V = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(V::class.java)) { _, method, args ->
        calls += listOf(method.name) + (args?.toList() ?: emptyList()); null
    } as V

    /**
     * All use cases share the one repository proxy, so they all see the same fields and map.
     * `mView` is set directly, without any subscribe call.
     */
    private fun homepagePresenter() = HomepagePresenter(UseCaseHandler(), repository, GetHomePage(repository), GetPackages(repository),
        GetAppState(repository), CheckUpdate(repository), ReportContentUseCase(repository),
        RequestTeleporter(repository), PostStatus(repository)).apply { mView = view() }

    /**
     * The four keys are seeded anew on each call, overwriting what the previous call saved.
     * `single` fails unless exactly one `setPendingNavigationData` is recorded, so tests clear
     * `calls` between uses.
     */
    private fun pendingNavigation(type: String): List<Any?> {
        stored.putAll(mapOf("DeepLinkPendingActionType" to type, "DeepLinkPendingActionId" to "42",
            "ActivationToken" to "token-1", "SubscriptionId" to "sub-1"))
        homepagePresenter().getPendingNavigationData()
        // Dropping the method name leaves the type, id, token and subscription id.
        return calls.single { it[0] == "setPendingNavigationData" }.drop(1)
    }

    @Test
    fun aGuestKeepsAnActivationLinkForAfterSignInButDropsOtherLinks() {
        // With `user` null the presenter treats the user as a guest. The activation link is still
        // passed on with all four values, and its type stays stored.
        assertEquals(listOf("Activation", "42", "token-1", "sub-1"), pendingNavigation(DeepLinkNavigationType.Activation.type))
        assertEquals("Activation", stored["DeepLinkPendingActionType"])

        // Without this, the earlier call would make `single` fail.
        calls.clear()
        // For a guest, a channel link still carries the token and subscription id, but its type
        // and id are cleared from storage.
        assertEquals(listOf("channel", "42", "token-1", "sub-1"), pendingNavigation(DeepLinkNavigationType.Channel.type))
        assertEquals("", stored["DeepLinkPendingActionType"])
        assertEquals("", stored["DeepLinkPendingActionId"])
    }

    @Test
    fun aSignedInUserConsumesTheLinkAndAnActivationDropsOnlyTheSubscriptionId() {
        // Any non-null local user counts as signed in.
        user = AppUser(userId = "u1")
        assertEquals(listOf("Activation", "42", "token-1", ""), pendingNavigation(DeepLinkNavigationType.Activation.type))
        // The token stays stored while the link and the subscription id are cleared.
        assertEquals(mapOf("DeepLinkPendingActionType" to "", "DeepLinkPendingActionId" to "",
            "ActivationToken" to "token-1", "SubscriptionId" to ""), stored)

        calls.clear()
        // For a signed-in user a channel link passes neither token nor subscription id, although
        // both were seeded.
        assertEquals(listOf("channel", "42", "", ""), pendingNavigation(DeepLinkNavigationType.Channel.type))
    }

    @Test
    fun aHomepageRefusedShowsItsMessage() {
        // An "error" status makes the presenter show only the message, with no other view call.
        homepage = HomepageResponse().apply { status = "error"; message = "Try again later" }
        homepagePresenter().getHomepageData()
        assertEquals(listOf(listOf("showError", "Try again later")), calls)
    }

    @Test
    fun anAudioRoomsPageReachesTheFeedRowItWasAskedFor() {
        audioRooms = DiscoveryAudioRoomResponse(emptyList(), 0)
        val presenter = DiscoveryFeedsPresenter(RuntimeEnvironment.getApplication(), UseCaseHandler(), GetAppState(repository),
            PostStatus(repository), GetDiscoveryFeedsSectionsV2(repository), GetDiscoveryFeedAdSectionV2(repository),
            GetDiscoveryFeedCelebrityVoiceNotesSectionV2(repository), GetDiscoveryFeedBannerSectionV2(repository),
            GetDiscoveryFeedVoiceRoomsSectionV2(repository), GetVideoSuggestionDataV2(repository), ChangeFollowingState(repository),
            GetDiscoveryFeedAudioRoomSection(repository), ReportAdvId(repository), repository)
        presenter.subscribe(view<DiscoveryFeedsContract.View>())
        // `page` and `count` only shape the request. The view receives the section id and position
        // unchanged.
        presenter.getDiscoveryFeedAudioRoomsSection(sectionId = 7, page = 2, count = 10, position = 5)
        // This is the only view call recorded; `subscribe` adds none.
        assertEquals(listOf("setDiscoveryFeedAudioRoomsSection", 7, 5, emptyList<Any>()), calls.single())
    }
}
