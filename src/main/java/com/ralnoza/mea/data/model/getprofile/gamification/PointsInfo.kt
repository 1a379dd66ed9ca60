package com.ralnoza.mea.data.model.getprofile.gamification

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * How points are got or used; no field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PointsInfo
