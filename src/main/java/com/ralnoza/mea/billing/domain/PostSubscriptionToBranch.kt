/*
 * Use case that builds analytics data for a subscription purchase and emits it once through the
 * use case subscriber. When the repository holds a non-empty canonical identifier and a
 * transaction is present, it also builds a Branch PURCHASE event and clears the identifier.
 * Otherwise it sends only the bundle, with a null event. Both branches fill the same bundle keys.
 */
package com.ralnoza.mea.billing.domain

import android.os.Bundle

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreTransaction

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.reactivex.Flowable

import javax.inject.Inject

class PostSubscriptionToBranch @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<PostSubscriptionToBranch.RequestValues, PostSubscriptionToBranch.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Get the id of product in requestValues
        val id = requestValues?.mPackage?.product?.id

        // The formatted price string goes into the bundle and falls back to "0" when the package,
        // product or price is missing.
        val originalPrice = requestValues?.mPackage?.product?.price?.formatted ?: "0"

        // Both conditions are needed: the identifier feeds the universal object, and the
        // transaction supplies the SKU.
        if(!mRepository.getCanonicalIdentifier().isNullOrEmpty() && requestValues?.purchase != null) {
            val branchUniversalObject = BranchUniversalObject()
                .setCanonicalIdentifier(mRepository.getCanonicalIdentifier()!!)
                .setContentMetadata(
                    ContentMetadata()
                        .setSku(requestValues.purchase?.productIds?.get(0))
                )

            val price = requestValues.mPackage?.product?.price?.amountMicros
                ?.toDouble()

            // Stays null when the amount is missing, so the response can carry a bundle without an
            // event.
            var branchEvent: BranchEvent? = null

            if (price != null) {
                // Converts micros to units: 4990000 micros gives revenue 4.99. The currency is
                // fixed to USD.
                val revenue = price / 1000000
                branchEvent = BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .setCurrency(CurrencyType.USD)
                    .setRevenue(revenue)
                    .addContentItems(branchUniversalObject)
            }

            // After clearing, later calls take the else branch until the identifier is set again.
            mRepository.setCanonicalIdentifier("")

            val bundle = Bundle()
            bundle.putString("item_id", requestValues.purchase?.orderId)
            bundle.putString("item_name", requestValues.purchase?.productIds?.get(0))
            bundle.putString("content_type", "subscription")
            bundle.putString("price", originalPrice)

            val flowable = Flowable.just(ResponseValue(branchEvent, bundle))
            flowable.subscribe(getmUseCaseSubscriber()!!)
        }
        else {
            val bundle = Bundle()
            bundle.putString("item_id", requestValues?.purchase?.orderId)
            bundle.putString("item_name", requestValues?.purchase?.productIds?.get(0))
            bundle.putString("content_type", "subscription")
            bundle.putString("price", originalPrice)

            val flowable = Flowable.just(ResponseValue(null, bundle))
            flowable.subscribe(getmUseCaseSubscriber()!!)
        }
    }

    class RequestValues(val purchase: StoreTransaction?, val mPackage: Package?) : UseCase.RequestValues
    class ResponseValue(val event: BranchEvent?, val bundle: Bundle?) : UseCase.ResponseValue
}
