/*
 * Refreshes the signed-in user's profile when both an access token and a locally stored user
 * exist. It fetches the profile, saves the returned user through the repository, and emits a
 * flattened AppUser to the use case subscriber. Otherwise it emits a ResponseValue holding null
 * and makes no profile request.
 */
package com.ralnoza.mea.settings.profile.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetProfile @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetProfile.RequestValues, GetProfile.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        val u = mRepository.getLocalUser()
        // Both conditions are required. For example, a stored token with no local user still
        // yields a null response.
        if (!mRepository.getAccessToken().isNullOrEmpty() && u != null) {
            mRepository.getProfile(mRepository.getAccessToken()!!)
                .flatMap {
                    // The save runs inside flatMap before the AppUser is built. If the response
                    // has no user, null is passed to saveUser.
                    mRepository.saveUser(it.responseData?.user)
                    // Only email, hasRatedApp and isVerified get defaults ("" and false). Every
                    // other field stays null when the response lacks a user.
                    val user =
                        AppUser(
                            it.responseData?.user?.email ?: "",
                            it.responseData?.user?.fullName,
                            it.responseData?.user?.profilePic,
                            it.responseData?.user?.gender,
                            it.responseData?.user?.isPaid(),
                            it.responseData?.user?.userId,
                            it.responseData?.user?.socialAccountId,
                            it.responseData?.user?.creationDate,
                            it.responseData?.user?.country,
                            it.responseData?.user?.continent,
                            it.responseData?.user?.osDeviceId,
                            it.responseData?.user?.socialNetwork,
                            hasRatedApp = it.responseData?.user?.hasRatedApp ?: false,
                            isVerified = it.responseData?.user?.isVerified ?: false
                        )
                    Flowable.just(ResponseValue(user))
                }
                .subscribe(getmUseCaseSubscriber()!!)

        } else {

            Flowable.just(ResponseValue(null)).subscribe(getmUseCaseSubscriber()!!)
        }
    }

    class RequestValues(val fetchLocal: Boolean) : UseCase.RequestValues

    class ResponseValue(val response: AppUser?) : UseCase.ResponseValue
}
