/*
 * Shareable media kinds, video or image, with lowercase string values.
 */
package com.ralnoza.mea.enums

enum class ShareMediaTypeEnum(val type:String) {
    video("video"),
    image("image")

}
