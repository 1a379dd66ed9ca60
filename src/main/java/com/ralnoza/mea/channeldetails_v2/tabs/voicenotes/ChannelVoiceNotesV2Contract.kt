/*
 * Defines the contract for the voice notes tab. The View receives room details, note lists,
 * replies, configuration and app state, plus loading, toast, error and buy-points signals. The
 * Presenter exposes the requests that produce them. subscribe(view) attaches the view that results
 * are delivered to. Channel ids are passed as strings everywhere except sendVoiceMessage, which
 * takes an Int together with the message body.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteReply
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface ChannelVoiceNotesV2Contract {
    interface View : BaseView<Presenter> {
        fun setVoiceNotesDetails(voiceRoomDetails: VoiceRoomDetails)
        fun setVoiceNotesList(voiceNotesList: List<VoiceNote>)
        fun setVoiceNotesReplies(voiceNotesReplies: List<VoiceNoteReply>)
        fun setVoiceNotesConfigurations(configuration: VoiceNotesConfiguration)
        fun setAppState(state: GetAppState.ResponseValue)
        fun refreshVoiceNotes()
        fun hideProgressBar()
        fun messageSentSuccessfully()
        fun showMessageToast(message: String)
        fun showMicLoading(show: Boolean)
        fun showErrorDialog(message: String)
        /**
         * The presenter calls this instead of showErrorDialog when a send fails with the
         * no-points-balance error code, passing an empty message.
         */
        fun showBuyPoints(message: String)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun getAppState()
        fun getVoiceNotesList(channelId: String)
        fun getVoiceNotesConfigurations(channelId: String)
        fun sendVoiceMessage(
            channelId: Int,
            voiceMessage: SendVoiceNoteBody
        )

        fun getVoiceReplies(channelId: String)
        fun getVoiceNotesDetails(voiceRoomId: String)
    }
}
