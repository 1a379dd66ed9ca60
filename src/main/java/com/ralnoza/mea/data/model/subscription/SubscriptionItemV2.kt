package com.ralnoza.mea.data.model.subscription

/**
 * The subscription option a view of the subscription dialog stands for (its tag).
 */
class SubscriptionItemV2
