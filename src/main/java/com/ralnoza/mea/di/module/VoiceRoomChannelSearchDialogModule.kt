/*
 * Wires the voice room channel search dialog. Two use cases, one for channel items and one for
 * celebrity search items, are each built around AppDataSource. They are passed with GetAppState
 * and the UseCaseHandler into the presenter, which is exposed only as
 * VoiceRoomChannelSearchContract.Presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCelebritySearchItems
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomChannelItems
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchPresenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class VoiceRoomChannelSearchDialogModule {

    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getVoiceRoomChannelItems: GetVoiceRoomChannelItems,
        getVoiceRoomSearchItems: GetVoiceRoomCelebritySearchItems,
        getAppState: GetAppState
    ): VoiceRoomChannelSearchContract.Presenter {
        // The constructor receives the celebrity search use case before the channel items use
        // case, which is the reverse of this method's parameter order. The call must follow the
        // constructor's order, not the provider's.
        return VoiceRoomChannelSearchPresenter(
            handler,
            getVoiceRoomSearchItems,
            getVoiceRoomChannelItems,
            getAppState
        )
    }

    /**
     * The method names say VoiceChannelSearchItems and VoiceSearchItems, but Dagger keys on the
     * return types GetVoiceRoomChannelItems and GetVoiceRoomCelebritySearchItems.
     */
    @Provides
    fun provideGetVoiceChannelSearchItems(repo: AppDataSource): GetVoiceRoomChannelItems {
        return GetVoiceRoomChannelItems(repo)
    }

    @Provides
    fun provideGetVoiceSearchItems(repo: AppDataSource): GetVoiceRoomCelebritySearchItems {
        return GetVoiceRoomCelebritySearchItems(repo)
    }

}
