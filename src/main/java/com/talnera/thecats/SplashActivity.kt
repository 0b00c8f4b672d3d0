/*
 * Shows the splash layout for three seconds, then opens Onboarding or MainActivity depending on
 * the stored returning_user flag, and closes itself.
 */
package com.talnera.thecats

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    private val splashOut = 3000L
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val sp : SharedPreferences = getSharedPreferences("com.example.thecats", Context.MODE_PRIVATE)
        // The flag is read once, when the activity is created. It defaults to false if it was
        // never written, which routes to Onboarding.
        val isReturningUser = sp.getBoolean("returning_user", false)

        Handler().postDelayed({
            when (isReturningUser) {
                false -> startActivity(Intent(this, Onboarding::class.java))
                true -> startActivity(Intent(this, MainActivity::class.java))
            }
             // Finishing keeps Back from returning to the splash screen.
             this.finish()
        }, splashOut)
    }
}
