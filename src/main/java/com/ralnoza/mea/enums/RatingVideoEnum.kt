/*
 * Video ratings that pair a status name with a flag: neutral 0, positive 1, negative 2.
 */
package com.ralnoza.mea.enums

enum class RatingVideoEnum(val statusName: String, val statusFlag: Int) {
    neutral("neutral", 0),
    positive("positive", 1),
    negative("negative", 2),
}
