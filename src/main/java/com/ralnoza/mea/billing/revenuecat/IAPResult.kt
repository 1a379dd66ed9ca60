/*
 * Lists the outcomes of an in-app purchase flow and turns each one into developer text, a numeric
 * code and UI resources. The UI properties check purchaseCompletedButNotValidated first. The three
 * states it accepts get the pending message, info icon and blue ripple. Every other state gets
 * error styling, and only PurchaseNotAllowed gets its own message.
 */
package com.ralnoza.mea.billing.revenuecat

import com.ralnoza.mea.R

/**
 * Enum to store different possible states of process flow of inApp Purchase
 */
enum class IAPResult {
    Success,
    PurchaseIsInvalid,
    PurchaseCouldNotBeValidated,
    PurchaseConfirmationFailed,
    ProductNotFound,
    PaymentPending,
    PurchaseFailed,
    Unknown,
    UserNotAuthenticatedInApp,
    UserCancelledPurchaseIntent,
    PurchaseNotAllowed;

    /**
     * Developer-facing text, not a string resource. The when is exhaustive, so adding a constant
     * without a branch here stops compilation.
     */
    val errorDescription: String
        get() = when (this) {
            Success -> "No error"
            Unknown -> "Unknown error"
            PurchaseFailed -> "Could not complete the purchase / other problems with RevenueCat"
            PurchaseConfirmationFailed -> "Backend could not be informed about the purchase"
            PurchaseCouldNotBeValidated -> "VAS could not validate the purchase"
            UserNotAuthenticatedInApp -> "The user cannot be identified and proceed with the purchase"
            UserCancelledPurchaseIntent -> "The user cancelled the purchase flow"
            PurchaseNotAllowed -> "The purchase is not allowed in the app settings"
            ProductNotFound -> "Backend served an non-existing product"
            PurchaseIsInvalid -> "VAS determined this purchase to be invalid"
            PaymentPending -> "The payment is pending"
        }

    /**
     * True only for the three states shown as pending rather than failed. description, icon and
     * rippleColor all branch on this first.
     */
    fun purchaseCompletedButNotValidated(): Boolean {
        return this == IAPResult.PurchaseConfirmationFailed
                || this == IAPResult.PurchaseCouldNotBeValidated
                || this == IAPResult.PaymentPending
    }

    /**
     * Checked in order: the pending test wins, then PurchaseNotAllowed, and any other state falls
     * through to the failed message.
     */
    val description: Int
        get() = if (purchaseCompletedButNotValidated()) R.string.iap_message_pending else if (this == PurchaseNotAllowed) {
            R.string.iap_message_notallowed
        } else {
            R.string.iap_message_failed
        }

    val icon: Int
        get() = if (purchaseCompletedButNotValidated()) R.drawable.ic_info_icon else R.drawable.ic_error_icon

    val rippleColor: Int
        get() = if (purchaseCompletedButNotValidated()) R.color.dark_blue else R.color.neon_red

    /**
     * Codes are fixed per state and not taken from the ordinal. ProductNotFound is declared fifth
     * yet returns -2, and the non-success codes cover -1 to -10 with no repeats.
     */
    fun errorCode(): Int {
        return when (this) {
            Success -> 0
            Unknown -> -1
            PurchaseFailed -> -3
            PurchaseConfirmationFailed -> -4
            PurchaseCouldNotBeValidated -> -5
            UserNotAuthenticatedInApp -> -7
            UserCancelledPurchaseIntent -> -8
            PurchaseNotAllowed -> -9
            ProductNotFound -> -2
            PurchaseIsInvalid -> -6
            PaymentPending -> -10

        }
    }
}
