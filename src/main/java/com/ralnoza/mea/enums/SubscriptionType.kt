/*
 * Subscription types, in-app, redeem or dcb, with short lowercase names.
 */
package com.ralnoza.mea.enums

enum class SubscriptionType(val shortName: String) {
    INAPP("inapp"),
    REDEEM("redeem"),
    DCB("dcb")
}
