/*
 * Fills a list scope with a contact screen's rows: an optional share-link row, a separator, then
 * one row per contact read from the captured state delegate. Each call appends to the scope in
 * that fixed order, and the contacts are registered as a single interval.
 */
package app.media;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ContactListBuilder extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {20328, 20338, 20321, 20350, 20283, 20328, 20339, 20340, 20334, 20343, 20351, 20283,
            20345, 20350, 20283, 20261, 20262, 20267, 20279, 20283, 20345, 20334, 20335, 20283, 20332, 20346, 20328,
            20283};
    public final boolean $shouldHideShareLink;
    public final Function0 $onShareLinkClick;
    public final StateValue $contactList$delegate;
    public final ErrorCallback2 $onContactClick;

    /**
     * XORs each ENCODED entry in [start, end) with key to produce one character; end must not be
     * less than start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ContactListBuilder(StateValue contactListDelegate, Function0 onShareLinkClick, ErrorCallback2 errorCallback2, boolean shouldHideShareLink) {
        super(1);
        this.$shouldHideShareLink = shouldHideShareLink;
        this.$onShareLinkClick = onShareLinkClick;
        this.$contactList$delegate = contactListDelegate;
        this.$onContactClick = errorCallback2;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        ListScope listScope = (ListScope) obj;
        RuntimeHelpers.checkParameter(listScope, 0);
        // The share-link row is added only when the flag is false, and always above the separator.
        if (!this.$shouldHideShareLink) {
            listScope.addItem(LambdaCache.create(new ShareLinkItemContent(this.$onShareLinkClick), -1253502194, true));
        }
        listScope.addItem(ListSeparator.INSTANCE);
        // One list read backs both the key provider and the row content, so keys and rows stay
        // index-aligned.
        List value = (List) this.$contactList$delegate.getValue();
        ErrorCallback2 errorCallback2 = this.$onContactClick;
        DefaultKeySelector keySelector = DefaultKeySelector.INSTANCE;
        int size = value.size();
        ItemKeyProvider keyProvider = new ItemKeyProvider(value, keySelector);
        ComposableContent content = LambdaCache.create(new ContactItemContent(value, errorCallback2), -632812321, true);
        IntervalList intervals = ((ListScopeImpl) listScope).intervals;
        ItemInterval interval = new ItemInterval(keyProvider, content);
        // Guards the interval invariant by throwing with the decoded message and the count.
        if (size < 0) {
            StringBuilder builder = CommonUtils.newBuilder();
            throw ExceptionFactory.withCount(decode(0, 28, 20251), builder, size);
        }
        // An empty list registers nothing. Otherwise the entry starts after existing rows: with
        // intervals.size 2 and five contacts, it starts at 2 and size becomes 7.
        if (size != 0) {
            int start = intervals.size;
            IntervalEntry entry = new IntervalEntry(interval, start, size);
            intervals.size = start + size;
            intervals.entries.add(entry);
        }
        return VoidResult.INSTANCE;
    }
}
