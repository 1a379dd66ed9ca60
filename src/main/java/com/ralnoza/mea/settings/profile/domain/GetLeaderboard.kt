/*
 * Loads the leaderboard from the repository and passes its leaders list, which may be null, to the
 * use case subscriber as a ResponseValue.
 */
package com.ralnoza.mea.settings.profile.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.getprofile.leaderboard.Leader
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetLeaderboard @Inject constructor(private val mRepository: AppDataSource) :
        UseCase<GetLeaderboard.RequestValues, GetLeaderboard.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // There is no access token check here. The !! on the subscriber throws
        // NullPointerException if no subscriber has been set.
        mRepository.getLeaderboard()
                .flatMap {
                    Flowable.just(ResponseValue(it.leaders))
                }
                .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val leaders: List<Leader>?) : UseCase.ResponseValue
}
