package garteto.contentcards

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

/**
 * Default implementations of the content card callbacks of an [IContentCardsActionListener].
 */
object ContentCardActions {

    /**
     * Does nothing by default.
     */
    @JvmStatic
    fun validateCardAction(
        contentCardListener: IContentCardsActionListener?,
        context: Context,
        card: Card
    ) {
    }

    /**
     * Returns false: the action is not handled here.
     */
    @JvmStatic
    fun handleCardAction(
        contentCardListener: IContentCardsActionListener?,
        context: Context,
        card: Card,
        action: IAction?
    ): Boolean {
        // Always false, whatever the listener or action; a null listener or null action changes
        // nothing.
        return false
    }
}
