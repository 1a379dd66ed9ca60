/*
 * Decides at launch whether to show a subscription prompt or go on to the daily check-in
 * challenges. If remote config enables prompts, it runs SubscriptionPrompt through UseCaseHandler
 * for the "appLaunch" section. The inner subscriber then shows a prompt dialog on success with
 * data, or falls back to challenges on error code 3. Call inject() before
 * checkForSubscriptionPopup, because the handler and use case are lateinit.
 */
package com.ralnoza.mea.subscription_prompt

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInHandler
import com.ralnoza.mea.subscription_prompt.view.SubscriptionPromptDialogFragment
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class SubscriptionPopupHandler(val applicationContext: Context, val activity: AppCompatActivity) {

    @Inject
    lateinit var handler: UseCaseHandler

    @Inject
    lateinit var subscriptionPrompt: SubscriptionPrompt

    private val apiSourceAppLaunch: String = "appLaunch"

    fun inject() {
        (applicationContext as MyApplication)
            .appComponent
            .inject(this)
    }

    fun checkForSubscriptionPopup() {
        // A missing remote config and a false flag both fail this check, so the code goes straight
        // to challenges.
        if ((activity.application as MyApplication)
                .remoteConfigUtils?.subscriptionPromptEnabledStatus == true){
            getSubscriptionPrompt(apiSourceAppLaunch)
        }
        else {
            checkForChallenges()
        }
    }


    /**
     * This method is responsible for getting subscription prompt.
     */
    private fun getSubscriptionPrompt(appSection : String) {
        handler.execute(subscriptionPrompt, SubscriptionPrompt.RequestValues(appSection),
            SubscriptionPromptSubscriber(appSection, activity))
    }

    /**
     * This method is called when we wish to call daily challenges api in case subscription prompt is not  received
     */
    private fun checkForChallenges(){
        // A new DailyCheckInHandler is created and injected on each call.
        val handler = DailyCheckInHandler(applicationContext, activity)
        handler.inject()
        handler.checkForChallenges()
    }
    
    private inner class SubscriptionPromptSubscriber(val appSection: String, val activity: AppCompatActivity) :
        DisposableSubscriber<SubscriptionPrompt.ResponseValue>() {
        override fun onNext(responseValue: SubscriptionPrompt.ResponseValue?) {
            val status = responseValue?.response?.status
            // The match ignores case, so "SUCCESS" also passes. A null response or status fails it
            // and reaches the error-code check, where null is not 3, so nothing further happens.
            if (status.equals("success", true)) {
                val data = responseValue?.response?.data
                if (data != null) {
                    // Showing a fragment must happen on the main thread, and runOnUiThread runs it
                    // there whichever thread delivers onNext.
                    activity.runOnUiThread {
                        // The dialog always gets "home" as its source, whatever appSection holds.
                        val fragment =  SubscriptionPromptDialogFragment.newInstance(data,"home")
                        fragment.show(activity.supportFragmentManager, "SubscriptionPromptDialogFragment")

                    }
                }
            }
            else if (responseValue?.response?.errorCode == 3){
                checkForChallenges()
            }
        }

        override fun onError(t: Throwable?) {
        }

        override fun onComplete() {

        }
    }
}
