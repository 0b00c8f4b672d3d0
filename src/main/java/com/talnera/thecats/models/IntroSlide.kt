/*
 * One intro slide, where image is a drawable resource id set on the slide's ImageView.
 */
package com.talnera.thecats.models

data class IntroSlide(
    val title: String?,
    val subtitle: String?,
    val image: Int
)
