/*
 * Provides a Retrofit client for raw downloads from the app's server, cached per server URL.
 */
package com.brivaza.chatai.repo.net

import com.brivaza.chatai.App
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}

/** Retrofit on the app's server (the SERVER_URL setting); rebuilt when the setting changes. */
object CommonNetRepo {
    private var service: Pair<String, CommonApi>? = null

    @Synchronized
    fun getService(): CommonApi {
        val url = App.settings.serverUrl()
        service?.let { if (it.first == url) return it.second }
        return Retrofit.Builder().baseUrl(url).build().create(CommonApi::class.java).also { service = url to it }
    }
}
