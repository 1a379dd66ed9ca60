/*
 * Dagger module for the V2 happening info tab. It supplies HappeningInfoTabV2Presenter from the
 * info, channel, following-state and static-ad use cases. The presenter also gets the
 * AppDataSource directly, next to those use cases. None of those use cases is built here, so each
 * must be resolvable from another binding in the component.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningInfoV2
import com.ralnoza.mea.happening_details_v2.domain.GetStaticImageAdsV2
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Presenter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class HappeningInfoV2Module {

    /**
     * Expression-bodied provider: the seven arguments go straight through in the order they are
     * declared, matching the presenter's constructor.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler, getAppState: GetAppState,
                         getHappeningInfoV2: GetHappeningInfoV2, changeFollowingState: ChangeFollowingState,
                         getChannelFollowingInfo: GetChannelInformationV2, getStaticImageAds: GetStaticImageAdsV2,
                         mRepository: AppDataSource):
            HappeningInfoTabV2Presenter = HappeningInfoTabV2Presenter(
        handler, getAppState, getHappeningInfoV2, changeFollowingState, getChannelFollowingInfo, getStaticImageAds, mRepository)

}
