/*
 * Reports the outcome of a subscription purchase to the repository and passes a ResponseValue to
 * the use-case subscriber. With a response code of 0 it posts the receipt validation, clears the
 * unposted purchase when the server status is "success", and passes on the server's validity flag.
 * Any other code, or a null request, posts a failure record instead. That record holds the source
 * id, the local id and the first option of BillingManager's current subscription item. Both paths
 * read the access token before any request and put it in the response.
 */
package com.ralnoza.mea.billing.domain

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.billing.BillingManager
import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.subscription.PurchaseInformation
import com.ralnoza.mea.data.model.subscription.SubscriptionItem
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class UpdateSubscription @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<UpdateSubscription.RequestValues, UpdateSubscription.ResponseValue>() {

    /**
     * The access token is read once, before branching, so the success and failure responses both
     * carry the same value.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        val accessToken = mRepository.getAccessToken()
        // A response code of 0 means the billing flow succeeded; anything else is reported as a failure.
        if (requestValues != null && requestValues.responseCode == 0) {
            mRepository.updateSubscription(requestValues.purchaseReceiptVaildation)
                .flatMap {
                    // The status check ignores case, so "SUCCESS" also clears the unposted
                    // purchase; any other status skips clearing but still emits a response.
                    if (it.status.equals("success", ignoreCase = true))
                        mRepository.clearUnpostedPurchase()
                    Flowable.just(
                        ResponseValue(
                            it.status ?: "", requestValues.responseCode, accessToken, it.data?.isValid
                            ?: false
                        )
                    )
                }

                .subscribe(getmUseCaseSubscriber()!!)
        } else {
            // A null request or null localId gives 0 for that field; a localId that is not a whole
            // number makes toInt throw before the failure is posted.
            var purchaseInformation = PurchaseInformation(
                requestValues?.sourceId ?: 0, requestValues?.localId?.toInt() ?: 0,
                BillingManager.subscriptionItem?.options?.get(0), null
            )
            mRepository.postSubscriptionFail(purchaseInformation)
                .flatMap {
                    Flowable.just(
                        ResponseValue(
                            it.status ?: "", requestValues?.responseCode ?: -1,accessToken, false
                        )
                    )
                }
                .subscribe(getmUseCaseSubscriber()!!)
        }
    }

    /**
     * Of these fields, executeUseCase reads only sourceId, localId, responseCode and
     * purchaseReceiptVaildation.
     */
    class RequestValues
        (
        var sourceId: Int?, var sourceItemId: String?,
        var productId: String?, var localId: String?,
        val purchase: Purchase?,
        var responseCode: Int,
        val product: SubscriptionItem?,
        val purchaseReceiptVaildation: PurchaseReceiptVaildation
    ) : UseCase.RequestValues


    class ResponseValue(val status: String, val responseCode: Int, val accessToken: String?, val isValid: Boolean) :
        UseCase.ResponseValue

}
