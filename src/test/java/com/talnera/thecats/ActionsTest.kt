package com.talnera.thecats

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLog

/** J7 to J10: Learn more, sharing a breed, and the options menu's About and Share. */
class ActionsTest : ApiTest() {

    private fun adShown() = ShadowLog.getLogsForTag("InterstitialAd").isNotEmpty()

    @Test
    fun learnMoreShowsTheAdThenOpensWikipedia() {
        val details = details("Abyssinian")
        details.findViewById<TextView>(R.id.btnWiki).performClick()
        assertTrue(adShown())
        // Returns and removes the oldest intent the details screen started, here the one from the
        // Learn more click.
        val view = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://en.wikipedia.org/wiki/Abyssinian_cat", view.dataString)
    }

    @Test
    fun shareSendsTheBreedThroughAChooser() {
        val details = details("Siamese")
        details.findViewById<TextView>(R.id.btnShare).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The title and subject use the breed id siam, not the name Siamese.
        assertEquals("Share siam via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals("Check out siam on The Cats App!", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the first line of the text is checked; whatever follows the newline is not.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Check out siam on The Cats App!\n"))
    }

    /**
     * RoboMenu is an in-memory Menu. onCreateOptionsMenu fills it with the app's items, so the
     * tests can find them by id without an action bar.
     */
    private fun menu(main: MainActivity) = RoboMenu(main).also { main.onCreateOptionsMenu(it) }

    @Test
    fun aboutShowsTheAdThenOpensAbout() {
        val main = mainWithBreeds()
        val menu = menu(main)
        // The menu must hold exactly these two titles, in this order.
        assertEquals(listOf("About", "Share"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        main.onOptionsItemSelected(menu.findItem(R.id.about))
        assertTrue(adShown())
        val started = shadowOf(main).nextStartedActivity
        val about = Robolectric.buildActivity(About::class.java, started).setup().get()
        // Child 0 of android.R.id.content is the root of the inflated About layout, and its first
        // child must be the TextView showing the name.
        val content = about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("The Cats", (content.getChildAt(0) as TextView).text)
    }

    @Test
    fun shareTheAppThroughAChooser() {
        val main = mainWithBreeds()
        main.onOptionsItemSelected(menu(main).findItem(R.id.share))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals("Share The Cats app via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Check out The Cats app on Google Play!"))
    }
}
