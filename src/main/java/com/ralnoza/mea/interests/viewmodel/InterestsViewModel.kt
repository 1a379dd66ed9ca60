/*
 * Drives the interests screen: it loads the user's interests into LiveData, saves the chosen ones,
 * then decides where the user goes next. Each network call runs on the IO dispatcher and reports
 * back only through the LiveData fields, which the UI observes. After a successful save, getAds
 * fetches an interstitial ad. If it gets ads they are posted for display; if there are none or the
 * fetch fails, onFinish picks activation or the next screen from two stored repository values. The
 * class also stores several notification and badge settings, registers the device with its FCM
 * token and exposes the app state through use cases run by the handler.
 */
package com.ralnoza.mea.interests.viewmodel

import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.interests.datasource.InterestsDataSource
import com.ralnoza.mea.interests.models.SetInterestsResponseData
import com.ralnoza.mea.interests.models.UserInterest
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.splash.domain.RegisterDevice
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.ralnoza.mea.utils.versionCodeName
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

/**
 * All dependencies are injected; registerDevice is the RegisterDevice instance bound under the
 * qualifier interestsFragment.
 */
@Suppress("unchecked_cast")
class InterestsViewModel @Inject constructor(
    internal val interestsDataSource: InterestsDataSource,
    private val handler: UseCaseHandler,
    private val appState: GetAppState,
    private val mRepository: AppDataSource,
    @param:Named("interestsFragment") private val registerDevice: RegisterDevice,
) : ViewModel() {

    /**
     * Set to true by getUserInterests and cleared by each of its outcomes; getAds and its
     * fallbacks also post false to it.
     */
    val interestsListLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * True from the start of setUserInterests until the response or a caught exception is handled;
     * each of those branches posts false.
     */
    val interestsSavingProgressLiveData = MutableLiveData<Boolean>()

    /**
     * Receives the fetched list only when the body carries a non-null list; otherwise nothing is
     * posted here.
     */
    val userInterestsLiveData = MutableLiveData<List<UserInterest>>()

    val saveUserInterestsLiveData = MutableLiveData<SetInterestsResponseData>()

    /**
     * Shared by the load and save paths; it holds either a caught exception or a RuntimeException
     * built from the response.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Starts false and, like showNextScreenLiveData, is set only by onFinish, which posts true to
     * exactly one of the two per call.
     */
    val showActivationLiveData = MutableLiveData(false)

    val showNextScreenLiveData = MutableLiveData(false)

    /**
     * Posted only when the ad fetch returns a non-empty ads list; on that path onFinish is not
     * called.
     */
    val showFetchedAdLiveData = MutableLiveData<List<AdsInfoItem>>()

    /**
     * Filled by getAppState with each non-null value its subscriber receives.
     */
    val appStateLiveData = MutableLiveData<GetAppState.ResponseValue>()

    /**
     * This function will call getUserInterests API
     */
    fun getUserInterests() {
        // Posted before the coroutine starts so the loading state appears at once.
        interestsListLoadingLiveData.postValue(true)
        // The request runs on IO, and results are posted from child coroutines launched on Main.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = interestsDataSource.getUserInterests()
                // Success needs all three: an HTTP success code, a body and errorCode 0. A body
                // with errorCode 1 goes to the else branch.
                if (response.isSuccessful && response.body() != null && response.body()?.errorCode == 0) {
                    launch(Dispatchers.Main) {
                        interestsListLoadingLiveData.postValue(false)
                        val list = response.body()?.data?.list
                        if (list != null) {
                            userInterestsLiveData.postValue(list)
                        }
                    }
                } else {
                    launch(Dispatchers.Main) {
                        interestsListLoadingLiveData.postValue(false)
                        if (response.body() != null) {
                            // This is reached only when the call failed or errorCode is non-zero.
                            // With a null body the error is built from the error body alone.
                            when (response.body()!!.errorCode) {
                                else -> errorLiveData.postValue(RuntimeException("" + response.errorBody()))
                            }
                        } else {
                            // The message is the string form of the error body object; when there
                            // is no error body it reads "null".
                            errorLiveData.postValue(RuntimeException("" + response.errorBody()))
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the request end here: the stack trace is printed and the
                // exception is posted unchanged.
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    interestsListLoadingLiveData.postValue(false)
                    errorLiveData.postValue(e)
                }
            }
        }
    }

    /**
     * This function will call setUserInterests API
     */
    fun setUserInterests(selectedItems: List<UserInterest>) {
        interestsSavingProgressLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            // The selected interests are serialized to a JSON array by a new Gson instance before
            // the try, so an exception here is outside the catch below.
            val body = Gson().toJson(selectedItems)
            try {
                val response = interestsDataSource.setUserInterests(
                    body
                )
                // The same three-part success rule as in getUserInterests applies before the
                // status is checked.
                if (response.isSuccessful && response.body() != null && response.body()?.errorCode == 0) {
                    // ignoreCase is false, so the status must be exactly "success". Any other
                    // status clears the progress flag and posts an error.
                    if (response.body()?.status.equals("success", false)) {
                        launch(Dispatchers.Main) {
                            interestsSavingProgressLiveData.postValue(false)
                            if (response.body()?.data != null) {
                                // The save result is published first, then getAds starts the ad
                                // step, which ends either in showFetchedAdLiveData or in onFinish.
                                saveUserInterestsLiveData.postValue(response.body()!!.data!!)
                                getAds()
                            } else {
                                errorLiveData.postValue(RuntimeException("" + response.body()?.status))
                            }
                        }
                    } else {
                        // This branch posts straight from the IO coroutine; postValue may be
                        // called from any thread.
                        interestsSavingProgressLiveData.postValue(false)
                        errorLiveData.postValue(RuntimeException("" + response.body()?.status))
                    }
                } else {
                    launch(Dispatchers.Main) {
                        interestsSavingProgressLiveData.postValue(false)
                        if (response.body() != null) {
                            when (response.body()!!.errorCode) {
                                else -> errorLiveData.postValue(RuntimeException("" + response.errorBody()))
                            }
                        } else {
                            errorLiveData.postValue(RuntimeException("" + response.errorBody()))
                        }
                    }
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    interestsSavingProgressLiveData.postValue(false)
                    errorLiveData.postValue(e)
                }
            }
        }
    }

    private fun getAds() {
        // Launched in a new CoroutineScope, not viewModelScope, so clearing the ViewModel does not
        // cancel this request.
        CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
            try {
                // Asks for interstitial Ad Manager ads for the interests picker section, with null
                // as the last argument.
                val response = mRepository.fetchAds(
                    NavigationAppSectionEnum.InterestsPicker.screenName,
                    AdsTypeEnum.Interstitial.type,
                    AdsPlatformEnum.AdManager.platform,
                    null
                )
                // Only a successful response with a body reaches the status checks; each other
                // outcome clears the loading flag and calls onFinish.
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        if (response.body()?.status.equals("success", false)) {
                            if (response.body()?.data != null) {
                                // An empty ads list is handled like a missing ad: the flow moves
                                // on through onFinish.
                                if (response.body()!!.data!!.ads.isEmpty()) {
                                    onFinish()
                                    interestsListLoadingLiveData.postValue(false)
                                } else {
                                    showFetchedAdLiveData.postValue(response.body()!!.data!!.ads)
                                }

                            } else {
                                interestsListLoadingLiveData.postValue(false)
                                onFinish()
                            }
                        } else {
                            interestsListLoadingLiveData.postValue(false)
                            onFinish()
                        }
                    }
                } else {
                    interestsListLoadingLiveData.postValue(false)
                    onFinish()
                }
            } catch (e: Exception) {
                // Ad failures are never posted to errorLiveData; they fall back to onFinish, so
                // the flow still moves on.
                interestsListLoadingLiveData.postValue(false)
                onFinish()
                e.printStackTrace()
                Log.d("InterestsPresenter ", Unit.toString())
            }
        }
    }

    /**
     * Shows activation when both an activation token and a subscription id are stored,
     * otherwise moves on to the next screen
     */
    fun onFinish() {
        // Both stored strings must be non-empty. A stored token with an empty subscription id
        // leads to the next screen, not to activation.
        if ((mRepository.getActivationToken().length > 0) && (mRepository.getSubscriptionId().length > 0)) {
            showActivationLiveData.postValue(true)

        } else {
            showNextScreenLiveData.postValue(true)
        }
    }

    /**
     * This setter and the four below pass their value straight to the repository with no checks.
     */
    fun saveUserCheckInNotificationsState(state: Boolean) {
        mRepository.saveUserCheckInNotificationsState(state)
    }

    fun saveDailyChallengesDate(timeStamp: Long) {
        mRepository.saveDailyChallengesDate(timeStamp)
    }

    fun saveChallengesNotificationsEnabled(value: Boolean) {
        mRepository.saveChallengesNotificationsState(value)
    }

    fun saveProfileBadgeVisibility(value: Boolean) {
        mRepository.saveProfileBadgeVisibility(value)
    }

    fun saveTabBadgeVisibility(value: Boolean) {
        mRepository.saveTabBadgeVisibility(value)
    }


    fun retrieveFirebaseToken() {
        // Requests the current FCM registration token asynchronously; the listener runs when the
        // task completes.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "Fetching FCM registration token failed")
                    // On failure the warning is logged and no device registration takes place.
                    return@OnCompleteListener
                }

                // Get new token
                val token = task.result

                Timber.d("device token: $token")

                // The token is sent with deviceParams, which is rebuilt from Build fields on each
                // read.
                registerDevice(token, deviceParams)
            })
    }

    /**
     * Builds a JSON object with one property, data, holding the manufacturer, model, OS release
     * and versionCodeName() joined by single spaces, e.g. {"data":"Maker Model 14 …"}.
     */
    private val deviceParams: String
        private get() {
            val params = JsonObject()
            val info = (Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " "
                    + versionCodeName())
            params.addProperty("data", info)
            return params.toString()
        }

    fun getAppState() {
        // The use case runs through the handler; only non-null values reach appStateLiveData, and
        // errors are printed, not posted.
        handler.execute(appState, GetAppState.RequestValues(),
            object : DisposableSubscriber<GetAppState.ResponseValue>() {
                override fun onNext(responseValue: GetAppState.ResponseValue?) {
                    if (responseValue != null) {
                        appStateLiveData.postValue(responseValue)
                    }
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    fun registerDevice(token: String, deviceParams: String) {
        // The registration result is ignored: onNext does nothing and errors are only printed.
        handler.execute(registerDevice, RegisterDevice.RequestValues(token, deviceParams),
            object : DisposableSubscriber<RegisterDevice.ResponseValue>() {
                override fun onNext(response: RegisterDevice.ResponseValue?) {}
                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onComplete() {}
            })
    }
}
