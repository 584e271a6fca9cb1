package com.picsart.profile.service

/**
 * The social API's service that reads a user (a Retrofit interface).
 */
interface GetUserApiService
