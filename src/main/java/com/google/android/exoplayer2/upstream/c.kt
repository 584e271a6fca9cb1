package com.google.android.exoplayer2.upstream

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * The player's data source factory: local files, assets and content through the platform, and http(s) sent with
 * [userAgent] (ExoPlayer's DefaultDataSourceFactory, here over media3's data sources).
 */
class c(context: Context, val userAgent: String) : DataSource.Factory {
    private val factory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(userAgent))

    override fun createDataSource(): DataSource = factory.createDataSource()
}
