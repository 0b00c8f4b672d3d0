package com.talnera.thecats

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.talnera.thecats.models.Cats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J3 to J6: the breed list, search, details and image, against the cat API stand-in. */
class BreedsTest : ApiTest() {

    @Test
    fun listShowsOneRowPerBreed() {
        // rows gives name and temperament pairs in on-screen order, so this also fixes the order
        // of the breeds.
        assertEquals(listOf(
            "Abyssinian" to "Active, Energetic, Independent, Intelligent, Gentle",
            "Siamese" to "Active, Agile, Clever, Sociable, Loving, Vocal",
            "Sphynx" to "Loyal, Inquisitive, Friendly, Quiet, Gentle"), rows(mainWithBreeds()))
    }

    @Test
    fun failedListRequestShowsToast() {
        // Set before MainActivity is built, so its first breed request already fails.
        apiDown()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Only the prefix is checked; the error detail after it is not.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong! Error: "))
    }

    @Test
    fun searchFiltersByPartOfTheNameInAnyCase() {
        val main = mainWithBreeds()
        val search = main.findViewById<TextInputLayout>(R.id.tilSearch).editText!!
        // Matching ignores case and accepts any part of the name: sIA matches only Siamese, y
        // matches Abyssinian and Sphynx, and empty text brings back all three. rows idles the main
        // looper, so the filter has run before each check.
        search.setText("sIA")
        assertEquals(listOf<CharSequence>("Siamese"), rows(main).map { it.first })
        search.setText("y")
        assertEquals(listOf<CharSequence>("Abyssinian", "Sphynx"), rows(main).map { it.first })
        search.setText("")
        assertEquals(3, rows(main).size)
    }

    @Test
    fun tappedBreedIsShownInDetails() {
        val details = details("Siamese")
        // The tapped breed reaches the details screen as the selected_cat Parcelable extra.
        assertEquals("siam", details.intent.getParcelableExtra<Cats>("selected_cat")!!.id)
        assertEquals("Siamese", details.supportActionBar!!.title)
        assertEquals("Active, Agile, Clever, Sociable, Loving, Vocal", details.supportActionBar!!.subtitle)
        assertEquals("Origin: Thailand", details.text(R.id.tvOrigin))
        assertEquals("Weight (kg): 4 - 7", details.text(R.id.tvWeightMetric))
        assertEquals("Vocalisation: 5", details.text(R.id.vocalisation))
        // Flags are shown as yes or no, and ratings as their number.
        assertEquals("Experimental breed: no", details.text(R.id.experimental))
        assertEquals("Suitable for people with allergies: yes", details.text(R.id.hypoallergenic))
    }

    @Test
    fun missingFieldsFallBack() {
        val details = details("Sphynx")
        assertEquals("Description: no data available", details.text(R.id.tvDescription))
        assertEquals("Life span: no data available", details.text(R.id.tvLifeSpan))
        assertEquals("Weight (pounds): 6 - 12", details.text(R.id.tvWeightImperial))
        assertEquals("Weight (kg): no data available", details.text(R.id.tvWeightMetric))
        assertEquals("Grooming: no data available", details.text(R.id.grooming))
        assertEquals("Hairless breed: yes", details.text(R.id.hairless))
        assertEquals("Natural breed: no", details.text(R.id.natural))
        assertEquals("Loves being in lap: yes", details.text(R.id.tvLap))
        // 100 ticks give about 1 s of looper time and at least 1 s of real time, so pending work
        // settles before the tap. Even then, Learn more starts nothing for this breed.
        repeat(100) { tick() }
        details.findViewById<TextView>(R.id.btnWiki).performClick()
        assertNull(shadowOf(details).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun breedImageIsShown() {
        val image = details("Abyssinian").findViewById<ImageView>(R.id.ivImage)
        // Giving the view a size of 400 by 200 makes (200, 100) its centre, which is the pixel
        // waited on.
        image.layout(0, 0, 400, 200)
        waitUntil { (image.drawable as? BitmapDrawable)?.bitmap?.getPixel(200, 100) == Color.parseColor("#C0803A") }
    }

    @Test
    fun failedImageRequestShowsToast() {
        // apiDown runs after the row tap but before CatsInformation is built, so the list loads
        // and only the image request fails.
        details("Abyssinian") { apiDown() }
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("I'm having issues with displaying the image. Click on Learn more button to view it on Wikipedia.",
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun breedComesBackFromAParcel() {
        val breed = details("Abyssinian").intent.getParcelableExtra<Cats>("selected_cat")!!
        val parcel = Parcel.obtain()
        breed.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin after the written data.
        parcel.setDataPosition(0)
        val copy = Cats.CREATOR.createFromParcel(parcel)
        // Compares every declared field by reflection except CREATOR and weight; weight is checked
        // through its imperial and metric parts below.
        for (field in Cats::class.java.declaredFields.filter { it.name != "CREATOR" && it.name != "weight" }) {
            field.isAccessible = true
            assertEquals(field.name, field.get(breed), field.get(copy))
        }
        assertEquals(breed.weight.imperial to breed.weight.metric, copy.weight.imperial to copy.weight.metric)
    }
}
