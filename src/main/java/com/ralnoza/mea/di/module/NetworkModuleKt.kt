/*
 * Qualifier name that pairs the vip journey string provider with its injection point.
 */
package com.ralnoza.mea.di.module

const val VIP_JOURNEY = "vip_journey"
