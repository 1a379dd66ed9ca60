/*
 * Holds a shared string key used to request a home page refresh.
 */
package com.ralnoza.mea.my_Tabs.helper

object HomePageViewConstants {
  const val REFRESH_HOME_PAGE = "refreshHomePage"
}
