/*
 * Lets a row take in a further section page or reset its loader.
 */
package com.ralnoza.mea.search_v2.adapters

import com.ralnoza.mea.search_v2.models.SearchSection

interface SearchItemCallback {
    fun setChildData(data : SearchSection)
    fun resetLoader()
}
