/*
 * Turns buy-points error codes 1 to 9 into constants, then into string resources for display.
 * getByValue scans all constants for a matching code and returns null when none matches, such as 0
 * or 10, so callers must handle null before calling getMessageResourceId.
 */
package com.ralnoza.mea.enums

import com.ralnoza.mea.R

enum class BuyPointsErrorMapper(val value : Int) {
    UnknownError(1),
    AuthError(2),
    NoSubscriptionInformation(3),
    UserAlreadySubscribed(4),
    NoProductFound(5),
    NoPointsPacksAvailable(6),
    InvalidOperatingSystem(7),
    InvalidInAppReceipt(8),
    NoPointsBalance(9);

    /**
     * The when has no else branch, so adding a constant forces a new branch here;
     * InvalidOperatingSystem reuses the unknown-error text.
     */
    fun getMessageResourceId (): Int {
        return when  (this) {
            UnknownError -> R.string.buydiamonds_error_unknown
            AuthError -> R.string.buydiamonds_error_auth
            NoSubscriptionInformation -> R.string.buydiamonds_error_nosubscription
            NoProductFound -> R.string.buydiamonds_error_invalidproduct
            NoPointsPacksAvailable -> R.string.buydiamonds_error_nopacksavailable
            InvalidInAppReceipt -> R.string.buydiamonds_error_invalidpayment
            NoPointsBalance -> R.string.buydiamonds_error_nobalance
            UserAlreadySubscribed -> R.string.buydiamonds_error_alreadysubscribed
            InvalidOperatingSystem -> R.string.buydiamonds_error_unknown
        }
    }

    companion object {

        fun getByValue(value: Int) : BuyPointsErrorMapper? {
            return BuyPointsErrorMapper.values().find{ it.value == value }
        }

    }
}
