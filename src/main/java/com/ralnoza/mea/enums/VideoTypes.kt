/*
 * Video types with string names; the number argument (upcoming 1, live 2, replay 3) is not kept.
 */
package com.ralnoza.mea.enums

enum class VideoTypes (type : Int, val videoType : String){
    LIVE(2, "live"),
    REPLAY(3, "replay"),
    UPCOMING(1, "upcoming")
}
