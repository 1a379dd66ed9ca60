/*
 * Saves the request's identifier through the data source, and this method emits no response.
 */
package com.ralnoza.mea.splash.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class SaveCanonicalIdentifier @Inject
constructor(
        private val repo: AppDataSource
) : UseCase<SaveCanonicalIdentifier.RequestValues, SaveCanonicalIdentifier.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // The request must not be null, because the forced unwrap throws otherwise.
        repo.setCanonicalIdentifier(requestValues?.identifier!!)
    }

    class RequestValues(val identifier: String) : UseCase.RequestValues {
    }

    class ResponseValue : UseCase.ResponseValue {

    }
}
