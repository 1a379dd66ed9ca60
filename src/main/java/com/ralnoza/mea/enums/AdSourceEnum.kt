/*
 * Maps ad sources to integer codes, with Unknown set to -1.
 */
package com.ralnoza.mea.enums

enum class AdSourceEnum(val value: Int) {

        Unknown(-1),
        IMA(1),
        Teads(2),
        AdMob(3),
        AdManager(4)

}
