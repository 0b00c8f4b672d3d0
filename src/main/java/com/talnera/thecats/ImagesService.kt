/*
 * Retrofit contract for GET search under the images root; a breed_id of x requests search?id=x.
 */
package com.talnera.thecats

import com.talnera.thecats.models.CatsImages
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ImagesService {
    @GET("search")
    fun fetchAllImages(
        @Query("id") breed_id: String
    ): Call<List<CatsImages>>
}
