/*
 * Loads a JSON snapshot file named by the caller through the request's temp-file provider and
 * parses it into a SyncPayload of item and entry records. When texture cache entries are also
 * given, it checks the payload against them for clock skew, item timings outside their expected
 * ranges, and a mismatch between entry values and file presence. loadSnapshot runs only for an
 * ExperimentSource whose config passes the flag check. The JSON keys, log messages and event names
 * it uses all come from decodeString slicing the shared encodedStrings table. Any failure while
 * loading or checking is caught in one place and becomes an error event; on success the issue
 * kinds, mode and timestamp are reported as event attributes.
 */
package app.media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state: its only field is the static string table, so a loader can be reused or
 * shared and each call depends only on its arguments.
 */
public final class SnapshotLoader {
    public SnapshotLoader() {}

    public SnapshotLoader(int i) {}

    /**
     * The work stops quietly unless the source is an ExperimentSource whose config passes the flag
     * check. Loading then runs even with a null recorder, but only a non-null recorder receives
     * events. The labeled block ends either by falling through with the success event name or by
     * breaking out with the error event name, and both paths share the single report call at its
     * end.
     */
    public final void loadSnapshot(EventRecorder events, LoadRequest request, String snapshotFileName, List<CacheEntry> textureEntries) {
        // The request is required; the source, temp files, data source, track info and cache
        // directory are all read from it below.
        SharedChecks.checkNotNullArgument(request, 1);
        SourceRef sourceRef = request.source;
        if (sourceRef instanceof ExperimentSource) {
            ConfigContext config = ((ExperimentSource) sourceRef).config;
            if (ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, config, 15926)) {
                if (events != null) {
                    // The start time is stamped on the recorder before the first event is
                    // reported, so a later report can be measured from this moment.
                    events.startTime = events.clock.now();
                    EventRecorder.report(events, decodeString(0, 46, -8553));
                }
                String eventName;
                report: {
                    SnapshotResult result;
                    // Every exception thrown in this try, including the wrapped file, parse and
                    // missing-primary failures below, reaches the one catch at its end.
                    try {
                        TempFileProvider tempFiles = request.tempFiles;
                        String eventLabel = decodeString(46, 99, -682);
                        String eventTag = decodeString(99, 137, -9525);
                        // With no temp-file provider the snapshot cannot be located, so the
                        // failure is logged and then thrown to the outer catch.
                        if (tempFiles == null) {
                            String message = decodeString(745, 775, -7727);
                            MediaLogger.logInfo(eventTag, message);
                            throw SharedHelpers.newException(message);
                        }
                        File file;
                        // A missing file is raised as FileNotFoundException inside this try, so it
                        // is logged and wrapped together with resolver failures, with the file
                        // name attached to the message.
                        try {
                            String fileKind = decodeString(137, 159, -4002);
                            if (SnapshotFileResolver.fileExists(tempFiles, snapshotFileName, fileKind)) {
                                MediaLogger.logInfo(eventTag, ErrorMessageStrings.join(eventLabel, snapshotFileName));
                                file = SnapshotFileResolver.resolveFile(tempFiles, snapshotFileName, fileKind);
                            } else {
                                throw new FileNotFoundException(decodeString(723, 745, -4639));
                            }
                        } catch (Exception e) {
                            StringBuilder builder = SharedHelpers.newBuilder();
                            String message = decodeString(775, 814, -8448);
                            MediaLogger.logWarning(eventTag, SharedHelpers.concat(message, snapshotFileName, builder), e);
                            throw ExceptionFactory2.wrap(ErrorMessageStrings.join(message, snapshotFileName), e);
                        }
                        SyncPayload syncPayload;
                        try {
                            // A zero-length file is rejected before parsing. The exception is
                            // caught by the catch below and rethrown as an IOException carrying
                            // the file's canonical path.
                            if (file.length() == 0) {
                                StringBuilder builder = SharedHelpers.newBuilder();
                                builder.append(decodeString(601, 621, -900));
                                builder.append(snapshotFileName);
                                throw ExceptionFactory.withMessage(decodeString(621, 634, -1703), builder);
                            }
                            MediaLogger.logInfo(eventTag, ErrorMessageStrings.join(eventLabel, snapshotFileName));
                            // The whole file is read as text in the default charset and parsed as
                            // one JSON object; a missing key or wrong type in the reads that
                            // follow throws, which also ends in the IOException below.
                            JSONObject jSONObject = JsonFactory.parseObject(FileUtils2.readText(file, Charsets1.DEFAULT));
                            PayloadSource payloadSource = new PayloadSource();
                            payloadSource.label = JsonFields.getString(decodeString(159, 169, -17), jSONObject);
                            payloadSource.timestampMs = jSONObject.getLong(decodeString(169, 187, -4675));
                            ArrayList itemRecords = SharedHelpers.newArrayList();
                            JSONArray jSONArray = jSONObject.getJSONArray(decodeString(187, 205, -9276));
                            int length = jSONArray.length();
                            // Each element of the first array becomes an ItemRecord. A
                            // JSONException from any field aborts the whole load rather than
                            // skipping that element.
                            for (int i = 0; i < length; i++) {
                                JSONObject itemJson = ArrayUtil.objectAt(jSONArray, i);
                                try {
                                    int i2 = itemJson.getInt(decodeString(205, 216, -5121));
                                    int i3 = itemJson.getInt(decodeString(216, 229, -1086));
                                    long j = itemJson.getLong(decodeString(229, 245, -4717));
                                    long j2 = itemJson.getLong(decodeString(245, 258, -547));
                                    itemRecords.add(new ItemRecord(i2, i3, j, j2, itemJson.getLong(decodeString(258, 269, -9348))));
                                } catch (JSONException e2) {
                                    throw ExceptionFactory2.wrap(decodeString(269, 311, -8640), e2);
                                }
                            }
                            // Items are indexed in itemsByKey by a key built from a decoded
                            // prefix, the group id, a decoded separator and the item id. A later
                            // record with the same group and item replaces the earlier one.
                            Iterator it = itemRecords.iterator();
                            while (it.hasNext()) {
                                ItemRecord itemRecord = (ItemRecord) it.next();
                                StringBuilder builder = SharedHelpers.newBuilder();
                                builder.append(decodeString(311, 317, -6458));
                                builder.append(itemRecord.groupId);
                                builder.append(decodeString(317, 322, -7362));
                                payloadSource.itemsByKey.put(CollectionFactory.appendTo(builder, itemRecord.itemId), itemRecord);
                            }
                            ArrayList entryRecords = SharedHelpers.newArrayList();
                            JSONArray jSONArray2 = jSONObject.getJSONArray(decodeString(322, 341, -2362));
                            int length2 = jSONArray2.length();
                            // Each element of the second array becomes an EntryRecord built from a
                            // name, a double value and three ints; as with items, one bad element
                            // fails the whole load.
                            for (int i4 = 0; i4 < length2; i4++) {
                                JSONObject entryJson = ArrayUtil.objectAt(jSONArray2, i4);
                                try {
                                    int i1 = entryJson.getInt(decodeString(341, 352, -3096));
                                    String name = JsonFields.getString(decodeString(352, 356, -7406), entryJson);
                                    int i2 = entryJson.getInt(decodeString(356, 372, -6699));
                                    int i3 = entryJson.getInt(decodeString(372, 383, -2880));
                                    double d = entryJson.getDouble(decodeString(383, 389, -8370));
                                    entryRecords.add(new EntryRecord(name, d, i1, i2, i3));
                                } catch (JSONException e3) {
                                    throw ExceptionFactory2.wrap(decodeString(634, 677, -8195), e3);
                                }
                            }
                            // Entries are keyed by name, a colon and then the record's index, so
                            // "a" with index 2 and "a" with index 3 stay separate, but two records
                            // sharing both name and index keep only the later one.
                            Iterator it2 = entryRecords.iterator();
                            while (it2.hasNext()) {
                                EntryRecord entryRecord = (EntryRecord) it2.next();
                                Map map = payloadSource.entriesByKey;
                                StringBuilder builder = SharedHelpers.newBuilder();
                                builder.append(entryRecord.name);
                                builder.append(':');
                                map.put(SharedHelpers.appendAndBuild(entryRecord.index, builder), entryRecord);
                            }
                            // The payload is built only after both maps are filled, and the
                            // success log includes the file's canonical path.
                            syncPayload = new SyncPayload(payloadSource);
                            StringBuilder builder = SharedHelpers.newBuilder();
                            MediaLogger.logInfo(eventTag, AndroidUtils.appendCanonicalPath(file, decodeString(389, 430, -329), builder));
                        } catch (Exception e4) {
                            StringBuilder builder = SharedHelpers.newBuilder();
                            String message = decodeString(677, 723, -7799);
                            MediaLogger.logWarning(eventTag, AndroidUtils.appendCanonicalPath(file, message, builder), e4);
                            String appendCanonicalPath = AndroidUtils.appendCanonicalPath(file, message, SharedHelpers.newBuilder());
                            throw new IOException(appendCanonicalPath, e4);
                        }
                        // The item list is kept here because the expected-range map further down
                        // is built from it.
                        List list = syncPayload.items;
                        if (list.isEmpty()) {
                            syncPayload.entries.isEmpty();
                        }
                        // A data source is required even when no checks run. If it is missing, the
                        // value from Booleans.nullValue is thrown and handled by the outer catch.
                        DataSourceInfo dataSourceInfo = request.dataSource;
                        if (dataSourceInfo == null) {
                            throw Booleans.nullValue();
                        }
                        TrackInfo trackInfo = request.trackInfo;
                        // Without track info there is no cache config, and the presence check
                        // further down then probes the single cache directory file instead of the
                        // config's cached files.
                        CacheConfig cacheConfig = trackInfo != null ? trackInfo.config : null;
                        File cacheFile = JsonFactory.toFile(request.cacheDir);
                        SnapshotBuilder snapshotBuilder = new SnapshotBuilder();
                        // With null texture entries none of the checks run, and the result carries
                        // only the config and the payload.
                        if (textureEntries != null) {
                            long j3 = syncPayload.timestampMs;
                            CacheEntry parentEntry = null;
                            // The first entry flagged primary provides the reference timestamp. If
                            // no entry is primary, NoSuchElementException ends the load through
                            // the outer catch, so every later step can assume at least one texture
                            // entry.
                            Iterator<CacheEntry> it3 = textureEntries.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                CacheEntry next = it3.next();
                                if (next.primary) {
                                    parentEntry = next;
                                    break;
                                }
                            }
                            if (parentEntry == null) {
                                throw new NoSuchElementException(decodeString(547, 601, -9121));
                            }
                            // The local named micros holds the primary entry's timestamp converted
                            // from microseconds to milliseconds, so it can be compared with the
                            // payload's millisecond timestamp.
                            long micros = TimeUnit.MICROSECONDS.toMillis(parentEntry.timestampUs);
                            long j4 = micros - j3;
                            // A skew of more than 500 ms in either direction adds an issue. For
                            // example, a primary timestamp of 10,000,000 µs is 10,000 ms; against
                            // a payload timestamp of 9,400 ms the difference is 600, so
                            // ClockSkewIssue is added, while 9,600 ms would not add one.
                            if (Math.abs(j4) > 500) {
                                snapshotBuilder.issues.add(new ClockSkewIssue(micros, j3));
                            }
                            // Expected ranges are nested as group id to item id to a millisecond
                            // range taken from the payload items, with a later duplicate item
                            // replacing the earlier one.
                            HashMap expectedRanges = CollectionFactory.newHashMap();
                            for (ItemRecord itemRecord2 : (List<ItemRecord>) list) {
                                Integer groupId = itemRecord2.groupId;
                                HashMap hashMap = (HashMap) expectedRanges.get(groupId);
                                if (hashMap == null) {
                                    hashMap = CollectionFactory.newHashMap();
                                    expectedRanges.put(groupId, hashMap);
                                }
                                hashMap.put(itemRecord2.itemId, new MediaListener(TimeUnit.MILLISECONDS, itemRecord2.startMs, itemRecord2.endMs));
                            }
                            // Actual ranges use the same nesting but come only from TIMED cache
                            // entries, with their ranges given in microseconds. When several
                            // entries contain the same group and item, the last one read wins.
                            HashMap actualRanges = CollectionFactory.newHashMap();
                            TrackType timedType = TrackType.TIMED;
                            for (CacheEntry cacheEntry : textureEntries) {
                                Map map2 = cacheEntry.ranges;
                                if (cacheEntry.trackType == timedType) {
                                    Iterator groupIterator = CollectionFactory.entryIterator(map2);
                                    while (groupIterator.hasNext()) {
                                        Map.Entry groupEntry = CollectionFactory.nextEntry(groupIterator);
                                        int groupId = Arguments.intKey(groupEntry);
                                        Iterator itemIterator = CollectionFactory.entryIterator((Map) groupEntry.getValue());
                                        while (itemIterator.hasNext()) {
                                            Map.Entry itemEntry = CollectionFactory.nextEntry(itemIterator);
                                            int itemId = Arguments.intKey(itemEntry);
                                            HashMap hashMap2 = (HashMap) actualRanges.get(Integer.valueOf(groupId));
                                            if (hashMap2 == null) {
                                                hashMap2 = CollectionFactory.newHashMap();
                                                actualRanges.put(Integer.valueOf(groupId), hashMap2);
                                            }
                                            hashMap2.put(Integer.valueOf(itemId), new MediaListener(TimeUnit.MICROSECONDS, ((EntryValue) itemEntry.getValue()).startUs, ((EntryValue) itemEntry.getValue()).endUs));
                                        }
                                    }
                                }
                            }
                            // Stops at the first actual range that lies outside its expected range.
                            Iterator groupIterator = CollectionFactory.hashEntryIterator(actualRanges);
                            // Because actualRanges is a HashMap, its iteration order is
                            // unspecified, so when several ranges fall outside their bounds it is
                            // not fixed which one is reported.
                            groups:
                            while (groupIterator.hasNext()) {
                                Map.Entry groupEntry = CollectionFactory.nextEntry(groupIterator);
                                int groupId = Arguments.intKey(groupEntry);
                                Iterator itemIterator = CollectionFactory.entryIterator((Map) groupEntry.getValue());
                                while (true) {
                                    if (!itemIterator.hasNext()) {
                                        continue groups;
                                    }
                                    Map.Entry itemEntry = CollectionFactory.nextEntry(itemIterator);
                                    int itemId = Arguments.intKey(itemEntry);
                                    // An actual range with no expected range for its group or item
                                    // is skipped without an issue.
                                    HashMap map5 = (HashMap) ExifSupport.getByInt(expectedRanges, groupId);
                                    MediaListener mediaListener = map5 != null ? (MediaListener) ExifSupport.getByInt(map5, itemId) : null;
                                    MediaListener mediaListener2 = (MediaListener) itemEntry.getValue();
                                    if (mediaListener != null) {
                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                        // Both ranges are compared in milliseconds, and the actual
                                        // range must lie inside the expected one. For example,
                                        // with expected 1,000–5,000 ms, an actual 1,200–4,800 ms
                                        // passes, but an actual 900–4,000 ms starts too early and
                                        // adds FanMismatchIssue.
                                        if (mediaListener2.getStart(timeUnit) >= mediaListener.getStart(timeUnit)) {
                                            TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                                            if (mediaListener2.getEnd(timeUnit2) <= mediaListener.getEnd(timeUnit2)) {
                                                continue;
                                            }
                                        }
                                        snapshotBuilder.issues.add(new FanMismatchIssue(mediaListener2, mediaListener, groupId, itemId));
                                        // This break leaves only the item loop; the break after it
                                        // then leaves the group loop as well, so at most one
                                        // FanMismatchIssue is added.
                                        break;
                                    }
                                }
                                break;
                            }
                            // True when no cached file of the request can be found.
                            boolean cacheMissing = true;
                            // With a cache config, the cached files are gathered from every
                            // FILE_BACKED payload's items that have a source file. The cache
                            // counts as present as soon as one of those files probes as existing.
                            // If no file is gathered, the cache stays missing.
                            if (cacheConfig != null) {
                                ArrayList cachedFiles = SharedHelpers.newArrayList();
                                HashMap byType = cacheConfig.byType(TrackType.FILE_BACKED);
                                if (byType != null) {
                                    Iterator it4 = MapSupport.valueIterator(byType);
                                    while (it4.hasNext()) {
                                        Iterator it5 = ExceptionFactory.iteratorOf(((SerializedPayload) it4.next()).items);
                                        while (it5.hasNext()) {
                                            File file2 = ExceptionFactory2.nextItem(it5).source.file;
                                            if (file2 != null) {
                                                cachedFiles.add(file2);
                                            }
                                        }
                                    }
                                }
                                if (!cachedFiles.isEmpty()) {
                                    Iterator it6 = cachedFiles.iterator();
                                    while (true) {
                                        if (!it6.hasNext()) {
                                            break;
                                        }
                                        File file3 = (File) it6.next();
                                        SharedChecks.checkNotNullArgument(file3, 1);
                                        MediaData mediaData = ArrayUtil.probe(dataSourceInfo, file3);
                                        SharedChecks.checkNotNull(mediaData);
                                        if (mediaData.exists) {
                                            cacheMissing = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Without a cache config, the presence of the single file derived
                                // from the request's cache directory decides whether the cache is
                                // missing.
                                MediaData mediaData = ArrayUtil.probe(dataSourceInfo, cacheFile);
                                SharedChecks.checkNotNull(mediaData);
                                cacheMissing = !mediaData.exists;
                            }
                            List<EntryRecord> componentList = syncPayload.entries;
                            // This flag stays true when every entry value is exactly 0.0, and also
                            // when the payload has no entries at all.
                            boolean allZero = true;
                            Iterator<EntryRecord> it7 = componentList.iterator();
                            while (it7.hasNext()) {
                                if (it7.next().value != 0.0d) {
                                    allZero = false;
                                    break;
                                }
                            }
                            // This flag stays true only if no texture entry's file probes as
                            // existing. The entry list cannot be empty here, because the primary
                            // lookup above would already have thrown.
                            boolean noneExists = true;
                            Iterator<CacheEntry> it8 = textureEntries.iterator();
                            while (it8.hasNext()) {
                                MediaData mediaData = ArrayUtil.probe(dataSourceInfo, it8.next().file);
                                SharedChecks.checkNotNull(mediaData);
                                if (mediaData.exists) {
                                    noneExists = false;
                                    break;
                                }
                            }
                            // The check runs only when the cache was found, and it expects
                            // all-zero values to go together with no existing texture files. For
                            // example, all values zero while one texture file exists adds
                            // PresenceMismatchIssue, and so do non-zero values with no existing
                            // files.
                            if (!cacheMissing && allZero != noneExists) {
                                snapshotBuilder.issues.add(new PresenceMismatchIssue(allZero, noneExists));
                            }
                        }
                        // The config may be null here; it is stored as-is together with the parsed
                        // payload, and the result is built from the builder with whatever issues
                        // were added.
                        snapshotBuilder.config = cacheConfig;
                        snapshotBuilder.payload = syncPayload;
                        result = new SnapshotResult(snapshotBuilder);
                    } catch (Exception e5) {
                        // With a recorder, the exception goes into its attributes under a decoded
                        // key and the error event is reported at the end of the block. Without
                        // one, the failure is dropped silently.
                        if (events != null) {
                            Map map7 = events.attributes;
                            ArrayUtil.putError(e5, decodeString(814, 846, -973), map7);
                            eventName = decodeString(846, 897, -215);
                            break report;
                        }
                        return;
                    }
                    List list2 = result.issues;
                    // Each issue is passed to the recorder one at a time before the summary
                    // attributes are written.
                    for (EventIssue issue : (List<EventIssue>) list2) {
                        if (events != null) {
                            events.recordIndex(issue);
                        }
                    }
                    // From here on the recorder is known to be non-null, which is why the final
                    // report call never gets a null recorder.
                    if (events == null) {
                        return;
                    }
                    Map map6 = events.attributes;
                    // The summary stores each issue's kind value as an int in a JSON array, in the
                    // same order as the issue list, then stringifies it. For example, two issues
                    // whose kinds have values 1 and 3 give the array [1,3].
                    ArrayList issueTypes = ListCopy.newSizedList(list2);
                    for (EventIssue issue : (List<EventIssue>) list2) {
                        CollectionFactory.addBoxed(issueTypes, issue.kind().value);
                    }
                    Integer[] numArr = (Integer[]) issueTypes.toArray(new Integer[0]);
                    JSONArray typesJson = ArrayFactory2.newJsonArray();
                    for (Integer num : numArr) {
                        typesJson.put(num.intValue());
                    }
                    String typesText = SharedChecks.stringify(typesJson);
                    map6.put(decodeString(430, 456, -9136), typesText);
                    // The result's mode and timestamp are stored as their String.valueOf text next
                    // to the issue kinds.
                    String valueOf = String.valueOf(result.mode);
                    map6.put(decodeString(456, 483, -6253), valueOf);
                    String valueOf2 = String.valueOf(result.timestamp);
                    map6.put(decodeString(483, 500, -9136), valueOf2);
                    eventName = decodeString(500, 547, -426);
                }
                EventRecorder.report(events, eventName);
            }
        }
    }

    /**
     * Returns the characters at indexes startIndex up to but not including endIndex of
     * encodedStrings, each XORed with key and narrowed to a char. The result's length is endIndex
     * minus startIndex, so the range 0 to 46 gives 46 characters. A range outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A single table holding every string used above, one after another. Each string is picked out
     * by its own index range and key, so the start and end indexes at each call must match where
     * that string sits in the table.
     */
    private static short[] encodedStrings = {-8454, -8462, -8461, -8450, -8458, -8504, -8478, -8473, -8453, -8456, -8458, -8461, -8504, -8454, -8462, -8461, -8450, -8458, -8504, -8458, -8460, -8460, -8478, -8475, -8458, -8460, -8466, -8504, -8479, -8458, -8453, -8450, -8461, -8458, -8477, -8450, -8456, -8455, -8504, -8476, -8477, -8458, -8475, -8477, -8462, -8461, -742, -711, -713, -718, -705, -712, -719, -650, -736, -713, -710, -705, -718, -713, -734, -705, -711, -712, -650, -731, -730, -717, -715, -650, -720, -732, -711, -709, -650, -734, -706, -717, -650, -720, -705, -710, -717, -650, -720, -711, -732, -650, -731, -717, -731, -731, -705, -711, -712, -737, -750, -660, -650, -9594, -9554, -9553, -9566, -9558, -9590, -9560, -9560, -9538, -9543, -9558, -9560, -9550, -9571, -9558, -9561, -9566, -9553, -9558, -9537, -9566, -9564, -9563, -9576, -9541, -9554, -9560, -9573, -9554, -9543, -9544, -9566, -9544, -9537, -9554, -9563, -9560, -9554, -4045, -4037, -4038, -4041, -4033, -4095, -4056, -4033, -4046, -4041, -4038, -4033, -4054, -4041, -4047, -4048, -4095, -4051, -4050, -4037, -4035, -4095, -100, -118, -100, -100, -122, -128, -127, -80, -122, -117, -4654, -4664, -4663, -4659, -4664, -4663, -4638, -4647, -4664, -4657, -4644, -4663, -4652, -4654, -4653, -4638, -4656, -4658, -9299, -9302, -9292, -9295, -9296, -9317, -9294, -9299, -9312, -9311, -9301, -9317, -9296, -9290, -9307, -9305, -9297, -9289, -5237, -5235, -5218, -5220, -5228, -5216, -5226, -5231, -5221, -5222, -5241, -1103, -1113, -1115, -1105, -1113, -1108, -1098, -1123, -1109, -1108, -1114, -1113, -1094, -4640, -4633, -4622, -4639, -4633, -4660, -4622, -4633, -4660, -4633, -4614, -4610, -4618, -4660, -4610, -4640, -594, -599, -580, -593, -599, -638, -599, -593, -588, -592, -638, -592, -594, -9447, -9454, -9448, -9437, -9464, -9458, -9451, -9455, -9437, -9455, -9457, -8683, -8658, -8671, -8670, -8660, -8667, -8608, -8652, -8657, -8608, -8668, -8667, -8653, -8667, -8654, -8663, -8671, -8660, -8663, -8646, -8667, -8608, -8695, -8658, -8656, -8651, -8652, -8682, -8663, -8668, -8667, -8657, -8684, -8654, -8671, -8669, -8661, -8695, -8658, -8666, -8657, -8594, -6478, -6476, -6489, -6491, -6483, -6421, -7420, -7347, -7333, -7335, -7405, -2391, -2381, -2382, -2378, -2381, -2382, -2407, -2393, -2381, -2398, -2385, -2391, -2407, -2382, -2380, -2393, -2395, -2387, -2379, -3172, -3174, -3191, -3189, -3197, -3145, -3199, -3194, -3188, -3187, -3184, -7300, -7309, -7297, -7305, -6746, -6751, -6732, -6745, -6751, -6774, -6732, -6751, -6774, -6751, -6724, -6728, -6736, -6774, -6728, -6746, -2908, -2891, -2894, -2911, -2892, -2903, -2897, -2898, -2913, -2899, -2893, -8392, -8415, -8414, -8389, -8413, -8405, -287, -298, -293, -290, -301, -298, -317, -290, -296, -295, -361, -316, -313, -302, -300, -361, -290, -316, -361, -293, -296, -298, -301, -302, -301, -361, -303, -315, -296, -294, -361, -317, -289, -302, -361, -303, -290, -293, -302, -371, -361, -9155, -9163, -9164, -9159, -9167, -9201, -9167, -9165, -9165, -9179, -9182, -9167, -9165, -9175, -9201, -9163, -9182, -9182, -9153, -9182, -9201, -9165, -9153, -9164, -9163, -9181, -6146, -6154, -6153, -6150, -6158, -6196, -6158, -6160, -6160, -6170, -6175, -6158, -6160, -6166, -6196, -6173, -6175, -6154, -6171, -6150, -6154, -6172, -6196, -6176, -6173, -6154, -6160, -9155, -9163, -9164, -9159, -9167, -9201, -9165, -9153, -9155, -9184, -9153, -9181, -9159, -9180, -9159, -9153, -9154, -453, -461, -462, -449, -457, -503, -477, -474, -454, -455, -457, -462, -503, -453, -461, -462, -449, -457, -503, -457, -459, -459, -477, -476, -457, -459, -465, -503, -480, -457, -454, -449, -462, -457, -478, -449, -455, -456, -503, -464, -449, -456, -449, -475, -450, -461, -462, -9188, -9168, -9165, -9165, -9158, -9156, -9173, -9162, -9168, -9167, -9089, -9156, -9168, -9167, -9173, -9154, -9162, -9167, -9172, -9089, -9167, -9168, -9089, -9158, -9165, -9158, -9166, -9158, -9167, -9173, -9089, -9166, -9154, -9173, -9156, -9161, -9162, -9167, -9160, -9089, -9173, -9161, -9158, -9089, -9169, -9171, -9158, -9157, -9162, -9156, -9154, -9173, -9158, -9103, -977, -1012, -999, -993, -932, -998, -1003, -1008, -999, -932, -998, -1005, -1015, -1006, -1000, -932, -998, -1005, -1010, -932, -1671, -1733, -1748, -1747, -1671, -1744, -1750, -1671, -1732, -1740, -1751, -1747, -1760, -8280, -8301, -8292, -8289, -8303, -8296, -8227, -8311, -8302, -8227, -8295, -8296, -8306, -8296, -8305, -8300, -8292, -8303, -8300, -8313, -8296, -8227, -8270, -8312, -8311, -8307, -8312, -8311, -8260, -8312, -8295, -8300, -8302, -8279, -8305, -8292, -8290, -8298, -8268, -8301, -8293, -8302, -8237, -7729, -7704, -7712, -7707, -7700, -7699, -7767, -7683, -7706, -7767, -7707, -7706, -7704, -7699, -7767, -7681, -7704, -7707, -7712, -7699, -7704, -7683, -7712, -7706, -7705, -7767, -7686, -7687, -7700, -7702, -7767, -7697, -7685, -7706, -7708, -7767, -7683, -7711, -7700, -7767, -7697, -7712, -7707, -7700, -7757, -7767, -4686, -4719, -4732, -4734, -4671, -4729, -4728, -4723, -4732, -4671, -4728, -4718, -4671, -4721, -4722, -4715, -4671, -4729, -4722, -4716, -4721, -4731, -7777, -7746, -7695, -7771, -7756, -7748, -7775, -7695, -7753, -7752, -7747, -7756, -7695, -7775, -7773, -7746, -7769, -7752, -7755, -7756, -7773, -7695, -7775, -7773, -7746, -7769, -7752, -7755, -7756, -7755, -8365, -8336, -8347, -8349, -8416, -8346, -8343, -8340, -8347, -8416, -8343, -8333, -8416, -8338, -8337, -8332, -8416, -8346, -8337, -8331, -8338, -8348, -8416, -8346, -8337, -8334, -8416, -8333, -8347, -8333, -8333, -8343, -8337, -8338, -8416, -8375, -8380, -8390, -8416, -930, -938, -937, -934, -942, -916, -942, -944, -944, -954, -959, -942, -944, -950, -916, -938, -959, -959, -932, -959, -916, -937, -938, -960, -944, -959, -934, -957, -953, -934, -932, -931, -188, -180, -179, -192, -184, -138, -164, -167, -187, -186, -184, -179, -138, -188, -180, -179, -192, -184, -138, -184, -182, -182, -164, -165, -184, -182, -176, -138, -161, -184, -187, -192, -179, -184, -163, -192, -186, -185, -138, -192, -185, -177, -165, -184, -138, -177, -184, -192, -187, -180, -179};
}
