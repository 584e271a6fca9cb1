package garteto.eventstore

import com.clevertap.android.sdk.db.Table
import org.json.JSONArray

/** A batch of stored events: the table it came from, its key in the store and its events; key and events are null when none were pending. */
class EyeEditState {
    var key: String? = null
    var table: Table? = null
    var jsonArray: JSONArray? = null
}
