/*
 * Lists other-media channel types; only youtube is defined.
 */
package com.ralnoza.mea.enums

enum class ChannelOtherMediaEnum(val type : String){
        YOUTUBE("youtube")

}
