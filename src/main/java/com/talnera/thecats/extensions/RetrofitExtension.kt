/*
 * Runs a Retrofit call asynchronously with two lambdas. onFailure gets the thrown error, and
 * onResponse gets each HTTP response with its body, which is null for error codes.
 */
package com.talnera.thecats.extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.onResult(
    onResponse: (response: Response<T>, body: T?) -> Unit,
    onFailure: (t: Throwable) -> Unit
) = enqueue(object : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) = onFailure.invoke(t)
    override fun onResponse(call: Call<T>, response: Response<T>) =
    onResponse.invoke(response, response.body())
})
