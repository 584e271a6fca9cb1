package app.media;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the subtitle format parsers: a name, and the parse of one sample's bytes into a subtitle.
 */
public abstract class SubtitleParser {
    /** A WebVTT cue timing line: groups 1 and 6 hold the start and end timecodes, cue settings may follow. */
    private static final Pattern WEBVTT_TIMING = Pattern.compile(
            "^((?:(\\d+):)?(\\d+):(\\d+)\\.(\\d{3}))\\s+-->\\s+((?:(\\d+):)?(\\d+):(\\d+)\\.(\\d{3}))(?:\\s.*)?$");
    private final String name;

    protected SubtitleParser(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Parses the first length bytes of data as WebVTT: after the header block, each cue is an
     * optional identifier line, a timing line and text lines up to a blank line; a block without a
     * timing line (a note, a style) is skipped. Each cue shows from its start time until its end time.
     */
    public Subtitle parse(byte[] data, int length) {
        ArrayList<Cue> cues = new ArrayList<>();
        long[] times = new long[32];
        int timeCount = 0;
        ByteLineReader reader = new ByteLineReader(0, length);
        reader.data = data;
        // Skips the header block: the WEBVTT line and its metadata, up to the first blank line.
        String line = reader.readLine();
        while (!TextUtils.isEmpty(line)) {
            line = reader.readLine();
        }
        for (line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = WEBVTT_TIMING.matcher(line);
            if (!matcher.matches()) {
                // An identifier line: the timing line follows it.
                line = reader.readLine();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                matcher = WEBVTT_TIMING.matcher(line);
            }
            StringBuilder text = new StringBuilder();
            for (line = reader.readLine(); !TextUtils.isEmpty(line); line = reader.readLine()) {
                text.append(text.length() > 0 ? "<br>" : "").append(line.trim());
            }
            if (!matcher.matches()) {
                continue;
            }
            if (timeCount + 2 > times.length) {
                times = Arrays.copyOf(times, times.length * 2);
            }
            times[timeCount++] = TimecodeParser.parseTimecode(matcher, 1);
            times[timeCount++] = TimecodeParser.parseTimecode(matcher, 6);
            cues.add(new Cue(Html.fromHtml(text.toString())));
            cues.add((Cue) Cue.EMPTY);
        }
        return new CueSubtitle(Arrays.copyOf(times, timeCount), cues.toArray(new Cue[0]));
    }
}
