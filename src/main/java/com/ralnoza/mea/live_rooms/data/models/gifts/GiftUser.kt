/*
 * Makes GiftUser parcelable by hand. writeToParcel writes the seven fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order. The role travels as its enum
 * constant name, and isVerified travels as an int.
 */
package com.ralnoza.mea.live_rooms.data.models.gifts

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Represents a user who is part of the gifting ecosystem. This could
 * entail a user recieving a gift, sending a gift or both.
 */
data class GiftUser (
    val id: Int,
    val name: String,
    val imageURL: String,
    val role: GiftUserRole,
    val isVerified: Boolean,
    val pointsAwarded: String,
    val giftsAwarded: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly; if either side is
     * reordered, fields are misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        // The role is stored by name and restored with valueOf, which throws if the name matches
        // no GiftUserRole constant.
        parcel.writeString(role.name)
        // Any nonzero int reads back as true.
        parcel.writeInt(if (isVerified) 1 else 0)
        parcel.writeString(pointsAwarded)
        parcel.writeString(giftsAwarded)
    }

    class Creator : Parcelable.Creator<GiftUser> {
        override fun createFromParcel(parcel: Parcel): GiftUser {
            return GiftUser(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                imageURL = parcel.readString()!!,
                role = GiftUserRole.valueOf(parcel.readString()!!),
                isVerified = parcel.readInt() != 0,
                pointsAwarded = parcel.readString()!!,
                giftsAwarded = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GiftUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GiftUser> = Creator()
    }
}
