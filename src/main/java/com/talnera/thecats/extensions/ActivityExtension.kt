/*
 * Starts another activity with optional extras. Each map entry goes through setExtra, which copies
 * only String, Double, Int, Boolean and Parcelable values into the Intent.
 */
package com.talnera.thecats.extensions

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import kotlin.reflect.KClass

fun Activity.start(activityClass: KClass<out Activity>, extras: Map<String, Any>? = null) =
    startActivity(Intent(this, activityClass.java).apply {
        extras?.forEach { setExtra(it.key, it.value) }
    })

fun Intent.setExtra(key: String, value: Any?) {
    // Null values and any other types match no branch and are left out of the Intent.
    when (value) {
        is String -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
    }
}
