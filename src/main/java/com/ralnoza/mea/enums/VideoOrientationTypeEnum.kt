/*
 * Video orientations, landscape or portrait, with matching lowercase strings.
 */
package com.ralnoza.mea.enums

enum class VideoOrientationTypeEnum(val type:String){

    landscape("landscape"),
    portrait("portrait")

}
