package com.ralnoza.mea.utils

import java.text.DecimalFormat

object AppConstants {
    /** Whole-number formatter of the percentages shown beside progress bars. */
    val df = DecimalFormat("#")
}
