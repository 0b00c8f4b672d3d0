/*
 * Builds a Gson-backed Retrofit instance and returns a CatsService proxy, building a new one on
 * every getClient call.
 */
package com.talnera.thecats

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CatsClient {
    companion object {
        /**
         * This is a getter, so the property is read again on each build, and Retrofit requires the
         * trailing slash.
         */
        private val baseURL get() = System.getProperty("thecats.api", "https://api.thecatapi.com/v1/")
        private lateinit var retrofit: Retrofit

        fun getClient(): CatsService {
            retrofit = Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit.create(CatsService::class.java)
        }
    }
}
