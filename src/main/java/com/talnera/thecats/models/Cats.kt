/*
 * Carries one breed between screens as a Parcelable: writeToParcel flattens it into a Parcel, and
 * CREATOR rebuilds it field by field in the same sequence. The seven strings go first, then the
 * Weight as a nested parcelable, then the 21 Int? ratings and flags. The ratings and flags are
 * written with writeValue, so a null comes back as null.
 */
package com.talnera.thecats.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One breed as the cat API's breeds list sends it. The ratings and flags are numbers; a field the
 * API leaves out stays null.
 */
class Cats(
    val id: String,
    val name: String?,
    val temperament: String?,
    val description: String?,
    val origin: String?,
    val life_span: String?,
    val wikipedia_url: String?,
    val weight: Weight,
    val adaptability: Int?,
    val affection_level: Int?,
    val child_friendly: Int?,
    val dog_friendly: Int?,
    val energy_level: Int?,
    val grooming: Int?,
    val health_issues: Int?,
    val intelligence: Int?,
    val shedding_level: Int?,
    val social_needs: Int?,
    val stranger_friendly: Int?,
    val vocalisation: Int?,
    val experimental: Int?,
    val hairless: Int?,
    val natural: Int?,
    val rare: Int?,
    val suppressed_tail: Int?,
    val short_legs: Int?,
    val hypoallergenic: Int?,
    val indoor: Int?,
    val lap: Int?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Cats> = object : Parcelable.Creator<Cats> {

            // Fields must be read in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Cats {
                // Each call reads the next tagged value and gives null or an Int. There are 21
                // calls, one for each entry of the list in writeToParcel.
                val int = { parcel.readValue(Int::class.java.classLoader) as Int? }
                // id and weight are non-null properties, so writeToParcel never writes null for
                // them and the !! calls only restore their non-null types.
                return Cats(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(Weight::class.java.classLoader)!!,
                    int(), int(), int(), int(), int(), int(), int(), int(), int(), int(), int(),
                    int(), int(), int(), int(), int(), int(), int(), int(), int(), int())
            }
            // Used when an array of Cats is unparceled; the null slots are filled afterwards.
            override fun newArray(size: Int): Array<Cats?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // This write order must stay in step with the reads in createFromParcel.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(temperament)
        parcel.writeString(description)
        parcel.writeString(origin)
        parcel.writeString(life_span)
        parcel.writeString(wikipedia_url)
        // Writes Weight's class name along with it, so createFromParcel can read it back with
        // Weight's class loader.
        parcel.writeParcelable(weight, flags)
        // writeValue puts a type tag before each value, which lets null ratings survive. A new
        // field must go here and get an int() call at the same position in createFromParcel.
        listOf(adaptability, affection_level, child_friendly, dog_friendly, energy_level, grooming,
            health_issues, intelligence, shedding_level, social_needs, stranger_friendly,
            vocalisation, experimental, hairless, natural, rare, suppressed_tail, short_legs,
            hypoallergenic, indoor, lap).forEach { parcel.writeValue(it) }
    }
}
