/*
 * Passes image lookup for one breed id to ImagesService, by default the one from ImageClient.
 */
package com.talnera.thecats

class ImagesRepository(
    private val imagesService: ImagesService = ImageClient.getClient()
) {

    fun getImages(breed_id: String) = imagesService.fetchAllImages(breed_id)
}
