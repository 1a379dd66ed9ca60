/*
 * Declares no fields, so any JSON object under "data" maps to an empty instance.
 */
package com.ralnoza.mea.data.model.submithappening

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SubmitHpngResponseData
