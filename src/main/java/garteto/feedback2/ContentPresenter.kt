/*
 * Implements ContentSource and exposes the store passed in as a read-only property.
 */
package garteto.feedback2

import android.content.Context

import garteto.storage.KeyValueStore

class ContentPresenter(feedbackHelper: FeedbackHelper, lovableContent: Context, contentSource: KeyValueStore) :
    ContentSource {

    val contentSource: KeyValueStore = contentSource
}
