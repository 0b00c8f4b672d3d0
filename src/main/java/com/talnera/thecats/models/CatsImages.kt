/*
 * One image record with its size, its URL and any breeds it shows.
 */
package com.talnera.thecats.models

data class CatsImages(
    val breeds: List<Breed>,
    val height: Long,
    val id: String,
    val url: String,
    val width: Long
)
