/*
 * Immutable feedback record holding the answers array, optional comment, title and subtitle, email
 * and action.
 */
package garteto.feedback

import com.picsart.editor.ui.offboarding.FeedbackAction
import org.json.JSONArray

data class FeedbackPayload(
        val answers: JSONArray,
        val comment: String?,
        val email: String,
        val action: FeedbackAction,
        val title: String?,
        val subtitle: String?
)
