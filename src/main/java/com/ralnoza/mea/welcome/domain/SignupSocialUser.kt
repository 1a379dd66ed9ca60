/*
 * Signs a user up with a social account through the repository. On success it stores the user, the
 * access token and the session flags before the response goes on to the subscriber. A caller
 * handling success therefore already finds the session saved. Failures pass through unchanged for
 * the caller to show.
 */
package com.ralnoza.mea.welcome.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.socialsignup.SocialSignupResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SignupSocialUser @Inject constructor(private val repository: AppDataSource) :
    UseCase<SignupSocialUser.RequestValues, SignupSocialUser.ResponseValue>() {

    /**
     * A null request or field goes out as empty text. The repository takes email, name, picture,
     * account id, device id, token and network, an order unlike the RequestValues constructor, so
     * match the arguments by name.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.signUpSocialUser(
            requestValues?.email.orEmpty(),
            requestValues?.name.orEmpty(),
            requestValues?.profilePicture.orEmpty(),
            requestValues?.accountId.orEmpty(),
            requestValues?.deviceId.orEmpty(),
            requestValues?.token.orEmpty(),
            requestValues?.socialNetwork.orEmpty()
        ).flatMap {
            // The session is stored on success, as SignupUser stores it.
            if ((it.status ?: "").equals("success", ignoreCase = true)) {
                // A null status counts as failure; on success, missing response data passes null
                // to these writes.
                repository.saveUser(it.responseData?.appUser)
                repository.saveAccessToken(it.responseData?.token?.id)
                repository.setSignInState(true)
                repository.setRecoveryPosted(true)
                repository.setLogout(false)
            }
            // Every response, success or not, is emitted once.
            Flowable.just(ResponseValue(it))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(
        val name: String?,
        val accountId: String?,
        val email: String?,
        val deviceId: String?,
        val profilePicture: String?,
        val token: String?,
        val socialNetwork: String?
    ) : UseCase.RequestValues

    class ResponseValue(val response: SocialSignupResponse) : UseCase.ResponseValue
}
