package com.ralnoza.mea.data.model.multi_camera

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The player controls of a video; callers read only the status and message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlayerControlsResponse : BaseResponse()
