/*
 * Error kinds that arrive as JSON strings, each also keeping that string in type, with
 * GeneralError as the fallback.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class LiveRoomErrorTypes(val type: String) {
    @JsonProperty("unauthorized")
    Unauthorized("unauthorized"),

    @JsonProperty("userBanned")
    UserBanned("userBanned"),

    @JsonProperty("userKicked")
    UserKicked("userKicked"),

    @JsonProperty("liveRoomNotFound")
    LiveRoomNotFound("liveRoomNotFound"),

    @JsonProperty("liveRoomNotActive")
    LiveRoomNotActive("liveRoomNotActive"),

    @JsonProperty("userNotFound")
    UserNotFound("userNotFound"),

    @JsonProperty("userHasNotEnoughPoints")
    UserHasNotEnoughPoints("userHasNotEnoughPoints"),

    @JsonProperty("userNotVerified")
    UserNotVerified("userNotVerified"),

    @JsonProperty("generalError")
    GeneralError("generalError");

    /**
     * Walks all constants and returns this on the matching name; since this is always among them,
     * the result is this.
     */
    fun getLiveRoomError(): LiveRoomErrorTypes {
        LiveRoomErrorTypes.values().forEach {
            if (it.name == this.name) return this
        }
        return GeneralError
    }

    companion object {
        /**
         * Matches the constant name case-sensitively: "UserBanned" gives UserBanned, but the type
         * string "userBanned" gives GeneralError.
         */
        fun getLiveRoomError(error: String): LiveRoomErrorTypes {
            LiveRoomErrorTypes.values().forEach {
                if (it.name == error) return LiveRoomErrorTypes.valueOf(error)
            }
            return GeneralError
        }
    }
}
