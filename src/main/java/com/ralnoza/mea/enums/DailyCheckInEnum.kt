/*
 * Daily check-in and challenges types with their string identifiers.
 */
package com.ralnoza.mea.enums

enum class DailyCheckInEnum(val type:String){
        DailyCheckIn("dailyCheckIn"),
        Challenges("challenges")
}
