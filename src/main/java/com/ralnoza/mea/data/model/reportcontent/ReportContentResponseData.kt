/*
 * Empty target for the report reply's "data" object, so Jackson skips every key inside it.
 */
package com.ralnoza.mea.data.model.reportcontent

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class ReportContentResponseData {
}
