/*
 * Walks a first-time user through three fixed intro slides in a ViewPager2, then hands off to
 * MainActivity. The flow ends either through Next on the last slide or through Skip. Both paths
 * write returning_user = true into the same preferences file that SplashActivity reads, so later
 * launches go straight to the list.
 */
package com.talnera.thecats

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.talnera.thecats.adapters.IntroSlideAdapter
import com.talnera.thecats.models.IntroSlide
import android.widget.TextView

class Onboarding : AppCompatActivity() {

    private val introSlideAdapter = IntroSlideAdapter(
            listOf(
                    IntroSlide("Welcome to The Cats", "This tutorial will help you get started!", R.drawable.ic_onboarding1),
                    IntroSlide("Pick a breed", "Get started by picking a breed! Then, tap on it to learn more.", R.drawable.ic_onboarding2),
                    IntroSlide("Find information", "After you have chosen a breed, learn more about it by reading various facts. If you want to learn even more, click on the more button", R.drawable.ic_onboarding3)
            )
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val introSliderViewPager: ViewPager2 = findViewById(R.id.introSliderViewPager)
        introSliderViewPager.adapter = introSlideAdapter

        // Hides the action bar so that the slides fill the screen.
        supportActionBar?.hide()

        val sp : SharedPreferences = getSharedPreferences("com.example.thecats", Context.MODE_PRIVATE)

        val btnNext: MaterialButton = findViewById(R.id.btnNext)
        btnNext.setOnClickListener {
            // Next moves forward one slide until the last one. With three slides, index 2 gives 2
            // + 1 < 3, which is false, so that tap finishes onboarding instead.
            if(introSliderViewPager.currentItem + 1 < introSlideAdapter.itemCount) {
                introSliderViewPager.currentItem += 1
            } else {
                // apply() writes the flag asynchronously, so starting MainActivity does not wait
                // for the disk write.
                sp.edit().putBoolean("returning_user", true).apply()
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes onboarding from the back stack, so Back from the list does not
                // return to the slides.
                finish()
            }
        }

        // Skip has the same effect as finishing the last slide: it marks the user as returning,
        // opens the main list and closes onboarding, so Back from the list leaves the app.
        val tvSkip: TextView = findViewById(R.id.tvSkip)
        tvSkip.setOnClickListener {
            sp.edit().putBoolean("returning_user", true).apply()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }


    }
}
