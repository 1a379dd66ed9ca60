/*
 * Video types live, replay or upcoming, keyed by lowercase strings.
 */
package com.ralnoza.mea.enums

enum class VideoTypeEnum(val type : String){
        LIVE("live"),
        REPLAY("replay"),
        UPCOMING("upcoming")
}
