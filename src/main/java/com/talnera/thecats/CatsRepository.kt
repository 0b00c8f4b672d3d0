/*
 * Thin wrapper that passes breed fetching to a CatsService, by default the one from CatsClient.
 */
package com.talnera.thecats

class CatsRepository(
    private val catsService: CatsService = CatsClient.getClient()
) {
    fun fetchAllBreeds() = catsService.fetchAllBreeds()
}
