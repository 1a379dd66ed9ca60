/*
 * Decides which prompts (subscribe, invite, rate-app dialog) to show on a details view, based on
 * the stored view count and whether the local user has paid and has rated the app. The flags are
 * returned together with the locally saved subscription products. The count is read, possibly
 * reset to 0, and written back; this code never increments it.
 */
package com.ralnoza.mea.happeningdetails.domain

import android.util.Log

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class ViewChecker @Inject constructor(private val repository: AppDataSource) :
    UseCase<ViewChecker.RequestValues, ViewChecker.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // zip pairs the nth item of each source, so one ResponseValue is produced for each
        // matching pair of view count and product list.
        Flowable.zip(
            repository.getViewCount(),
            repository.getlocalSaveedSubscriptionProducts(),
            BiFunction { viewCount: Int, items: List<SubscriptionProduct> ->
                val responseValue =
                    ResponseValue(
                        false,
                        false,
                        false,
                        items
                    )

                val isSubscribed = repository.getLocalUser()?.isPaid() == 1
                // A missing user or unset hasRatedApp counts as not rated. A null
                // user in the line above only counts as unsubscribed.
                val hasRatedApp = repository.getLocalUser()?.hasRatedApp == true

                var newViewCount = viewCount

                if (!isSubscribed && !hasRatedApp) {
                    // For unpaid, unrated users, counts 3 and 9 offer only the rating dialog.
                    // Otherwise, count 5 shows invite (5 % 2 == 1) and subscribe (5 % 4 == 1), and
                    // count 2 shows only invite.
                    if (newViewCount % 6 == 3) {
                        responseValue.showRateAppDialog = true
                    } else {
                        responseValue.shouldShowInvite = (newViewCount % 2 == 1) || (newViewCount == 2)
                        responseValue.shouldShowSubscribe = newViewCount % 4 == 1
                    }

                    // The reset changes only the stored value; the checks above already used the
                    // old count.
                    if (newViewCount >= 10) {
                        newViewCount = 0
                    }
                } else if (!isSubscribed && hasRatedApp){
                    responseValue.shouldShowInvite = (newViewCount % 2 == 1)
                    // Once the user has rated, subscribe shows only at count 1, and the cycle
                    // restarts once the count reaches 4.
                    responseValue.shouldShowSubscribe = newViewCount == 1

                    if (newViewCount >= 4) {
                        newViewCount = 0
                    }
                } else if (isSubscribed && !hasRatedApp ) {
                    if (newViewCount % 6 == 3) {
                        responseValue.showRateAppDialog = true
                    } else {
                        responseValue.shouldShowInvite = newViewCount % 2 == 1
                    }

                    if (newViewCount >= 10) {
                        newViewCount = 0
                    }
                } else if (isSubscribed && hasRatedApp) {
                    // Paid and rated users see invite on even counts, including 0.
                    responseValue.shouldShowInvite = newViewCount % 2 == 0

                    if (newViewCount >= 4) {
                        newViewCount = 0
                    }
                }

                Log.w("view_check_count", "$newViewCount, isSubscribed: $isSubscribed, hasRatedApp: $hasRatedApp")

                // Both stores receive the same count, which may have been reset.
                repository.setDialogSeen(newViewCount)
                repository.setViewCount(newViewCount)

                return@BiFunction responseValue
            }).subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues() : UseCase.RequestValues

    class ResponseValue(
        var shouldShowSubscribe: Boolean,
        var shouldShowInvite: Boolean,
        var showRateAppDialog: Boolean,
        var items: List<SubscriptionProduct>
    ) : UseCase.ResponseValue
}
