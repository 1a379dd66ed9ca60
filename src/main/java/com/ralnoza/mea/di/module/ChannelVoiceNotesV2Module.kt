/*
 * Wires the channel voice-notes presenter to five use cases, each built around the same
 * AppDataSource: listing notes, reading configuration, sending a voice message, fetching replies
 * and loading details. Dagger calls the five small providers to satisfy the presenter provider's
 * parameters, then hands them to the presenter with UseCaseHandler and GetAppState. No provider
 * carries a scope, so every injection builds fresh use cases around the repository.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for channel voice notes
 */
@Module
class ChannelVoiceNotesV2Module {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getVoiceNotesDomain: GetVoiceNotesDomain,
        getAppState: GetAppState,
        getVoiceNotesConfigurationDomain: GetVoiceNotesConfigurationDomain,
        sendVoiceMessageDomain: SendVoiceMessageDomain,
        getVoiceNotesRepliesDomain: GetVoiceNotesRepliesDomain,
        getVoiceNotesDetails: GetVoiceNotesDetails,
    ): ChannelVoiceNotesV2Contract.Presenter {
        // The constructor takes getAppState before getVoiceNotesDomain, the reverse of the
        // parameter list above. Dagger matches provider parameters by type, so only this call has
        // to follow the constructor's positional order.
        return ChannelVoiceNotesV2Presenter(
            handler,
            getAppState,
            getVoiceNotesDomain,
            getVoiceNotesConfigurationDomain,
            sendVoiceMessageDomain,
            getVoiceNotesRepliesDomain,
            getVoiceNotesDetails
        )
    }

    @Provides
    fun provideGetVoiceNotesDomain(
        repo: AppDataSource
    ): GetVoiceNotesDomain {
        return GetVoiceNotesDomain(
            repo
        )
    }

    @Provides
    fun provideGetVoiceNotesConfigurationDomain(
        repo: AppDataSource
    ): GetVoiceNotesConfigurationDomain {
        return GetVoiceNotesConfigurationDomain(
            repo
        )
    }

    @Provides
    fun provideSendVoiceMessageDomain(
        repo: AppDataSource
    ): SendVoiceMessageDomain {
        return SendVoiceMessageDomain(
            repo
        )
    }

    /**
     * The method name drops the Domain suffix of its return type; Dagger binds by return type
     * alone, so renaming the method does not change injection.
     */
    @Provides
    fun provideGetVoiceNotesReplies(
        repo: AppDataSource
    ): GetVoiceNotesRepliesDomain {
        return GetVoiceNotesRepliesDomain(
            repo
        )
    }

    @Provides
    fun provideGetVoiceNotesDetails(
        repo: AppDataSource
    ): GetVoiceNotesDetails {
        return GetVoiceNotesDetails(
            repo
        )
    }
}
