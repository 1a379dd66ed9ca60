/*
 * Sets out the two sides of a voice room screen in a presenter/view pair. The presenter receives
 * user and lifecycle requests such as loading configuration, lists, details, replies and
 * questions, and sending a message. The view exposes one setter per kind of result, plus methods
 * for errors, toasts, loading indicators and a points purchase prompt. Identifiers are Strings in
 * most presenter calls but Ints in sendVoiceRoomMessage, fetchVoiceRoomQuestionData and
 * updateVoiceRoomQuestions, so callers must convert them to match each signature.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionData
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomReply
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface VoiceRoomContract {
    /**
     * Each setter here matches a presenter request: for example, getVoiceRoomReplies ends in
     * setVoiceRoomReplies and getAppState ends in setAppState.
     */
    interface View : BaseView<Presenter> {
        fun setVoiceRoomConfigurations(configuration: VoiceRoomConfiguration)
        fun refreshVoiceNotes()
        fun messageSentSuccessfully()
        fun showErrorDialog(message: String)
        fun setVoiceRoomList(voiceNotesList: List<VoiceRoom>)
        fun setVoiceRoomDetails(voiceRoomDetails: VoiceRoomDetails)
        fun setVoiceRoomReplies(voiceNotesReplies: List<VoiceRoomReply>)
        fun hideQuestionButton()
        /**
         * Takes the locally stored question entity, which may be null; setVoiceRoomQuestions below
         * takes the VoiceRoomQuestionData model instead.
         */
        fun setVoiceRoomQuestionData(voiceRoomQuestionData: VoiceRoomQuestions?)
        fun setVoiceRoomQuestions(voiceRoomQuestionData: VoiceRoomQuestionData)
        fun showMicLoading(show: Boolean)
        fun showMessageToast(message: String)
        fun hideProgressBar()
        fun showBuyPoints(message: String)
        fun setAppState(state: GetAppState.ResponseValue)
    }

    interface Presenter : BasePresenter {
        /**
         * Takes the View that the presenter will report results to.
         */
        fun subscribe(view: View)
        fun getVoiceRoomConfigurations(channelId: String)
        /**
         * The channel id here is an Int, while the other channel-based calls take a String.
         */
        fun sendVoiceRoomMessage(channelId: Int, voiceMessage: SendVoiceRoomBody)
        fun getVoiceRoomList(channelId: String)
        fun getVoiceRoomDetails(voiceRoomId: String)
        fun getVoiceRoomReplies(channelId: String)
        /**
         * Takes the same local entity type that setVoiceRoomQuestionData delivers to the view.
         */
        fun saveVoiceRoomQuestions(voiceRoomQuestions: VoiceRoomQuestions)
        fun getVoiceRoomQuestions(voiceRoomId: String)
        /**
         * Declared suspend, so it can only be called from a coroutine or another suspend function.
         */
        suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int)
        fun updateVoiceRoomQuestions(voiceRoomId: Int)
        fun getAppState()
    }
}
