/*
 * Holds a field kind plus two flags, mandatory and hide-if-cached, and moves them through a
 * Parcel.
 */
package com.ralnoza.mea.welcome_v2.validation.model

import android.os.Parcel
import android.os.Parcelable
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum

data class MissingDataPopupField(
    var type: FieldTypeEnum,
    var isMandatory: Boolean,
    var hideIfAlreadyCachedInUserProfile: Boolean = false,
): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, and a missing type makes the
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FieldTypeEnum::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(type, flags)
        // Booleans are stored as one byte each, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        parcel.writeByte(if (isMandatory) 1 else 0)
        parcel.writeByte(if (hideIfAlreadyCachedInUserProfile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissingDataPopupField> {
        override fun createFromParcel(parcel: Parcel): MissingDataPopupField {
            return MissingDataPopupField(parcel)
        }

        override fun newArray(size: Int): Array<MissingDataPopupField?> {
            return arrayOfNulls(size)
        }
    }
}
