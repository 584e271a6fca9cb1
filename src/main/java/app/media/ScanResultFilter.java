/*
 * Processes a scanned link list. It logs the list and records the first entry's detail, metadata,
 * category and attributes in LastScan. It keeps entries that have a non-empty uuid and label, a
 * non-null endpoint and a category other than two excluded values, and only while a client config
 * is present. Each kept entry is wrapped in a PeerEntryHolder, each holder is logged, and the
 * wrapped list goes to $onDeviceFound. When nothing is kept, a warning is logged and the consumer
 * is not called.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class ScanResultFilter extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {18056, 18081, 18107, 18080, 18090, 18158, 17813, 17873, 17872, 17859, 17884, 17878,
            17872, 17813, 17878, 17882, 17883, 17875, 17884, 17874, 17821, 17862, 17820, 17819, 17963, 17965, 17960,
            18018, 17940, 17945, 17941, 17948, 17981, 17966, 17969, 17979, 17981, 17948, 17969, 17963, 17979, 17975,
            17966, 17981, 17962, 17953, 17941, 17977, 17974, 17977, 17983, 17981, 17962, 25338, 25327, 25336, 25340,
            25321, 25322, 25333, 25332, 25321, 25336, 19768, 19764, 19767, 19770, 19775, 19770, 23645, 23676, 23663,
            23664, 23674, 23676, 23609, 23642, 23670, 23671, 23679, 23664, 23678, 23587, 16685, 16685, 16672, 16685,
            16719, 16761, 16750, 16716, 16745, 16745, 16767, 16744, 16766, 16766, 16685, 16688, 16685, 20360, 20360,
            20357, 20360, 20443, 20429, 20442, 20446, 20417, 20427, 20429, 20477, 20477, 20449, 20460, 20360, 20373,
            20360, 23039, 23039, 23026, 23039, 22963, 22966, 22961, 22964, 22924, 22970, 22972, 22954, 22957, 22966,
            22955, 22950, 23039, 23010, 23039, 24818, 24818, 24831, 24818, 24756, 24763, 24736, 24767, 24741, 24755,
            24736, 24759, 24708, 24759, 24736, 24737, 24763, 24765, 24764, 24818, 24815, 24818, 24876, 24845, 24898,
            24852, 24835, 24846, 24843, 24838, 24898, 24838, 24839, 24852, 24843, 24833, 24839, 24849, 24898, 24836,
            24845, 24855, 24844, 24838, 24908};
    public final ActiveTransport this$0;
    public final ErrorCallback2 $onDeviceFound;
    public final DeviceLinkClientConfig $clientConfig;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the transport, the consumer that receives matches and the client config used as a
     * filter gate.
     */
    public ScanResultFilter(
            DeviceLinkClientConfig clientConfig, ActiveTransport activeTransport, ErrorCallback2 consumer) {
        super(1);
        this.this$0 = activeTransport;
        this.$onDeviceFound = consumer;
        this.$clientConfig = clientConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        final List<LinkInfo> list = (List) obj;
        // A null list is rejected before any logging or filtering.
        SharedChecks.checkNotNull(list, 0);

        AppLogger logger = LogRegistry.logger;

        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        ListFormatter.appendList(decode(0, 6, 18126), stringBuilder, list);
        String cleanStr = SharedHelpers.finishWith(decode(6, 24, 17845), stringBuilder);
        String tag = decode(24, 53, 18008);
        logger.info(tag, cleanStr);

        // The first entry is taken before filtering, so LastScan can describe an entry that is
        // dropped below. An empty list leaves LastScan unchanged.
        LinkInfo t = (LinkInfo) Partitions.firstOrNull(list);

        if (t != null) {
            LastScan.lastDetail = t.detail;
            LastScan.lastMetadata = t.metadata;
            LastScan.lastCategory = t.category;
            LastScan.lastAttributes = t.attributes;
        }

        // $clientConfig is tested per entry. When it is null, every entry is dropped and the
        // warning path runs.
        final DeviceLinkClientConfig g = $clientConfig;
        ArrayList list1 = SharedHelpers.newArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LinkInfo link = (LinkInfo) iterator.next();
            // The uuid must be non-empty as a string, and the label must be non-null and
            // non-empty.
            if (ExceptionFactory2.isNotEmpty(SharedChecks.stringOf(link.uuid))) {
                String deviceId = link.label;
                if (deviceId != null && ExceptionFactory2.isNotEmpty(deviceId)) {
                    if (link.endpoint != null && g != null) {
                        String excludedFirst = decode(53, 63, 25245);
                        String excludedSecond = decode(63, 69, 19803);
                        String category = link.category;
                        // Entries whose category equals either excluded value are dropped. For
                        // example, of three entries where one has an empty label and one an
                        // excluded category, only one reaches list1.
                        if (!SharedChecks.areEqual(category, excludedSecond)
                                && !SharedChecks.areEqual(category, excludedFirst)) {
                            list1.add(link);
                        }
                    }
                }
            }
        }

        // The output list is created from list1, and holders are added in the same order the
        // filter kept them.
        ArrayList list2 = ListCopy.sizedListFor(list1);

        iterator = list1.iterator();
        while (iterator.hasNext()) {
            LinkInfo link = (LinkInfo) iterator.next();
            // Each holder gets null as its first value, along with the LinkInfo and its uuid.
            PeerEntryHolder holder = new PeerEntryHolder(null, link, link.uuid);
            list2.add(holder);
        }

        boolean hasEntries = SharedHelpers.hasItems(list2);
        if (hasEntries) {
            iterator = list2.iterator();
            while (iterator.hasNext()) {
                PeerEntryHolder holder = (PeerEntryHolder) iterator.next();
                StringBuilder stringBuilder3 = SharedHelpers.newStringBuilder();
                // ch from startEntry is passed to every later append step that writes into
                // stringBuilder3.
                char ch = ArrayBuilder.startEntry(decode(69, 83, 23577), stringBuilder3);
                StringBuilder stringBuilder4 = SharedHelpers.newStringBuilder();
                stringBuilder4 = stringBuilder4.append(decode(83, 100, 16653));
                LinkInfo linkHolder = holder.link;
                String linkHolderStr = null;
                String devName = null;
                if (linkHolder != null) {
                    devName = linkHolder.label;
                }
                AndroidUtils.appendAndFlush(devName, stringBuilder4, stringBuilder3, ch);
                stringBuilder4 = SharedHelpers.newStringBuilder();
                stringBuilder4 = stringBuilder4.append(decode(100, 118, 20392));
                // Each field is added to stringBuilder3 through the shared builder and ch, and the
                // builder then gets the next label.
                stringBuilder4 = AndroidUtils.flushAndReset(
                                linkHolder != null ? linkHolder.uuid : null,
                                stringBuilder4,
                                stringBuilder3,
                                ch)
                        .append(decode(118, 137, 23007));
                stringBuilder4 = AndroidUtils.flushAndReset(
                                linkHolder != null ? linkHolder.endpoint : null,
                                stringBuilder4,
                                stringBuilder3,
                                ch)
                        .append(decode(137, 159, 24786));
                if (linkHolder != null) {
                    linkHolderStr = linkHolder.detail;
                }
                AndroidUtils.appendAndFlush(linkHolderStr, stringBuilder4, stringBuilder3, ch);
                // Writes one info line per holder, built from label, uuid, endpoint and detail.
                logger.info(tag, stringBuilder3.toString());
            }
            // The consumer receives the wrapped list only after every holder has been logged.
            $onDeviceFound.invoke(list2);
        } else {
            // The warning is logged with no throwable attached.
            logger.warn(tag, decode(159, 182, 24930), null);
        }

        return kotlin.Unit.INSTANCE;
    }
}
