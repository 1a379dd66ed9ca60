package com.ralnoza.mea.data

import com.ralnoza.mea.ads.models.AdsInfoDataResponse
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.ad.AdItemResponse
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponse
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2Response
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2Response
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2Response
import com.ralnoza.mea.data.model.channeldetails.ChannelDetailsResponse
import com.ralnoza.mea.data.model.dcb.DCBItemResponse
import com.ralnoza.mea.data.model.getprofile.GetProfileResponse
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponse
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponse
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection

import io.reactivex.Flowable

/**
 * Combines the remote and local sources. Each remote call waits for the selected language, then
 * sends it with the API key and the stored device id.
 */
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource
) : AppDataSource {

    /*get profile info*/
    override fun getProfile(token: String?): Flowable<GetProfileResponse> {
        // flatMap sends one request per emitted language and merges the results, so a second
        // language emission sends a second request. getDeviceId() and getAccessToken() are read
        // inside the lambda, at emission time rather than when the chain is built.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getProfile(it, "YOUR_API_KEY", getDeviceId(), getAccessToken())
        }
    }

    /*GET GAMIFICATION API*/
    override fun getGamificationInfo(token: String): Flowable<GetGamificationResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getGamificationInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken())
        }
    }

    //HOME ITEMS
    override fun getSection(url: String?): Flowable<SectionResponse> {
        // The url comes from the caller and is passed through unchanged, null included. The same
        // holds for the other url-based home calls below.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSection(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getAdManagerAdsConfig(url: String?): Flowable<AdManagerConfigResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getAdManagerAdsConfig(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getDCBItem(url: String?): Flowable<DCBItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getDCBItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getWebBanner(url: String?): Flowable<WebBannerItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getWebBannerItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }


    override fun getHomeSectionAdsList(url: String?): Flowable<AdsInfoDataResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getHomeSectionAdsList(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getHomeSectionLiveNowInfo(url: String?): Flowable<HomePageLiveNowSection> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getHomeSectionLiveNowInfo(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getAdItem(url: String?): Flowable<AdItemResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getAdItem(it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), url)
        }
    }

    override fun getDeviceToken(): String {
        return mLocalDataSource.getToken()
    }

    override fun getFCMToken(): String {
        return mLocalDataSource.getFCMToken()
    }

    override fun getDeviceId(): String {
        return mLocalDataSource.getDeviceId()
    }

    override fun getAPIVersion(): String {
        return mLocalDataSource.getAPIVersion()
    }

    override fun isLogout(): Boolean {
        return mLocalDataSource.isLogout()
    }

    /**
     * The sign-in flag is always stored as the inverse of the logout flag, so the two stay
     * opposite. A caller that sets only one of them would leave them out of step.
     */
    override fun setLogout(state: Boolean) {
        mLocalDataSource.setSignInState(!state)
        mLocalDataSource.setLogout(state);
    }

    override fun getChannelDetails(
        id: String,
        page: Int,
        limit: Int,
        filterString: String
    ): Flowable<ChannelDetailsResponse>? {
        // No access token is sent here, only the language, key, device id and paging arguments.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelDetails(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                id,
                page,
                limit ,
                filterString
            )
        }
    }

    /**
     * The V2 calls send the accessToken passed in by the caller, not the one held by
     * getAccessToken().
     */
    override fun getChannelDetailsV2(accessToken: String,channelId: String): Flowable<ChannelDetailsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelDetailsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                accessToken,
                channelId
            )
        }
    }

    override fun getChannelHappeningsV2(accessToken: String,channelId: String,count: Int,page: Int): Flowable<ChannelHappeningsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelHappeningsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                accessToken,
                channelId,
                count,
                page
            )
        }
    }

    /**
     * Like getChannelDetails, this call sends no access token.
     */
    override fun getChannelOtherMedia(channelId: String,section:String,count:Int,page:Int): Flowable<ChannelOtherMediaV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelOtherMediaV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                channelId,
                section,
                count,
                page
            )
        }

    }

    /**
     * Unlike getChannelDetailsV2, channelId is passed before accessToken here.
     */
    override fun getChannelTabsV2(accessToken: String, channelId: String): Flowable<ChannelTabsV2Response> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getChannelTabsV2(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                channelId,
                accessToken
            )
        }
    }

}
