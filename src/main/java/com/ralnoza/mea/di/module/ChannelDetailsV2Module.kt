/*
 * Assembles the second-version channel details presenter from nine collaborators covering app
 * state, channel details and tabs, status posting, follow state, share links, following
 * information and share info. Only ChangeFollowingState is constructed in this module; the other
 * use cases are resolved from other bindings in the graph, with GetAppState coming from AppModule.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.ChannelDetailsV2Contract
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsV2Presenter
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelDetailsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelTabsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetShareLink
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChannelDetailsV2Module {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        getChannelDetailsV2: GetChannelDetailsV2,
        getChannelTabsV2: GetChannelTabsV2,
        postStatus: PostStatus,
        changeFollowingState: ChangeFollowingState,
        getShareLink: GetShareLink,
        getChannelFollowingInfo: GetChannelInformationV2,
        getShareV2Info: GetShareV2InfoDomain
    ): ChannelDetailsV2Contract.Presenter {
        // Arguments are positional, so their order must track the presenter constructor;
        // getChannelFollowingInfo is passed a GetChannelInformationV2 instance.
        return ChannelDetailsV2Presenter(
            handler,
            getAppState, getChannelDetailsV2, getChannelTabsV2, postStatus, changeFollowingState,
            getShareLink, getChannelFollowingInfo, getShareV2Info
        )
    }

    /**
     * Dagger matches this binding by return type; the method name has no role in lookup.
     */
    @Provides
    fun provideRating(repo: AppDataSource): ChangeFollowingState {
        return ChangeFollowingState(repo)
    }
}
