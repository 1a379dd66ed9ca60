/*
 * Dagger module that builds the VIP chat presenter and its use cases, each use case constructed
 * around the injected AppDataSource. UseCaseHandler and GetAppState have no provider here, so the
 * component must bind them elsewhere.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.vipchat.VipChatPresenter
import com.ralnoza.mea.vipchat.domain.GetChatStickers
import com.ralnoza.mea.vipchat.domain.SendVipMessage

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class VipChatModule {

    /**
     * Unscoped, so every injection of VipChatPresenter builds a new presenter. The argument order
     * must follow the VipChatPresenter constructor.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getChatStickers: GetChatStickers,
        getUserPoints: GetUserPoints,
        sendVipMessage: SendVipMessage,
        getAppState: GetAppState
    ): VipChatPresenter =
        VipChatPresenter(handler, getChatStickers, getUserPoints, sendVipMessage, getAppState)

    @Provides
    fun provideGetChatStickers(repo: AppDataSource): GetChatStickers = GetChatStickers(repo)

    @Provides
    fun provideSendVipMessage(repo: AppDataSource): SendVipMessage = SendVipMessage(repo)

    @Provides
    @Named("VipChat")
    fun provideGetUserPoints(repo: AppDataSource): GetUserPoints = GetUserPoints(repo)

}
