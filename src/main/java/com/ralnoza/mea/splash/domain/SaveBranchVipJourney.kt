/*
 * Saves the request's VIP journey value through the data source. A null request is skipped
 * silently, and this method hands nothing to any subscriber, so callers get no response value from
 * it.
 */
package com.ralnoza.mea.splash.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class SaveBranchVipJourney @Inject
constructor(
        private val repo: AppDataSource
) : UseCase<SaveBranchVipJourney.RequestValues, SaveBranchVipJourney.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        requestValues?.let {
                if(it.vipJourney != null)
                    repo.setBranchVipJourney(it.vipJourney)
            }
    }

    class RequestValues(val vipJourney: String) : UseCase.RequestValues {
    }

    class ResponseValue : UseCase.ResponseValue {

    }
}
