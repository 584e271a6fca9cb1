/*
 * Recomputes the media-edit render options whenever a page of entries arrives. It combines the
 * previous RenderOptions with the page's items, its selected index and the edit parameters. When
 * the last entry carries a header, it appends a HeaderItem to the session's item list and
 * refreshes the loader. The derived flags, the chosen color source and the session's current
 * EditState go into a new RenderOptions, which is published to the session's result holder. An
 * image shape also triggers applyState on the session, and an empty page changes nothing.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MediaEditStateUpdater extends Lambda implements Function2 {
    public final ImageDetailArgs $mediaEditParams;
    public final MediaEditSession this$0;

    public MediaEditStateUpdater(MediaEditSession session, ImageDetailArgs mediaEditParams) {
        super(2);
        this.this$0 = session;
        this.$mediaEditParams = mediaEditParams;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        RenderOptions renderOptions = (RenderOptions) o;
        Page page = (Page) o2;
        // same is 1 when isSame returns true for the options and the page, otherwise 0; it is then
        // used as an index argument and compared with the item count and with the changeState
        // flag.
        int same = SharedChecks.isSame(renderOptions, page) ? 1 : 0;
        List items = page.items;
        if (!items.isEmpty()) {
            int index = page.index;
            boolean first = SharedHelpers.isZeroIndex(index);
            boolean compatible = ArrayFillNeg.isCompatible(index, ColorValues.pickIndex(items, same));
            ParcelableSource source = null;
            Entry entry = null;
            // The selected entry is read only when index lies inside the list; a negative or
            // too-large index leaves entry null, which later gives an empty value text and no
            // wrapped content.
            if (index >= 0 && index < items.size()) {
                entry = (Entry) items.get(index);
            }
            // Only the last item's header decides whether a header item is added; a null header
            // marks the intro-header case used by the flags below.
            TypedParcelable header = ((Entry) Partitions.last(items)).header;
            boolean isIntroHeader = header == null;
            if (!isIntroHeader) {
                String headerText = null;
                boolean showPersonalizationNudge = true;
                if (header instanceof TextPart) {
                    TextPart textPart = (TextPart) header;
                    if (textPart != null) {
                        headerText = textPart.text;
                        showPersonalizationNudge = textPart.visible;
                    }
                }
                MediaEditSession session = this.this$0;
                SessionCallback callback = new SessionCallback(session);
                ItemList list = session.itemList;
                // The callback is attached when the header is not a TextPart (the default stays
                // true) or when the TextPart's visible flag is true; otherwise the item gets a
                // null callback.
                HeaderItem intro = new HeaderItem(headerText, !showPersonalizationNudge ? null : callback);
                AbstractCollection collection = list.items;
                boolean wasEmpty = collection.isEmpty();
                collection.add(intro);
                // ItemList.start runs only when the list was empty before this add, so adding a
                // header to a non-empty list does not start it again.
                if (wasEmpty) {
                    ItemList.start(intro, list);
                }
                this.this$0.loader.refresh();
            }
            boolean personalizationEnabled = ValueUtil.isEnabled(this.$mediaEditParams);
            // Background apply requires the intro-header case together with any of these:
            // personalization is off, the index is zero, the session is locked with a nonzero
            // index, or changeState read as 0 or 1 equals same.
            boolean backgroundApply = isIntroHeader && (!personalizationEnabled || first || (MediaEditSession.isLocked(this.this$0) && index != 0) || (SharedHelpers.isTrue(this.$mediaEditParams.changeState) ? 1 : 0) == same);
            MediaEditSession dwm = this.this$0;
            dwm.showing = personalizationEnabled && !first;
            boolean notInitial = index != 0 || MediaEditSession.currentMode(dwm) != EditMode.INITIAL;
            String value = "";
            Wrapped wrapped;
            if (entry != null && (wrapped = entry.wrapped) != null) {
                value = wrapped.text;
            }
            ImageDetailArgs params = this.$mediaEditParams;
            boolean fullSource;
            ColorSource color;
            // Example: a PRIMARY edit whose selected entry has non-empty text gets SourceFull.
            // Otherwise the previous color is kept only with a null header and an item count equal
            // to same, which, since items is non-empty, means one item while same is 1. Every
            // other case gets SourceCrop.
            if ((params != null ? params.kind : null) == EditKind.PRIMARY && StringChecks.isNotEmpty(value)) {
                fullSource = true;
                color = SourceFull.instance;
            } else {
                fullSource = false;
                if (isIntroHeader && items.size() == same) {
                    color = renderOptions.color;
                } else {
                    color = SourceCrop.instance;
                }
            }
            Wrapped currentWrapped = entry != null ? entry.wrapped : null;
            EditState editState = (EditState) this.this$0.state.getValue();
            String tag = renderOptions.tag;
            BorderSpec border = renderOptions.border;
            float weight = renderOptions.weight;
            List children = renderOptions.children;
            SharedChecks.checkNotNullArgs(editState, color);
            RenderOptions updated = new RenderOptions(color, editState, border, currentWrapped, tag, children, weight, first, compatible, backgroundApply, notInitial);
            if (updated.shape instanceof ImageSource) {
                if (entry != null) {
                    Wrapped wrapped2 = entry.wrapped;
                    if (wrapped2 != null) {
                        source = wrapped2.source;
                    }
                }
                // applyState receives true when the entry's source is FORCED or when the
                // SourceFull branch was taken.
                MediaEditSession.applyState(this.this$0, source == ParcelableSource.FORCED || fullSource, null);
            }
            // The new options are published last, so observers of result see them only after
            // applyState has run.
            this.this$0.result.setValue(updated);
        }
        return kotlin.Unit.INSTANCE;
    }
}
