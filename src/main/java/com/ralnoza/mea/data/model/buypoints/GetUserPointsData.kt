/*
 * Holds the user's point total under the "points" key, null when missing.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class GetUserPointsData(

        @SerializedName("points")
        val points: Int? = null

)
