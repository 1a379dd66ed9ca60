/*
 * Jackson response model that turns the "data" array into a list of SingleCameraAngle, null when
 * the key is missing.
 */
package com.ralnoza.mea.data.model.multi_camera

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MultiCamerasAngleResponse : BaseResponse() {
    @JsonProperty("data")
    var data: List<SingleCameraAngle>? = null
}
