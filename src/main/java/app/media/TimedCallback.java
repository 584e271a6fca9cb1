/*
 * Relays one export job's lifecycle to its report session: it times the job with an EventTimer,
 * reports a timing event at each stage and forwards progress and outcomes to the session's error
 * reporter. Success and final error clear the session's executor reference and wake waiters, both
 * under the session's monitor. A failed attempt instead starts the next job in the session's
 * pending list, and only when none is left does the session fail.
 */
package app.media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * ExportJobRunner creates one instance per job with that job's attribute map; onStart sets the
     * timer's startTime, so it must run before the outcome methods for their durations to count
     * from the job's start.
     */
    public final class TimedCallback implements JobCallback {
        public final EventTimer timing;
        public final ReportSession host;

        public TimedCallback(EventTimer fv5, ReportSession reportSession) {
            this.host = reportSession;
            this.timing = fv5;
        }

        @Override
        public void onStart() {
            EventTimer fv5 = this.timing;
            long l = fv5.clock.now();
            fv5.startTime = l;
            // -1 is passed as the duration because no time has elapsed yet.
            EventTimer.report(fv5, null, decode(39, 57, 1174), null, -1L);
        }

        @Override 
        public void onProgress(float progress) {
            ReportSession hostSession = host;
            // Locks the session like the outcome paths, so progress updates never interleave with
            // job planning or switching.
            synchronized (hostSession) {
                hostSession.errorReporter.onProgress(progress);
            }
        }

        @Override 
        public void onSuccess(Object encoderResult) {
            PayloadSerializer encodedOutput;
            encodedOutput = (PayloadSerializer) encoderResult;
            String overrideValue = null;
            try {
                OutputDetails encoderConfig = encodedOutput.configStore;
                int length = "".length();
                if (length > 0) {
                    JSONObject overrides = JsonFactory.parse("");
                    String firstKey = decode(57, 65, 24923);
                    overrideValue = overrides.optString(firstKey);
                    Map attributes = this.timing.attributes;
                    String currentValue = JsonFactory.getString(firstKey, attributes);
                    if (overrideValue != null && (currentValue == null || currentValue.equals(decode(65, 66, 23247)))) {
                        attributes.put(firstKey, overrideValue);
                    }
                }
                Map cacheMap = encoderConfig.values;
                if (overrideValue == null && ArrayBounds.isNotEmpty(cacheMap)) {
                    CollectionUtils.entryIterator(cacheMap).next();
                    if (length > 0) {
                        String string0 = JsonFactory.parse("").optString(decode(66, 74, 25487));
                        Map attributes = this.timing.attributes;
                        String targetKey = decode(74, 89, 17118);
                        String currentValue = JsonFactory.getString(targetKey, attributes);
                        if (string0 != null && (currentValue == null || currentValue.equals(decode(89, 90, 19654)))) {
                            String checkKey = decode(90, 101, 20950);
                            if (attributes.containsKey(checkKey)) {
                                String checkValue = JsonFactory.getString(checkKey, attributes);
                                if (checkValue != null && checkValue.length() > 0
                                        && !SharedChecks.areEqual(attributes.get(checkKey), decode(101, 107, 23103))
                                        && !SharedChecks.areEqual(attributes.get(checkKey), decode(107, 123, 23258))
                                        && !SharedChecks.areEqual(attributes.get(checkKey), decode(123, 139, 24873))) {
                                    attributes.put(targetKey, string0);
                                }
                            }
                        }
                    }
                }
            }
            catch (JSONException jSONException) {
                // malformed overrides are ignored
            }
            // Each video or audio entry writes its name and tag under the same two keys, so with
            // several such entries the last one's values remain; other track types are skipped.
            for (CacheEntry audioEncoderEntry : (List<CacheEntry>) encodedOutput.items) {
                TrackType track = audioEncoderEntry.trackType;
                if (track != TrackType.VIDEO && track != TrackType.AUDIO) continue;
                Map tags = this.host.metrics.tags;
                tags.put(decode(139, 157, 18264), LabelTable.codeToName(audioEncoderEntry.labelCode));
                tags.put(decode(157, 178, 25541), LabelTable.codeToTag(audioEncoderEntry.tagCode));
            }
            
            EventTimer fV5 = this.timing;
            ReportSession reportSession = this.host;
            HashMap encodedIds = reportSession.metrics.snapshot();
            // Elapsed time is now minus the start recorded by onStart, for example 12,500 minus
            // 10,000 gives 2,500, reported with a metrics snapshot taken after the tags above were
            // written.
            long durationMs0 = fV5.clock.now() - fV5.startTime;
            EventTimer.report(fV5, null, decode(178, 198, 21140), encodedIds, durationMs0);
            ReportSession fallbackHost = this.host;
            synchronized (fallbackHost) {
                fallbackHost.errorReporter.onSuccess(encodedOutput);
                // Clearing the executor reference and signalling waiters happen under the monitor
                // and only after the reporter has the result.
                fallbackHost.executorHolder.ref.set(null);
                ReportSession.signalWaiters(fallbackHost);
            }
        }

        @Override 
        public void onError(Object exception) {
            Exception exception1 = (Exception) exception;
            EventTimer fV5 = this.timing;
            long durationMs = fV5.clock.now() - fV5.startTime;
            // The final error's timing event carries no exception; the exception goes to the
            // reporter and the session's callback instead.
            EventTimer.report(fV5, null, decode(0, 19, 3136), null, durationMs);
            ReportSession fallbackHost = this.host;
            synchronized (fallbackHost) {
                fallbackHost.errorReporter.onError(exception1);
                fallbackHost.callback.logError(exception1);
                fallbackHost.executorHolder.ref.set(null);
                ReportSession.signalWaiters(fallbackHost);
            }
        }

        @Override 
        public void onAttemptFailed(Object exception) {
            Exception exception1 = (Exception) exception;
            SharedChecks.checkNotNullParameter(exception1, 0);
            EventTimer fV5 = this.timing;
            long durationMs = fV5.clock.now() - fV5.startTime;
            // Unlike onError, this timing event carries the exception itself.
            EventTimer.report(fV5, exception1, decode(19, 39, 7734), null, durationMs);
            ReportSession fallbackHost = this.host;
            synchronized(fallbackHost) {
                List pendingJobs = fallbackHost.pending;
                // Fall back to the next queued job, if any
                int v0 = pendingJobs.indexOf(fallbackHost.listener) + 1;
                if (v0 < pendingJobs.size()) {
                    ExportJob fallbackListener = (ExportJob) pendingJobs.get(v0);
                    fallbackHost.listener = fallbackListener;
                    // Keeps flags equal to the running job's index, the same index ExportJobRunner
                    // used to pick the first job.
                    fallbackHost.flags = v0;
                    if (fallbackListener == null) {
                        throw Failures.illegalState();
                    }

                    fallbackListener.start();
                    // Returning here skips the failure, leaving the executor reference and waiters
                    // untouched while the new job runs.
                    return;
                }

                ReportSession.fail(fallbackHost, exception1);
            }

        }

        /**
         * Returns arg9 - arg8 characters, each being the table entry at arg8 plus its offset XORed
         * with arg10; the range must lie within the table below.
         */
        private static String decode(int arg8, int arg9, int arg10) {
            char[] v1 = new char[arg9 - arg8];
            int v0;
            for(v0 = 0; v0 < arg9 - arg8; ++v0) {
                v1[v0] = ((char)(TimedCallback.encodedChars[arg8 + v0] ^ arg10));
            }

            return new String(v1);
        }

        /**
         * Characters of every event name and key used here, stored back to back; each call site
         * names its own range and key.
         */
        private static short[] encodedChars = {3117, 3109, 3108, 3113, 3105, 3103, 3125, 3120, 3116, 3119, 3105, 3108, 3103, 3107,
            3105, 3118, 3107, 3109, 3116, 7771, 7763, 7762, 7775, 7767, 7785, 7747, 7750, 7770, 7769, 7767, 7762, 7785,
            7760, 7767, 7775, 7770, 7747, 7748, 7763, 1275, 1267, 1266, 1279, 1271, 1225, 1251, 1254, 1274, 1273, 1271,
            1266, 1225, 1253, 1250, 1271, 1252, 1250, 24877, 24882, 24895, 24894, 24884, 24836, 24882, 24895, 23295,
            25570, 25578, 25579, 25574, 25582, 25552, 25574, 25579, 17075, 17083, 17082, 17079, 17087, 17025, 17079,
            17066, 17083, 17075, 17025, 17080, 17084, 17079, 17082, 19702, 20901, 20921, 20899, 20900, 20917, 20915,
            20873, 20898, 20911, 20902, 20915, 23131, 23126, 23117, 23130, 23132, 23115, 23230, 23219, 23208, 23231,
            23225, 23214, 23173, 23210, 23231, 23208, 23223, 23227, 23220, 23231, 23220, 23214, 24909, 24896, 24923,
            24908, 24906, 24925, 24950, 24908, 24921, 24897, 24908, 24900, 24908, 24923, 24904, 24901, 18220, 18233,
            18218, 18239, 18237, 18220, 18183, 18235, 18231, 18228, 18231, 18218, 18183, 18219, 18216, 18233, 18235,
            18237, 25521, 25508, 25527, 25506, 25504, 25521, 25498, 25510, 25514, 25513, 25514, 25527, 25498, 25521,
            25527, 25508, 25515, 25526, 25507, 25504, 25527, 21241, 21233, 21232, 21245, 21237, 21195, 21217, 21220,
            21240, 21243, 21237, 21232, 21195, 21223, 21217, 21239, 21239, 21233, 21223, 21223};
}
