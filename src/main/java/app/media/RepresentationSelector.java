/*
 * Probes the media options listed in a CacheConfig and assembles one summary MediaData.
 * collectRepresentations fills a map from track type to a map from option key to a list of probed
 * results. It uses the client source for accepted options and the cache source otherwise.
 * selectRepresentation collects both video and audio, then picks a primary result, and copies its
 * fields, the computed duration and a derived bitrate into a new MediaData together with the full
 * representation map.
 */
package app.media;

import android.net.Uri;
import android.os.Trace;

import java.io.File;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RepresentationSelector {
    private static short[] encodedStrings = {-4978, -4954, -4953, -4950, -4958, -4992, -4948, -4946, -4941, -4948, -4944, -4950,
            -4937, -4950, -4948, -4947, -4978, -4954, -4937, -4958, -4953, -4958, -4937, -4958, -4986, -4933, -4937,
            -4943, -4958, -4960, -4937, -4948, -4943, -4883, -4954, -4933, -4937, -4943, -4958, -4960, -4937, -4971,
            -4950, -4953, -4954, -4948, -4978, -4954, -4937, -4958, -4953, -4958, -4937, -4958, -6674, -6687, -6684,
            -6675, -6744, -6679, -6682, -6676, -6744, -6659, -6662, -6684, -6744, -6687, -6661, -6744, -6682, -6659,
            -6684, -6684, -1193, -1206, -1210, -1216, -1197, -1199, -1210, -1153, -1193, -1194, -1189, -1197, -1153,
            -1193, -1210, -1197, -1194, -1197, -1210, -1197, -4580, -4607, -4595, -4597, -4584, -4582, -4595, -4556,
            -4580, -4579, -4592, -4584, -4556, -4580, -4595, -4584, -4579, -4584, -4595, -4584, -4564, -4597, -4587};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    // Probes all representations and returns media data built from the video representation
    // with the largest smaller side, or from the first audio representation when there is no video
    public static MediaData selectRepresentation(DataSourceInfo client, DataSourceInfo cache, CacheConfig config, boolean z, boolean z2) {
        try {
            DataSourceInfo acceptedSource = client;
            DataSourceInfo fallbackSource = cache;
            MediaData mediaData = null;
            // The trace section opens before any probing and is closed in the finally block, so it
            // ends even when a probe throws.
            Trace.beginSection(decodeString(0, 54, -4925));
            try {
                TrackType trackType = TrackType.VIDEO;
                TrackType videoType = trackType;
                // trackType becomes AUDIO only when the config has no video map; that choice
                // decides both which track sets the duration and which branch below picks the
                // primary result.
                if (config.getMap(trackType) == null) {
                    trackType = TrackType.AUDIO;
                }
                // The duration comes from the cache source for the chosen track type, not from the
                // probed data, and is in microseconds.
                long durationMicros = CodecSupport.computeDurationMicros(null, cache, trackType, config, z2);
                HashMap representations = CollectionFactory.newHashMap();
                // Both track types are collected whichever one was chosen; collectRepresentations
                // adds nothing for a type whose map is absent.
                collectRepresentations(client, cache, videoType, config, representations, z2);
                TrackType audioType = TrackType.AUDIO;
                collectRepresentations(client, cache, audioType, config, representations, z2);
                if (trackType != audioType) {
                    AbstractMap options = config.getMap(trackType);
                    int size = options.size();
                    mediaData = null;
                    int bestSize = -1;
                    // index runs from 0 to the map's size minus one and is looked up through
                    // getList; only the first option of each list is probed.
                    for (int index = 0; index < size; index++) {
                        List list = config.getList(trackType, index);
                        MediaOption mediaOption = (MediaOption) list.get(0);
                        DataSourceInfo source;
                        // This follows the same source rule as collectRepresentations: accepted
                        // options go through client and the rest through cache, while a NONE kind
                        // leaves source null.
                        if (mediaOption.source.kind == SourceKind.NONE) {
                            source = null;
                        } else {
                            boolean accepted = mediaOption.isAccepted(z2);
                            source = fallbackSource;
                            if (accepted) {
                                source = acceptedSource;
                            }
                        }
                        boolean hasLocation;
                        if (mediaOption.source.file == null) {
                            URL url = mediaOption.source.url;
                            hasLocation = false;
                            if (url != null) {
                                hasLocation = true;
                            }
                        } else {
                            hasLocation = true;
                        }
                        // The option must have a file or a URL; a file takes precedence, and its
                        // canonical path is resolved before probing.
                        MediaChecks.checkArgument(hasLocation, decodeString(54, 74, -6776));
                        NullChecks.notNull(source);
                        MediaSource mediaSource = mediaOption.source;
                        MediaData probed;
                        if (mediaSource.file != null) {
                            probed = ArrayUtil.probeFile(source, JsonFactory.toFile(mediaSource.file.getCanonicalPath()));
                        } else {
                            URL url = mediaSource.url;
                            MediaChecks.checkNotNull(url);
                            probed = source.probeUrl(url);
                        }
                        // Keeps the probe whose smaller side is largest, and the strict comparison
                        // keeps the earlier one on a tie. Example: 1920x1080 scores 1080 and
                        // 1280x720 scores 720, so the first stays. When z is false the loop stops
                        // after the first non-null probe.
                        if (probed != null) {
                            int min = Math.min(probed.width, probed.height);
                            if (min > bestSize) {
                                mediaData = probed;
                                bestSize = min;
                            }
                            if (!z) {
                                break;
                            }
                        }
                    }
                } else if (representations.get(audioType) != null) {
                    AbstractMap audioMap = (HashMap) representations.get(audioType);
                    Integer first = 0;
                    // With no video map, the primary result is the first probed entry stored under
                    // key 0 of the audio map.
                    if (audioMap.get(first) != null) {
                        mediaData = (MediaData) ExceptionFactory2.listFor(first, (HashMap) representations.get(audioType)).get(0);
                    }
                }
                long sizeBytes = mediaData.sizeBytes;
                // The microsecond duration is divided by 1000 and truncated to whole milliseconds.
                long durationMs = durationMicros / 1000L;
                int width = mediaData.width;
                int height = mediaData.height;
                int bitDepth = mediaData.bitDepth;
                int sampleRate = mediaData.sampleRate;
                int channels = mediaData.channels;
                // Gives bits per second: 8 * bytes * 1,000,000 / microseconds. Example: 1,000,000
                // bytes over 10,000,000 µs gives 8e12 / 1e7 = 800,000.
                long bitrate = 8L * sizeBytes * 1000L * 1000L / durationMicros;
                int frameRate = mediaData.frameRate;
                EffectDescriptor layout = mediaData.layout;
                String container = mediaData.container;
                String mimeType = mediaData.mimeType;
                String codec = mediaData.codec;
                String profile = mediaData.profile;
                String level = mediaData.level;
                String title = mediaData.title;
                String encoder = mediaData.encoder;
                String description = mediaData.description;
                String label = mediaData.label;
                // Every other field is copied from the chosen result, the representation map holds
                // all probes of both types, and the final argument is passed as false.
                return new MediaData(layout, container, mimeType, codec, profile, level, title, encoder, description, label, representations, width, height, bitDepth, sampleRate, channels, frameRate, durationMs, bitrate, sizeBytes, false);
            } finally {
                Trace.endSection();
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged, including checked ones such as the IOException
            // that getCanonicalPath can raise.
            throw rethrow(thrown);
        }
    }

    /**
     * For each option key in the track's map, dest[trackType][key] receives a list of probed
     * MediaData in the order of that entry's items. The inner map is put into dest before it is
     * filled, so a key with no successful probes still gets an empty list.
     */
    public static void collectRepresentations(DataSourceInfo client, DataSourceInfo cache, TrackType trackType, CacheConfig config, HashMap dest, boolean z) {
        HashMap options = config.getMap(trackType);
        if (options != null) {
            AbstractMap byIndex = CollectionFactory.newHashMap();
            dest.put(trackType, byIndex);
            Iterator iterator = CollectionFactory.entryIterator(options);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionFactory.nextEntry(iterator);
                AbstractCollection probedList = SharedHelpers.newCollection();
                byIndex.put(entry.getKey(), probedList);
                Iterator optionIterator = IterationHelper.iteratorOf(((SerializedPayload) entry.getValue()).items);
                while (optionIterator.hasNext()) {
                    MediaOption mediaOption = ExceptionFactory2.nextOption(optionIterator);
                    MediaSource source = mediaOption.source;
                    File file = source.file;
                    URL url = source.url;
                    // A NONE option that still has a file or a URL throws an illegal-state
                    // exception; one with neither is skipped.
                    if (source.kind == SourceKind.NONE) {
                        if (file != null) {
                            NullChecks.notNull(null);
                            Uri.fromFile(file);
                            throw SharedHelpers.newIllegalStateException(decodeString(74, 94, -1230));
                        }
                        if (url != null) {
                            NullChecks.notNull(null);
                            throw SharedHelpers.newIllegalStateException(decodeString(94, 117, -4487));
                        }
                        continue;
                    }
                    MediaData mediaData;
                    // Accepted options must have a file and are probed through client. The others
                    // go through cache, by file when present and otherwise by URL, and are skipped
                    // when they have neither.
                    if (mediaOption.isAccepted(z)) {
                        MediaChecks.checkArgument(Conditions.isNotNull(file), null);
                        NullChecks.notNull(client);
                        MediaChecks.checkNotNull(file);
                        mediaData = ArrayUtil.probeFile(client, file);
                    } else {
                        NullChecks.notNull(cache);
                        if (file != null) {
                            mediaData = ArrayUtil.probeFile(cache, file);
                        } else {
                            if (url == null) {
                                continue;
                            }
                            mediaData = cache.probeUrl(url);
                        }
                    }
                    probedList.add(mediaData);
                }
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets checked throwables escape, and the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
