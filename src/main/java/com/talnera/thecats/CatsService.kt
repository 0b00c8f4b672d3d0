/*
 * Retrofit contract: GET breeds, returned as an unexecuted Call of a Cats list.
 */
package com.talnera.thecats

import com.talnera.thecats.models.Cats
import retrofit2.Call
import retrofit2.http.GET

interface CatsService {
    @GET("breeds")
    fun fetchAllBreeds(): Call<List<Cats>>
}
