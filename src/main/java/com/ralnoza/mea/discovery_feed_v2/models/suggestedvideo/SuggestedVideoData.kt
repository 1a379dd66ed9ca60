/*
 * Declares an empty open class with no state, which other classes can extend.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

open class SuggestedVideoData
