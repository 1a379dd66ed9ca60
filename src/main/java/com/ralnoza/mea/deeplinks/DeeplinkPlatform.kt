/*
 * Attribution platform a deeplink came from: Branch or Adjust.
 */
package com.ralnoza.mea.deeplinks

enum class DeeplinkPlatform {
    Branch,
    Adjust,
}
