/*
 * Describes a live room participant. It is read from JSON with unknown fields skipped, sent as a
 * socket request, and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Enums travel by constant
 * name, and the media status list is preceded by its length.
 */
package com.ralnoza.mea.live_rooms.data.models

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomPermissionRole
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomUserProfile(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("photoURL")
    val photoURL: String?,
    @JsonProperty("role")
    val permissionRole: LiveRoomPermissionRole,
    @JsonProperty("broadcastRole")
    var broadcastRole: LiveRoomBroadcastRole,
    @JsonProperty("mediaStatus")
    var mediaStatus: ArrayList<LiveRoomMediaStatus>,
    @JsonProperty("isVerified")
    var isVerified: Boolean,
) : SocketRequest, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(photoURL)
        // Enums are written by constant name (for example CO_HOST, not the JSON value "cohost") so
        // that valueOf can rebuild them on read.
        parcel.writeString(permissionRole.name)
        parcel.writeString(broadcastRole.name)
        // The count tells the reader how many names follow; an empty list writes just 0.
        parcel.writeInt(mediaStatus.size)
        mediaStatus.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (isVerified) 1 else 0)     // write int in place of boolean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRoomUserProfile> {
        /**
         * Reads the fields in exactly the write order. A null name or enum string fails on !!, and
         * an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): LiveRoomUserProfile {

            val id = parcel.readInt()
            val name = parcel.readString()!!
            val photoUrl = parcel.readString()
            val permissionRole = LiveRoomPermissionRole.valueOf(parcel.readString()!!)
            val broadcastRole = LiveRoomBroadcastRole.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            // Example: [MUTED, CAMERA_OFF] was written as 2 followed by two names, so a size of 2
            // reads both back in order.
            val mediaStatusList = ArrayList<LiveRoomMediaStatus>(size)
            for (i in 0 until size){
                mediaStatusList.add(LiveRoomMediaStatus.valueOf(parcel.readString()!!))
            }

            var isVerified = parcel.readInt() != 0

            return LiveRoomUserProfile(
                id = id,
                name = name,
                photoURL = photoUrl,
                permissionRole = permissionRole,
                broadcastRole = broadcastRole,
                mediaStatus = mediaStatusList,
                isVerified = isVerified
            )
        }

        override fun newArray(size: Int): Array<LiveRoomUserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
