/*
 * Six shop navigation targets, each with a camel-case navigation string such as buyPointsDrawer.
 */
package com.ralnoza.mea.enums

enum class ShopNavigationEnum(val navigation:String) {
    Other("other"),
    Authentication("authentication"),
    BuyProduct("buyProduct"),
    RedeemProduct("redeemProduct"),
    BuyPointsDrawer("buyPointsDrawer"),
    Subscription("subscription")
}
