/*
 * A measurement given as imperial text and as metric text, used by Breed.
 */
package com.talnera.thecats.models

data class Values(
    val imperial: String,
    val metric: String
)
