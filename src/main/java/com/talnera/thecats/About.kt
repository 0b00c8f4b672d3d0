package com.talnera.thecats

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen the options menu's About item opens: the app's name and what it does.
 */
class About : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ActionsTest expects this layout's first child to read "The Cats".
        setContentView(R.layout.activity_about)
    }
}
