package com.ralnoza.mea.voicerooms

import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteReply
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionData
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomReply
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesData
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchData
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSearchItems
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCategories
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomPresenter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchPresenter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category.VoiceRoomCategoryPresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.StandInDataLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The voice screens' presenters through their use cases and the app's data layer against the
 * backend stand-in: a voice room's messages are listed and a reply is sent, the voice-room
 * categories and search results are listed, a channel's voice notes are listed and one is sent.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomPresentersTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /**
     * Stub callbacks append here in the order the presenter calls them. An unexpected error
     * appears as "error <message>" and makes the exact-list assertions fail.
     */
    private val calls = mutableListOf<String>()

    /** Lets the requests answer: waits until the view has had [count] calls. */
    private fun settle(count: Int) = data.await { calls.size >= count }

    /**
     * Every use case and the presenter in a test share this one repository, so they share its
     * sign-in.
     */
    private fun repository(): AppDataSource = data.repository

    /**
     * Only the send outcome, errors, the room list, the mic loader and the buy-points offer are
     * recorded; the configuration, details, question and reply callbacks are no-ops, so they never
     * add to settle's count.
     */
    private fun voiceRoomView() = object : VoiceRoomContract.View {
        override fun setVoiceRoomConfigurations(configuration: VoiceRoomConfiguration) {}
        override fun refreshVoiceNotes() {}
        override fun messageSentSuccessfully() { calls.add("sent") }
        override fun showErrorDialog(message: String) { calls.add("error $message") }
        // Records sender names in list order, e.g. "room [Rania Said, Khaled Amin, Lea Sfeir]" for
        // room 3017.
        override fun setVoiceRoomList(voiceNotesList: List<VoiceRoom>) { calls.add("room " + voiceNotesList.map { it.senderName }) }
        override fun setVoiceRoomDetails(voiceRoomDetails: VoiceRoomDetails) {}
        override fun setVoiceRoomReplies(voiceNotesReplies: List<VoiceRoomReply>) {}
        override fun hideQuestionButton() {}
        override fun setVoiceRoomQuestionData(voiceRoomQuestionData: VoiceRoomQuestions?) {}
        override fun setVoiceRoomQuestions(voiceRoomQuestionData: VoiceRoomQuestionData) {}
        // Both the show and the hide are recorded, so each send adds "mic true" and then "mic
        // false" before its outcome.
        override fun showMicLoading(show: Boolean) { calls.add("mic $show") }
        override fun showMessageToast(message: String) {}
        override fun hideProgressBar() {}
        // The message is dropped, so the assertion does not depend on its wording.
        override fun showBuyPoints(message: String) { calls.add("buy points") }
        override fun setAppState(state: GetAppState.ResponseValue) {}
    }

    @Test
    fun theVoiceRoomListsItsMessagesAndSendsAReply() {
        data.signIn()
        val repository = repository()
        // The repository is passed both inside each use case and directly as the last argument.
        val presenter = VoiceRoomPresenter(UseCaseHandler(), GetAppState(repository), GetVoiceRoomConfiguration(repository),
            GetVoiceRoomDomain(repository), GetVoiceRoomRepliesDomain(repository), SendVoiceRoomMessageDomain(repository),
            GetVoiceRoomDetails(repository), GetVoiceRoomQuestions(repository), repository)
        presenter.subscribe(voiceRoomView())
        presenter.getVoiceRoomList("3017")
        // Waiting for the list here keeps its entry first in calls, ahead of anything the send
        // records.
        settle(1)
        presenter.sendVoiceRoomMessage(3017, SendVoiceRoomBody().apply { voiceNote = "AAAA"; fileFormat = "m4a"; isPublic = true; duration = 3 })
        // Four entries: the list, the two mic calls and the send's outcome.
        settle(4)
        assertEquals(listOf("room [Rania Said, Khaled Amin, Lea Sfeir]", "mic true", "mic false", "sent"), calls)
    }

    /** A voice note costs the room's points: without them the send is refused and points are offered. */
    @Test
    fun aVoiceRoomNoteWithoutPointsOffersPoints() {
        data.signIn("omar@mail.example", "desert-run")
        val repository = repository()
        val presenter = VoiceRoomPresenter(UseCaseHandler(), GetAppState(repository), GetVoiceRoomConfiguration(repository),
            GetVoiceRoomDomain(repository), GetVoiceRoomRepliesDomain(repository), SendVoiceRoomMessageDomain(repository),
            GetVoiceRoomDetails(repository), GetVoiceRoomQuestions(repository), repository)
        presenter.subscribe(voiceRoomView())
        // No list is asked for first, so only the send's three callbacks are expected.
        presenter.sendVoiceRoomMessage(7, SendVoiceRoomBody().apply { voiceNote = "AAAA"; fileFormat = "m4a"; isPublic = true; duration = 3 })
        // Three entries: "mic true", "mic false" and then the outcome, which must be "buy points"
        // rather than "sent" or an error.
        settle(3)
        assertEquals(listOf("mic true", "mic false", "buy points"), calls)
    }

    @Test
    fun theVoiceRoomSearchListsTheCategories() {
        // No sign-in happens in this test, so the categories are fetched without a user session.
        val presenter = VoiceRoomCategoryPresenter(UseCaseHandler(), GetVoiceRoomCategories(repository()))
        presenter.subscribe(object : VoiceRoomCategoryContract.View {
            override fun showLoading() {}
            override fun dismissLoading() {}
            override fun setVoiceRoomCategories(categories: List<VoiceRoomCategoriesData>) { calls.add("categories " + categories.map { it.title }) }
        })
        presenter.getVoiceRoomCategories(0, 20)
        settle(1)
        assertEquals(listOf("categories [Talk, Travel, Stories]"), calls)
    }

    @Test
    fun aVoiceRoomSearchListsItsResultsByCategory() {
        val repository = repository()
        val presenter = VoiceRoomSearchPresenter(UseCaseHandler(), GetVoiceRoomSearchItems(repository), GetAppState(repository))
        presenter.subscribe(object : VoiceRoomSearchContract.View {
            // Each result is recorded by its category, not by its name, so the assertion checks
            // how results group for the term.
            override fun setVoiceRoomSearchResult(searchItems: List<VoiceRoomSearchData>) { calls.add("results " + searchItems.map { it.category }) }
            override fun showSearchLoader(state: Boolean) {}
            override fun setAppState(t: GetAppState.ResponseValue) {}
        })
        presenter.getVoiceRoomSearchItems("Summit", 0, 20, "3")
        settle(1)
        // A single call: the search for "Summit" yields results in the Talk and Travel categories,
        // in that order.
        assertEquals(listOf("results [Talk, Travel]"), calls)
    }

    @Test
    fun theChannelVoiceNotesAreListedAndANoteIsSent() {
        data.signIn()
        val repository = repository()
        // Unlike the room presenter, this one takes no separate repository argument.
        val presenter = ChannelVoiceNotesV2Presenter(UseCaseHandler(), GetAppState(repository), GetVoiceNotesDomain(repository),
            GetVoiceNotesConfigurationDomain(repository), SendVoiceMessageDomain(repository),
            GetVoiceNotesRepliesDomain(repository), GetVoiceNotesDetails(repository))
        presenter.subscribe(object : ChannelVoiceNotesV2Contract.View {
            override fun setVoiceNotesDetails(voiceRoomDetails: VoiceRoomDetails) {}
            // Records note ids, e.g. "notes [3201, 3202]" for channel 720.
            override fun setVoiceNotesList(voiceNotesList: List<VoiceNote>) { calls.add("notes " + voiceNotesList.map { it.id }) }
            override fun setVoiceNotesReplies(voiceNotesReplies: List<VoiceNoteReply>) {}
            override fun setVoiceNotesConfigurations(configuration: VoiceNotesConfiguration) {}
            override fun setAppState(state: GetAppState.ResponseValue) {}
            override fun refreshVoiceNotes() {}
            override fun hideProgressBar() {}
            override fun messageSentSuccessfully() { calls.add("sent") }
            override fun showMessageToast(message: String) {}
            override fun showMicLoading(show: Boolean) {}
            override fun showErrorDialog(message: String) { calls.add("error $message") }
            override fun showBuyPoints(message: String) { calls.add("buy points") }
        })
        presenter.getVoiceNotesList("720")
        settle(1)
        // A private note (isPublic false) sent to the channel that was just listed; the id is an
        // Int here, while the listing took a String.
        presenter.sendVoiceMessage(720, SendVoiceNoteBody().apply { voiceNote = "AAAA"; fileFormat = "m4a"; isPublic = false; duration = 3 })
        // This stub does not record the mic loader, so the list and "sent" make only two entries.
        settle(2)
        assertEquals(listOf("notes [3201, 3202]", "sent"), calls)
    }
}
