/*
 * Shows a toast with the given text, long by default and short when durationLong is false.
 */
package com.talnera.thecats.extensions

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String, durationLong: Boolean = true) =
    Toast.makeText(this, message, if (durationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
