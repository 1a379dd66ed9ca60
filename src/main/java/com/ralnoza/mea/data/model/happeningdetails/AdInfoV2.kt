/*
 * Jackson-mapped ad reference that can also be passed through Android Parcels: writeToParcel
 * stores the id and then the enum constant name, and Creator reads them back in that same order.
 */
package com.ralnoza.mea.data.model.happeningdetails

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdInfoV2(
  @JsonProperty("id") val id : String,
  @JsonProperty("type") val type : AdTypeV2
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(type.name)
  }

  class Creator : Parcelable.Creator<AdInfoV2> {
    override fun createFromParcel(parcel: Parcel): AdInfoV2 {
      // A null string fails the !! checks, and a name that matches no AdTypeV2 constant makes
      // valueOf throw.
      return AdInfoV2(parcel.readString()!!, AdTypeV2.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<AdInfoV2?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AdInfoV2> = Creator()
  }
}
