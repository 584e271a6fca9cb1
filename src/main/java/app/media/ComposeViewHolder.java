package app.media;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * Hosts the view that its factory makes from the context, in the composition of the given parent,
 * with the state registry, owner view and key of its place in the composition.
 */
public final class ComposeViewHolder extends ComposeHolderBase {
    public final View typedView;
    public final ParentReference parentReference;
    public final StateRegistry stateRegistry;
    public final Layout owner;
    public final int compositeKeyHash;

    public ComposeViewHolder(Context context, ParentReference parentReference, StateRegistry stateRegistry, Layout owner,
            Function1<Object, Object> factory, int compositeKeyHash) {
        super(context);
        this.parentReference = parentReference;
        this.stateRegistry = stateRegistry;
        this.owner = owner;
        this.compositeKeyHash = compositeKeyHash;
        this.typedView = (View) factory.invoke(context);
        addView(this.typedView);
    }
}
