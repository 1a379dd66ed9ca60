/*
 * Fetches the user's gamification data with the stored access token and passes it, wrapped in a
 * ResponseValue, to the use case subscriber. Without a token it emits a null response instead.
 */
package com.ralnoza.mea.settings.profile.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponsedata
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetGamificationInfo @Inject constructor(private val mRepository: AppDataSource) :
        UseCase<GetGamificationInfo.RequestValues, GetGamificationInfo.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        val u = mRepository.getLocalUser()
        // A null or empty token skips the repository call entirely, so subscribers get a single
        // ResponseValue whose response is null and must handle that case.
        if (!mRepository.getAccessToken().isNullOrEmpty()) {
            mRepository.getGamificationInfo(mRepository.getAccessToken()!!)
                    .flatMap {
                        Flowable.just(ResponseValue(it.responseData))
                    }
                    .subscribe(getmUseCaseSubscriber()!!)

        } else {

            Flowable.just(ResponseValue(null)).subscribe(getmUseCaseSubscriber()!!)
        }
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val response: GetGamificationResponsedata?) : UseCase.ResponseValue
}
