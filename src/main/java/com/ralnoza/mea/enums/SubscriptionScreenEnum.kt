/*
 * Subscription screen names; only BuyPointsDialog, spelled the same in its string, is defined.
 */
package com.ralnoza.mea.enums

enum class SubscriptionScreenEnum(val screenName:String){
    BuyPointsDialog("BuyPointsDialog")
}
