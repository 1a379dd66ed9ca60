/*
 * Identifies field kinds and passes them through a Parcel as their ordinal integer.
 */
package com.ralnoza.mea.welcome_v2.validation.enums

import android.os.Parcel
import android.os.Parcelable

enum class FieldTypeEnum() : Parcelable{
    NAME,
    EMAIL,
    PASSWORD;

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering the constants changes what stored parcels
        // decode to.
        dest.writeInt(this.ordinal)
    }
    companion object CREATOR : Parcelable.Creator<FieldTypeEnum> {
        override fun createFromParcel(parcel: Parcel): FieldTypeEnum {
            // An ordinal outside 0 to 2 throws an index exception.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<FieldTypeEnum?> {
            return arrayOfNulls(size)
        }
    }
}
