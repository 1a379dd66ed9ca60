package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.vipchat.SendVipMessageData
import com.ralnoza.mea.data.model.vipchat.SendVipMessageResponse
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.data.model.vipchat.VipChatStickersData
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.user.UserNetworkService
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSourceImpl
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.gifts.GiftsDialogViewModel
import com.ralnoza.mea.gifts.datasource.GiftsDataSourceImpl
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.vipchat.VipChatContract
import com.ralnoza.mea.vipchat.VipChatPresenter
import com.ralnoza.mea.vipchat.domain.GetChatStickers
import com.ralnoza.mea.vipchat.domain.SendVipMessage
import io.reactivex.Flowable
import com.ralnoza.mea.StandInDataLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The audio-room screens' view models and the VIP chat presenter over the app's data layer and the
 * backend stand-in: creating a room offers its categories and cost, the gifts dialog lists
 * the gift categories, a room without the points is refused, the room search lists its
 * tabs, the creator rewards sheet gets its content, VIP chat lists its stickers and
 * sends a sticker message; a refused VIP message is told apart by its error code.
 */
@RunWith(RobolectricTestRunner::class)
class RoomScreensDataTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /**
     * Every test passes settle the condition that its assertions need, instead of reading results
     * right after the call that starts the work.
     */
    private fun settle(done: () -> Boolean) = data.await(done)

    /**
     * The gift tests use this to create the gifts and user network services that
     * GiftsDialogViewModel's data sources wrap.
     */
    private val retrofit = data.retrofit
    private val local = data.localDataSource

    private fun repository(): AppDataSource = data.repository

    @Test
    fun creatingARoomOffersTheCategoriesAndTheCost() {
        val viewModel = CreateAudioRoomViewModel(repository())
        viewModel.getAudioRoomCategories()
        // Only creationDetails is waited on, yet categoriesList is read too, so the test expects
        // the categories to be posted by the time the details are.
        settle { viewModel.creationDetails.value != null }
        assertEquals(listOf("Culture", "Travel", "Outdoors"), viewModel.categoriesList.value?.getContentIfNotHandled()?.map { it.title })
        assertEquals(154, viewModel.creationDetails.value?.getContentIfNotHandled()?.cost?.toInt())
    }

    /** A room costs the creation details' points: without them it is refused with errorCode 2, which offers points. */
    @Test
    fun creatingARoomWithoutPointsIsRefusedWithTheBuyPointsCode() {
        // A named account is signed in here, and the refusal asserted below depends on that
        // account not holding the points the room needs.
        data.signIn("omar@mail.example", "desert-run")
        val viewModel = CreateAudioRoomViewModel(repository())
        viewModel.topicTitle.set("Harbor night talk")
        viewModel.createNewAudioRoom(142)
        settle { viewModel.errorResponse.value != null }
        assertEquals(2, viewModel.errorResponse.value?.getContentIfNotHandled()?.errorCode)
    }

    @Test
    fun theRoomSearchListsItsTabs() {
        val viewModel = AudioRoomSearchViewModel(repository())
        viewModel.getAudioRoomTabs()
        settle { viewModel.audioRoomSearchTabData.value != null }
        assertEquals(listOf("Live now", "Upcoming", "Joined before"), viewModel.audioRoomSearchTabData.value?.map { it.name })
    }

    @Test
    fun theCreatorRewardsSheetGetsItsContent() {
        data.signIn()
        val viewModel = CreatorRewardsViewModel(repository())
        viewModel.fetchCreatorRewards("AudioRoom")
        settle { viewModel.mainContent.value != null }
        assertEquals("Your rewards", viewModel.mainContent.value?.title)
        assertEquals("How rewards work", viewModel.helpContent.value?.title)
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun theGiftsDialogListsTheGiftCategories() {
        val repository = repository()
        val viewModel = GiftsDialogViewModel(GiftsDataSourceImpl(GiftsRemoteDataSource(retrofit.create(GiftsNetworkService::class.java)), local),
            repository, UserDataSourceImpl(UserRemoteDataSource(retrofit.create(UserNetworkService::class.java)), local), AppSectionEnum.audioRoom, false)
        viewModel.fetchGiftCategories()
        settle { viewModel.giftsCategories.value != null }
        assertEquals(listOf("Popular", "Love", "Premium"), viewModel.giftsCategories.value?.map { it.name })
    }

    /** A gift that the server no longer knows is refused (errorCode 2): the send stops loading and the error shows. */
    @Test
    fun aRefusedGiftEndsTheSendWithAnError() {
        data.signIn()
        val viewModel = GiftsDialogViewModel(GiftsDataSourceImpl(GiftsRemoteDataSource(retrofit.create(GiftsNetworkService::class.java)), local),
            repository(), UserDataSourceImpl(UserRemoteDataSource(retrofit.create(UserNetworkService::class.java)), local), AppSectionEnum.audioRoom, false)
        viewModel.selectedGiftId.value = 999999
        // A gift id and a recipient are both set before the click, so the send has both of its
        // inputs.
        viewModel.onUserSelected(SearchUser(1, "Maya Haddad", null, UserRole.user, false))
        viewModel.onSendMessageClicked()
        settle { viewModel.showErrorMessage.value != null }
        assertEquals(false, viewModel.isSendMessageLoading.value)
    }

    /**
     * Every view that vipChat subscribes writes to this one list, so in the refusal test three
     * presenters append to it.
     */
    private val calls = mutableListOf<String>()

    /**
     * Only the stickers, sent, failed and buy-points callbacks add an entry; the rest do nothing,
     * so they never change the asserted list.
     */
    private fun vipChatView() = object : VipChatContract.View {
        override fun setVipStickers(stickers: List<VipChatStickersData>) { calls.add("stickers " + stickers.map { it.id }) }
        override fun sendVipMessageResponse(vipMessageData: SendVipMessageData) { calls.add("sent ${vipMessageData.message}") }
        override fun setAppState(state: GetAppState.ResponseValue) {}
        override fun addUserPoints(userPoints: GetUserPointsData) {}
        override fun apiError(message: String?) {}
        override fun failedToSendVipMessage(errorResId: Int) { calls.add("failed $errorResId") }
        override fun showBuyPointsPopup() { calls.add("buy points") }
        override fun showLoadingState(show: Boolean) {}
    }

    /**
     * All four use cases read the same repository, which lets the refusal test replace every
     * backend answer with one proxy.
     */
    private fun vipChat(repository: AppDataSource) = VipChatPresenter(UseCaseHandler(), GetChatStickers(repository),
        GetUserPoints(repository), SendVipMessage(repository), GetAppState(repository)).apply { subscribe(vipChatView()) }

    @Test
    fun vipChatListsTheStickersAndSendsAStickerMessage() {
        data.signIn()
        val presenter = vipChat(repository())
        presenter.getVipChatStickers("7", "12")
        // Waiting for the sticker entry before sending keeps the two entries in stickers-then-sent
        // order.
        settle { calls.isNotEmpty() }
        presenter.sendVipMessage("12", "7", VipChatMessage(3128, "Hello"))
        settle { calls.size >= 2 }
        assertEquals(listOf("stickers [3128, 3133, 3138]", "sent Hello"), calls)
    }

    /** A repository whose every VIP message is answered with the given error code. */
    private fun refusing(errorCode: Int) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDataSource::class.java)) { _, method, _ ->
        if (method.name == "sendVipMessage") Flowable.just(SendVipMessageResponse(errorCode, SendVipMessageData(0)).apply { status = "error" }) else null
    } as AppDataSource

    @Test
    fun aRefusedVipMessageOffersPointsOrShowsTheCodesMessage() {
        // Each code gets its own presenter over its own proxy: 9 is expected to bring the
        // buy-points popup, 2 the auth error text and 7 the unknown error text.
        for (code in listOf(9, 2, 7)) vipChat(refusing(code)).sendVipMessage("12", "7", VipChatMessage(1, "Hi"))
        settle { calls.size >= 3 }
        // The list must match in loop order, so the assertion also expects the three refusals to
        // be handled in the order they were sent.
        assertEquals(listOf("buy points", "failed ${R.string.buydiamonds_error_auth}", "failed ${R.string.buydiamonds_error_unknown}"), calls)
    }
}
