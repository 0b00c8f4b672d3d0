/*
 * Describes one breed, where height and weight each hold imperial and metric text.
 */
package com.talnera.thecats.models

data class Breed(
    val bredFor: String,
    val breedGroup: String,
    val height: Values,
    val id: Long,
    val lifeSpan: String,
    val name: String,
    val origin: String,
    val temperament: String,
    val weight: Values
)
