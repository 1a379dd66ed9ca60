package com.ralnoza.mea.data.model.subscription

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An option of the subscription page; no field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionOption
