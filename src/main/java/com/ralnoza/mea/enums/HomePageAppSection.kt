/*
 * Home page sections; only the upcoming-events section is defined.
 */
package com.ralnoza.mea.enums

enum class HomePageAppSection(val type:String) {

    HomeUpcomingEventsSection("homeUpcomingEventsSection")
}
