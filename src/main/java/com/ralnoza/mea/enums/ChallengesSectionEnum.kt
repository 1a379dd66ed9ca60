/*
 * Names the three challenge sections with their string identifiers.
 */
package com.ralnoza.mea.enums

enum class ChallengesSectionEnum(val sectionName: String) {
    DailyCheckIn("dailyCheckin"),
    MonthlyRaffle("monthlyRaffle"),
    Challenges("challenges")
}
