/*
 * Sends the local user's details to the repository as a recovery post, but only while the
 * repository reports that no post has been made yet. After a two-second delay it marks the post as
 * done and stores any returned token. With no local user, or once the post is done, it emits a
 * response holding a null value instead. Both branches deliver to the base use case's subscriber
 * on the main thread.
 */
package com.ralnoza.mea.splash.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.RecoveryResponse
import com.ralnoza.mea.data.model.RecoveryUser
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PostInfo @Inject constructor(
        private val repo: AppDataSource) : UseCase<PostInfo.RequestValues, PostInfo.ResponseValue>() {

    /**
     * Posts the local user's recovery info once; otherwise emits a default response.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        if (repo.getLocalUser() != null && !repo.isRecoveryPosted()) {
            val localUser: AppUser = repo.getLocalUser()!!
            // The access token fills two of the fields and the user id is repeated. The nulls fill
            // fields with no local value.
            val user = RecoveryUser(localUser.userId, localUser.fullName,
                    localUser.email, localUser.socialAccountId, null,
                    null, localUser.isPaid, repo.getAccessToken(),
                    repo.getAccessToken(), localUser.userId, null, localUser.profilePic)


            val observable = repo.postUser(user)
                    .subscribeOn(Schedulers.io())
                    .delay(2, TimeUnit.SECONDS)
                    .flatMap { it: RecoveryResponse ->
                        repo.setRecoveryPosted(true)
                        it.token?.let { it1 -> repo.saveAccessToken(it1) }
                        return@flatMap Flowable.just(ResponseValue(it))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            // mUseCaseSubscriber must be set by the base class before this runs, or the !! throws.
            observable.subscribe(mUseCaseSubscriber!!)
        } else {
            val observable = Flowable.just(ResponseValue(RecoveryResponse(null)))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(mUseCaseSubscriber!!)
        }

    }

    class RequestValues : UseCase.RequestValues


    class ResponseValue(response: RecoveryResponse) : UseCase.ResponseValue
}
