/*
 * Builds the voice room presenter for Dagger. Each of the six use cases gets its own provider that
 * wraps the injected AppDataSource, and providePresenter takes them together with the
 * UseCaseHandler, GetAppState and AppDataSource itself. No provider carries a scope annotation, so
 * Dagger calls them again for each request, and each presenter built receives fresh use case
 * instances.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomPresenter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class VoiceRoomModule {
    /**
     * The presenter is bound under the contract interface, so code that injects
     * VoiceRoomContract.Presenter gets a VoiceRoomPresenter. Arguments are passed by position, so
     * their order must follow that constructor's parameters. The parameter named
     * getVoiceNotesConfigurationDomain carries the GetVoiceRoomConfiguration instance.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        getVoiceNotesConfigurationDomain: GetVoiceRoomConfiguration,
        getVoiceRoomDomain: GetVoiceRoomDomain,
        getVoiceRoomRepliesDomain: GetVoiceRoomRepliesDomain,
        sendVoiceRoomMessageDomain: SendVoiceRoomMessageDomain,
        getVoiceRoomDetails: GetVoiceRoomDetails,
        getVoiceRoomQuestions: GetVoiceRoomQuestions,
        mRepository: AppDataSource
    ): VoiceRoomContract.Presenter = VoiceRoomPresenter(
        handler,
        getAppState,
        getVoiceNotesConfigurationDomain,
        getVoiceRoomDomain,
        getVoiceRoomRepliesDomain,
        sendVoiceRoomMessageDomain,
        getVoiceRoomDetails,
        getVoiceRoomQuestions,
        mRepository
    )

    /**
     * Each use case provider from here down wraps only the injected AppDataSource. A use case
     * added to the presenter needs a matching provider here or another binding that Dagger can
     * resolve.
     */
    @Provides
    fun provideGetVoiceRoomConfiguration(
        repo: AppDataSource
    ): GetVoiceRoomConfiguration =
        GetVoiceRoomConfiguration(repo)

    @Provides
    fun provideGetVoiceRoomDomain(
        repo: AppDataSource
    ): GetVoiceRoomDomain =
        GetVoiceRoomDomain(repo)

    @Provides
    fun provideGetVoiceRoomRepliesDomain(
        repo: AppDataSource
    ): GetVoiceRoomRepliesDomain =
        GetVoiceRoomRepliesDomain(repo)

    @Provides
    fun provideSendVoiceRoomMessageDomain(
        repo: AppDataSource
    ): SendVoiceRoomMessageDomain =
        SendVoiceRoomMessageDomain(repo)

    @Provides
    fun provideGetVoiceRoomDetails(
        repo: AppDataSource
    ): GetVoiceRoomDetails =
        GetVoiceRoomDetails(repo)

    @Provides
    fun provideGetVoiceRoomQuestions(
        repo: AppDataSource
    ): GetVoiceRoomQuestions =
        GetVoiceRoomQuestions(repo)
}
