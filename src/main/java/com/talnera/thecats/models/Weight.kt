/*
 * Weight as imperial and metric text that can be written to and rebuilt from a Parcel, for example
 * when passed as an Intent extra.
 */
package com.talnera.thecats.models

import android.os.Parcel
import android.os.Parcelable

class Weight(
    val imperial: String?,
    val metric: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Weight> = object : Parcelable.Creator<Weight> {

            // Reads the fields in the same order writeToParcel writes them. Changing either order
            // would swap imperial and metric.
            override fun createFromParcel(parcel: Parcel): Weight{
                return Weight(
                    parcel.readString(),
                    parcel.readString())
            }
                override fun newArray(size: Int): Array<Weight?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(imperial)
        parcel.writeString(metric)
    }
}
