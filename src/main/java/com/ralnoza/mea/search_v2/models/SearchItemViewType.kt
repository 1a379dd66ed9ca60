/*
 * One display row holding its section, type, payload, id, section total, an optional title and a
 * refresh flag.
 */
package com.ralnoza.mea.search_v2.models

import com.ralnoza.mea.search_v2.enums.SearchSectionEnum

data class SearchItemViewType<T>(
    val sectionId: Int,
    val type: SearchSectionEnum,
    var items: T,
    val id: Int,
    val totalItemCount: Int = 0,
    val title: String = "",
    var refreshItems : Boolean = false,
)
