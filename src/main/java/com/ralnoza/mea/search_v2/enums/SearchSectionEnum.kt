/*
 * Lists the kinds of search section, each with a string name and an integer list code. JSON names
 * match the first four kinds, and unmatched names can fall back to unknown.
 */
package com.ralnoza.mea.search_v2.enums

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class SearchSectionEnum(val sectionType:String, val listType:Int){
    @JsonProperty("videos") videos ("videos", 1),
    @JsonProperty("channels") channels("channels", 2),
    @JsonProperty("categories") categories ("categories", 3),
    @JsonProperty("creators") creators ("creators", 4),
    @JsonEnumDefaultValue unknown("unknown", -99),
    loader("loader", 0);
}
