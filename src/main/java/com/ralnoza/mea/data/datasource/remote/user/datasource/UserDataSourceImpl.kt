/*
 * Implements UserDataSource by forwarding each call to IUserRemoteDataSource. Each request is
 * prefixed with the current language and a fixed key string, then the device id and access token,
 * all read from LocalDataSource. The three properties are getters with no backing field, so each
 * request reads the stored values at call time.
 */
package com.ralnoza.mea.data.datasource.remote.user.datasource

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.datasource.remote.user.IUserRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.ReportUserResponse
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.data.model.AppUser
import javax.inject.Inject
import org.json.JSONException
import retrofit2.Response

class UserDataSourceImpl @Inject constructor(
    private val mRemoteDataSource: IUserRemoteDataSource,
    private val mLocalDataSource: LocalDataSource
) :
    UserDataSource {

    override val localUser: AppUser?
        get() = mLocalDataSource.getLocalUser()

    override val deviceId: String
        get() = mLocalDataSource.getDeviceId()

    override val accessToken: String
        get() = mLocalDataSource.getAccessToken()

    override suspend fun searchUsers(
        page: Int, count: Int, filterString: String?, appSection: String?,
        sectionId: Int, context: String?
    ): Response<Envelope<List<SearchUser>>?> {
        // Arguments are passed by position and must match the IUserRemoteDataSource signature. The
        // caller's paging, filter and section values pass through unchanged.
        return mRemoteDataSource.searchUsers(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY",
            deviceId, accessToken, page, count, filterString, appSection, sectionId, context
        )
    }

    override suspend fun fetchReportBlockOptions(context: String?): Response<Envelope<List<ReportBlockOptions>>> {
       return mRemoteDataSource.fetchReportBlockOptions(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY",
            deviceId, accessToken, context
        )

    }

    @Throws(JSONException::class)
    override suspend fun submitReport(
        userId: Int,
        reportOptionId: Int,
        actionType: String?,
        source: String?,
        associatedId: Int
    ): Response<Envelope<ReportUserResponse>> {
        // The report fields pass through unchanged. They come after the same four leading request
        // values that the other two calls send.
        return mRemoteDataSource.submitReport(
            mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY",
            deviceId, accessToken, userId, reportOptionId, actionType, source, associatedId
        )
    }
}
