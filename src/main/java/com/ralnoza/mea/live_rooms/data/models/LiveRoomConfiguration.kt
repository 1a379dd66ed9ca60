/*
 * Lists a room's disabled activity names, defaulting to an empty list.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveRoomConfiguration(@JsonProperty("disabledActivities") var disabledActivities: ArrayList<String> = arrayListOf())
