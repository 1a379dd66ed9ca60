/*
 * Video states where NEW passes 1 and NONE passes 0; the number is not kept as a property.
 */
package com.ralnoza.mea.enums

enum class VideoState(state: Int) {

    NEW(1),
    NONE(0)

}
