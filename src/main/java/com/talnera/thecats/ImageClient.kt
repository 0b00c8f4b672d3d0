/*
 * Same construction as CatsClient, but rooted at images/ and returning an ImagesService proxy.
 */
package com.talnera.thecats

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ImageClient {
    companion object {
        /**
         * With the default, this yields .../v1/images/, so search calls .../v1/images/search.
         */
        private val baseURL get() = System.getProperty("thecats.api", "https://api.thecatapi.com/v1/") + "images/"
        private lateinit var retrofit: Retrofit

        fun getClient(): ImagesService {
            retrofit = Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit.create(ImagesService::class.java)
        }
    }
}
