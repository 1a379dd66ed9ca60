/*
 * Declares an empty class with no fields or behavior.
 */
package com.ralnoza.mea.live_rooms.data.models.gifts

class TimeInterval
