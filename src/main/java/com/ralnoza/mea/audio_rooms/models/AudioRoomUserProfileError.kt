/*
 * Parcelable base for the audio room error responses that holds no data of its own. Its parcel
 * form is one int marker, which is written and then skipped on read.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcel
import android.os.Parcelable

open class AudioRoomUserProfileError() : Parcelable {

    /**
     * Consumes the marker so that reading stays aligned with what writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields to write; a single marker value is stored instead.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<AudioRoomUserProfileError> {
        override fun createFromParcel(parcel: Parcel): AudioRoomUserProfileError {
            return AudioRoomUserProfileError(parcel)
        }

        override fun newArray(size: Int): Array<AudioRoomUserProfileError?> {
            return arrayOfNulls(size)
        }
    }
}
