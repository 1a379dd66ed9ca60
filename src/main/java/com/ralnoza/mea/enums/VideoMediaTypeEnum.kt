/*
 * Video media kinds, spherical or plain video, with string values.
 */
package com.ralnoza.mea.enums

enum class VideoMediaTypeEnum(val type:String){

    spherical("spherical"),
    video("video")

}
