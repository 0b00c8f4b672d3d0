/*
 * Checks the launch path: the splash starts Onboarding or MainActivity depending on the
 * returning_user boolean in shared preferences. Onboarding sets that flag when its last Next or
 * its Skip is tapped. These tests need no cat API, and they expect the flag to be unset when each
 * test starts.
 */
package com.talnera.thecats

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1 and J2: the splash routes by the returning_user flag, and onboarding sets it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * A getter, so each use reads the current application's file; the file name must match the one
     * the app writes.
     */
    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.example.thecats", Context.MODE_PRIVATE)

    /**
     * The splash must start nothing at once, then within 3 s of looper time finish and start one
     * activity, whose class name is returned.
     */
    private fun splashRoute(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun splashSendsFirstRunToOnboardingAndReturningUserToMain() {
        assertEquals(Onboarding::class.java.name, splashRoute())
        // commit writes synchronously, so the second splash already sees the flag.
        prefs.edit().putBoolean("returning_user", true).commit()
        assertEquals(MainActivity::class.java.name, splashRoute())
    }

    @Test
    fun nextThroughTheSlidesAndSkipEachOpenMain() {
        val onboarding = Robolectric.buildActivity(Onboarding::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.introSliderViewPager)
        // The first two Next taps only move to slides 1 and 2. The third tap, on the last slide,
        // sets the flag, opens Main and finishes.
        for (slide in 1..2) {
            onboarding.findViewById<TextView>(R.id.btnNext).performClick()
            assertEquals(slide, pager.currentItem)
            assertNull(shadowOf(onboarding).nextStartedActivity)
        }
        assertTrue(!prefs.getBoolean("returning_user", false))
        onboarding.findViewById<TextView>(R.id.btnNext).performClick()
        assertTrue(prefs.getBoolean("returning_user", false))
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)

        // Clearing the flag gives the Skip check a first-run state.
        prefs.edit().clear().commit()
        val skipped = Robolectric.buildActivity(Onboarding::class.java).setup().get()
        skipped.findViewById<TextView>(R.id.tvSkip).performClick()
        assertTrue(prefs.getBoolean("returning_user", false))
        assertEquals(MainActivity::class.java.name, shadowOf(skipped).nextStartedActivity.component?.className)
        assertTrue(skipped.isFinishing)
    }
}
