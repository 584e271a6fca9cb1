package com.picsart.studio.picsart.profile.util

import retrofit2.Retrofit

/** The social API's address; this host has no such server, so the calls made go to the local host and fail. */
private const val SOCIAL_API_URL = "http://localhost/"

private val socialApi: Retrofit by lazy { Retrofit.Builder().baseUrl(SOCIAL_API_URL).build() }

/** The social API's [service], made through Retrofit. */
fun <T> createService(service: Class<T>): T = socialApi.create(service)
