/*
 * Updates the signed-in user's name and gender and reports the outcome as a single success flag to
 * the use case subscriber. When a profile picture is given, its upload starts first and runs on
 * its own stream. That upload's result is only logged and never changes the reported flag.
 */
package com.ralnoza.mea.settings.editprofile.domain

import android.util.Log
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable

class EditProfile(private val mRepository: AppDataSource) : UseCase<EditProfile.RequestValues, EditProfile.ResponseValue>() {
    private val TAG: String = "EditProfile"

    override fun executeUseCase(requestValues: EditProfile.RequestValues?) {
        val user = mRepository.getLocalUser()
        if (!requestValues?.profilePic.isNullOrEmpty() && requestValues != null) {
            mRepository.uploadImage(requestValues.profilePic).subscribe(
                    { t: BaseResponse ->
                        Log.d(TAG, t.message ?: "")
                    },
                    { obj: Throwable -> obj.printStackTrace() },
                    { Log.d(TAG, "Image Uploaded") }
            )
        }
        // The update runs only when there is an access token, a local user with a userId, and
        // request values. Otherwise the subscriber gets false at once. A null email is sent as an
        // empty string.
        if (!mRepository.getAccessToken().isNullOrEmpty() && user != null && user.userId != null && requestValues != null) {
            mRepository.updateProfile(user.email ?: "", requestValues.name, requestValues.gender)
                    .flatMap { t ->
                        if (t.status.equals("success", true)) {
                            return@flatMap Flowable.just(ResponseValue(true))
                        } else {
                            return@flatMap Flowable.just(ResponseValue(false))
                        }
                    }.subscribe(mUseCaseSubscriber!!)
        } else {
            Flowable.just(ResponseValue(false)).subscribe(mUseCaseSubscriber!!)
        }
    }

    class RequestValues(val name: String, val gender: AppEnums.Gender, val profilePic: String) : UseCase.RequestValues

    class ResponseValue(val isSuccess: Boolean?) : UseCase.ResponseValue
}
