/*
 * Holds the arguments needed to build a compose view holder, and creates one each time it is
 * invoked. It passes the context, parent reference, state registry, owner view (cast to Layout),
 * factory function and key hash to ComposeViewHolder, then returns that holder's rootView.
 */
package app.media;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComposeViewFactory extends Lambda implements Function0 {
    public final Context $context;
    public final Function1<Object, Object> $factory;
    public final ParentReference $parentReference;
    public final StateRegistry $stateRegistry;
    public final int $compositeKeyHash;
    public final View $ownerView;

public ComposeViewFactory(Context context, View view, ParentReference az, StateRegistry stateRegistry, Function1<Object, Object> a, int i) {
        super(0);
        this.$context = context;
        this.$factory = a;
        this.$parentReference = az;
        this.$stateRegistry = stateRegistry;
        this.$compositeKeyHash = i;
        this.$ownerView = view;
    }

    @Override
public Object invoke() {
        Context context = this.$context;
        Function1<Object, Object> a = this.$factory;
        ParentReference az = this.$parentReference;
        StateRegistry stateRegistry = this.$stateRegistry;
        int i = this.$compositeKeyHash;
        View view = this.$ownerView;
        // A null owner view ends the call with a NullPointerException from throw null; a view that
        // is not a Layout fails the cast instead.
        if (view != null) {
            return ((ComposeHolderBase) new ComposeViewHolder(context, az, stateRegistry, (Layout) view, a, i)).rootView;
        }
        throw null;
    }
}
