/*
 * Marker type that lets SearchItem or SearchSection fill a row's items.
 */
package com.ralnoza.mea.search_v2.models

interface SearchItemType {
}
