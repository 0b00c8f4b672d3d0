package com.talnera.thecats

import CatApiServer
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/** Runs each test against the cat API stand-in, with the app's setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class ApiTest {
    private lateinit var api: CatApiServer

    @Before
    fun startApi() {
        api = CatApiServer()
        // Set before any activity is built, since the app takes its API root from this property.
        System.setProperty("thecats.api", api.root)
        // Picasso's instance is set up by its content provider, which Robolectric does not start
        // on its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopApi() {
        api.stop()
        // Cleared so neither this server's root nor apiDown's port carries into the next test.
        System.clearProperty("thecats.api")
    }

    /** Points the app at a loopback port where nothing listens. */
    fun apiDown() = System.setProperty("thecats.api", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1/")

    /** Runs the main looper for 10 ms and gives the stand-in's replies 10 ms of real time. */
    fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }

    fun waitUntil(done: () -> Boolean) {
        // 500 ticks give at least 5 s of real sleep before the test fails.
        repeat(500) {
            tick()
            if (done()) return
        }
        fail("timed out")
    }

    fun mainWithBreeds(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { main -> waitUntil { rows(main).isNotEmpty() } }

    private fun rowViews(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rvMain)
        // Lets pending layout run so childCount reflects the latest data or search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The shown rows as name and temperament. */
    fun rows(main: MainActivity): List<Pair<CharSequence, CharSequence>> = rowViews(main)
        .map { it.findViewById<TextView>(R.id.tvBreedTitle).text to it.findViewById<TextView>(R.id.tvTemperament).text }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the row of the breed named [name] and opens the details screen that the tap starts. */
    fun details(name: String, beforeOpening: () -> Unit = {}): CatsInformation {
        val main = mainWithBreeds()
        rowViews(main).first { it.findViewById<TextView>(R.id.tvBreedTitle).text == name }.performClick()
        val started = shadowOf(main).nextStartedActivity
        // Runs after the list has loaded and before details opens, so apiDown here fails only the
        // details' requests.
        beforeOpening()
        return Robolectric.buildActivity(CatsInformation::class.java, started).setup().get()
    }
}
