/*
 * Opens the purchase flow for a billing option that the user picks from an action sheet on the
 * happening details screen. The callback looks up the option at the chosen position and branches
 * on its billing method and type. A redeem option opens a RedeemDialogFragment, and a DCB option
 * opens a DCBFragment built from the user's email, network codes and language. Both dialogs report
 * back through a new BehaviorSubject that is subscribed to the fragment's
 * SubscriptionSuccessObserver.
 */
package com.ralnoza.mea.happeningdetails

import com.ralnoza.mea.data.model.happeningdetails.BillingOptions
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.redeemcode.RedeemDialogFragment
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import io.reactivex.subjects.BehaviorSubject

class BillingMethodCallback(
    private val billingOptions: List<BillingOptions?>,
    private val fragment: HappeningDetailsFragment
) : ActionSheetCallBack {

    /**
     * The position indexes billingOptions, so the action sheet's rows must be in the same order as
     * that list; the data string is never read.
     */
    override fun data(data: String, position: Int) {
        // A null option or a null field falls back to an empty string, so the comparisons below
        // need no null checks.
        val billingMethod = billingOptions[position]?.billingMethod ?: ""
        val billingType = billingOptions[position]?.billingType ?: ""
        // All matching ignores case, and only this in-app subscription branch also requires the
        // fragment to be added.
        if (billingMethod.equals(SubscriptionType.INAPP.shortName, ignoreCase = true)
            && billingType.equals("subscription", ignoreCase = true)
            && fragment.isAdded
        ) {
            // Nothing is done here for in-app subscriptions
        } else if (billingMethod.equals(
                SubscriptionType.INAPP.shortName,
                ignoreCase = true
            )
            && billingType.equals(SubscriptionType.REDEEM.shortName, ignoreCase = true)
        ) {
            // The subject is created and subscribed before it is passed in, so any value the
            // dialog emits reaches the fragment's observer.
            val redeemDialogFragment = RedeemDialogFragment.newInstance(fragment.item?.responseData?.detailItem?.id, fragment.item?.responseData?.detailItem?.title,
                    BehaviorSubject.create<String>().also { it.subscribe(fragment.SubscriptionSuccessObserver()) })
            // The elvis return exits the method without showing anything when the fragment has no
            // activity.
            redeemDialogFragment.show(fragment.activity?.supportFragmentManager ?: return, "RedeemDialogFragment")
        } else if (billingMethod.equals(SubscriptionType.DCB.shortName, ignoreCase = true)) {
            val url = billingOptions[position]?.url
            val email: String = fragment.appState.user?.email ?: ""
            // MNC and MCC are read from the fragment's activity, which may be null at this point.
            val mnc = NetworkUtils.getMNC(fragment.activity)
            val mcc = NetworkUtils.getMCC(fragment.activity)
            val currentLanguageCode = fragment.appState.currentLanguage
            val happeningId = fragment.item?.responseData?.detailItem?.id
            val happeningTitle = fragment.item?.responseData?.detailItem?.title

            // OnClickDcbDialogCallback is a singleton, so every DCB dialog shares the same click
            // handler.
            val dcbFragment  = DCBFragment.newInstance(url, email, mnc, mcc, currentLanguageCode,happeningId,happeningTitle, OnClickDcbDialogCallback)
               .also {
                   it.setBehaviourSubject(BehaviorSubject.create<String>().apply {
                       subscribe(fragment.SubscriptionSuccessObserver())
                   })
               }

            dcbFragment.show(fragment.activity?.supportFragmentManager ?: return, "DCBFragment")
        }
    }

}
