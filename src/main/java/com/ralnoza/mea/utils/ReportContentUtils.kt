/*
 * Lists the content report reasons, each carrying a string id from "1" to "3".
 */
package com.ralnoza.mea.utils

object ReportContentUtils {
    enum class ReportReasons(val reportReasonId:String){
        REPORT_SPAM(reportReasonId = "1"),
        REPORT_IN_APPROPRIATE(reportReasonId ="2"),
        REPORT_CONTENT_RIGHTS(reportReasonId = "3")
    }
}
