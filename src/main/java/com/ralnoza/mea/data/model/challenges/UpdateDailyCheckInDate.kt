/*
 * Wraps a single Long check-in date value in one object.
 */
package com.ralnoza.mea.data.model.challenges

class UpdateDailyCheckInDate(val localDate: Long)
