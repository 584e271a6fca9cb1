/*
 * Parses subtitle bytes laid out as blocks of an index line, a timing line, and text lines up to a
 * blank line, producing a CueSubtitle. Each good block appends its start and end time to a growing
 * times array and adds two cues, its text cue and Cue.EMPTY, so cue i pairs with times[i]. Tags
 * matched by TAG_PATTERN are removed from the text and collected, and the first tag matching the
 * alignment pattern sets the cue's position and line. The text builder and tag list are instance
 * fields reused by every parse call, so one instance must not parse two inputs at once.
 */
package app.media;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebVttSubtitleParser extends SubtitleParser {
    private static short[] ENCODED = {4349, 4306, 4235, 4233, 4233, 4254, 4251, 4233, 4349, 4293, 4234, 4232, 4251, 4232, 4254, 4233, 4349, 4293, 4234, 4232, 4251, 4233, 4349, 4293, 4234, 4232, 4237, 4233, 4349, 4293, 4234, 4232, 4232, 4349, 4306, 4235, 4236, 4236, 4255, 4349, 4306, 4235, 4233, 4233, 4254, 4251, 4233, 4349, 4293, 4234, 4232, 4251, 4232, 4254, 4233, 4349, 4293, 4234, 4232, 4251, 4233, 4349, 4293, 4234, 4232, 4237, 4233, 4349, 4293, 4234, 4232, 4232, 4349, 4306, 4235, 12167, 12192, 12167, 12167, 12277, 12273, 12260, 12167, 12198, 4644, 4610, 4629, 4613, 4638, 4615, 4659, 4626, 4628, 4632, 4627, 4626, 4613, -6535, -6561, -6584, -6568, -6589, -6566, -6546, -6577, -6583, -6587, -6578, -6577, -6568, -7317, -7341, -7343, -7352, -7352, -7343, -7338, -7329, -7400, -7343, -7338, -7346, -7335, -7340, -7343, -7332, -7400, -7343, -7338, -7332, -7331, -7360, -7422, -7400, -2324, -2345, -2340, -2367, -2359, -2340, -2342, -2355, -2340, -2339, -2407, -2340, -2345, -2339, -1605, -1563, -1547, -1607, -9837, -9804, -9837, -9837, -9810, -9823, -9836, -9730, -9758, -9738, -9838, -9837, -9806, -8496, -8457, -8502, -8507, -8558, -8490, -5624, -5585, -5614, -5603, -5557, -5618, -6860, -6893, -6866, -6879, -6792, -6862, -128, -89, -102, -107, -51, -122, -9900, -9869, -9906, -9919, -9957, -9902, -6714, -6687, -6692, -6701, -6770, -6720, -5907, -5942, -5897, -5896, -5980, -5909, -5162, -5135, -5172, -5181, -5220, -5168, -347, -355, -353, -378, -378, -353, -360, -367, -298, -353, -360, -384, -361, -358, -353, -366, -298, -382, -353, -357, -353, -360, -367, -308, -298};
    public final StringBuilder textBuilder = SharedHelpers.newStringBuilder();
    /**
     * Both patterns are compiled once from stored text; parse reads the start time from group 1 of
     * the timing match and the end time from group 6.
     */
    public static final Pattern TIMING_PATTERN = Pattern.compile(decode(0, 75, 4257));
    public static final Pattern TAG_PATTERN = Pattern.compile(decode(75, 84, 12251));
    /**
     * Holds only the current block's tags; it is cleared before each block's text is read.
     */
    public final ArrayList tags = SharedHelpers.newArrayList();

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public WebVttSubtitleParser() {
        super(decode(84, 97, 4727));
    }

    @Override // X.SubtitleParser
    public Subtitle parse(byte[] data, int length) {
        String logTag = decode(97, 110, -6614);
        AbstractCollection cues = SharedHelpers.newArrayList();
        int timeCount = 0;
        // Starts at 32 slots and doubles when full; the array is trimmed to timeCount at the end.
        long[] times = new long[32];
        ByteLineReader reader = new ByteLineReader(0, 0);
        reader.data = data;
        reader.limit = length;
        while (true) {
            String indexLine = reader.readLine();
            if (indexLine == null) {
                break;
            }
            // Blank lines between blocks are skipped before the index line is expected.
            if (indexLine.length() == 0) {
                continue;
            }
            try {
                // The index value is discarded; a non-numeric line is logged and skipped, so after
                // bad input the parser scans forward line by line until a numeric line appears.
                Integer.parseInt(indexLine);
            } catch (NumberFormatException e) {
                StringBuilder builder = SharedHelpers.newStringBuilder();
                Log.w(logTag, SharedHelpers.concat(decode(110, 134, -7368), indexLine, builder));
                continue;
            }
            String timingLine = reader.readLine();
            // An index line with nothing after it ends parsing with a warning, and cues already
            // collected are kept.
            if (timingLine == null) {
                Log.w(logTag, decode(134, 148, -2375));
                break;
            }
            Matcher matcher = TIMING_PATTERN.matcher(timingLine);
            // A timing line that does not match is logged below and the loop continues; the
            // block's text lines are then read as index lines and skipped.
            if (matcher.matches()) {
                long startTime = TimecodeParser.parseTimecode(matcher, 1);
                // The size check comes before each write: when timeCount is 32 and the array holds
                // 32, it is copied to 64 slots first.
                if (timeCount == times.length) {
                    times = Arrays.copyOf(times, timeCount * 2);
                }
                int nextCount = timeCount + 1;
                times[timeCount] = startTime;
                long endTime = TimecodeParser.parseTimecode(matcher, 6);
                if (nextCount == times.length) {
                    times = Arrays.copyOf(times, nextCount * 2);
                }
                // Each block advances timeCount by two, one slot for its start time and one for
                // its end time.
                timeCount = nextCount + 1;
                times[nextCount] = endTime;
                StringBuilder builder = this.textBuilder;
                int tagIndex = 0;
                builder.setLength(0);
                ArrayList tagList = this.tags;
                tagList.clear();
                // Text lines run until the reader returns null or an empty line, since
                // TextUtils.isEmpty treats both as the end of the block.
                for (String textLine = reader.readLine(); !TextUtils.isEmpty(textLine); textLine = reader.readLine()) {
                    // The separator goes only between lines, never before the first one.
                    if (builder.length() > 0) {
                        builder.append(decode(148, 152, -1657));
                    }
                    String trimmed = textLine.trim();
                    StringBuilder lineBuilder = ExceptionFactory2.newStringBuilder(trimmed);
                    Matcher tagMatcher = TAG_PATTERN.matcher(trimmed);
                    // Collect the tags and strip them from the line text.
                    int removed = 0;
                    while (tagMatcher.find()) {
                        String tagText = tagMatcher.group();
                        tagList.add(tagText);
                        // Each removal shifts later text left, so a match start in the original
                        // line is reduced by the length removed so far: tags of length 3 at 0 and
                        // 5 are removed at 0 and then at 2.
                        int start = tagMatcher.start() - removed;
                        int tagLength = tagText.length();
                        lineBuilder.replace(start, start + tagLength, "");
                        removed += tagLength;
                    }
                    SharedHelpers.appendBuilder(lineBuilder, builder);
                }
                // The joined text goes through Html.fromHtml, so any markup left after tag
                // stripping is interpreted as HTML.
                Spanned text = Html.fromHtml(builder.toString());
                Cue cue;
                // The first alignment tag decides the cue placement.
                while (true) {
                    if (tagIndex >= tagList.size()) {
                        cue = new Cue(text);
                        break;
                    }
                    String alignmentTag = (String) tagList.get(tagIndex);
                    // Tags that do not match the alignment pattern are passed over; if none match,
                    // the cue gets only its text and default placement.
                    if (!alignmentTag.matches(decode(152, 165, -9777))) {
                        tagIndex++;
                        continue;
                    }
                    int hashCode = alignmentTag.hashCode();
                    int positionAnchor = 1;
                    switch (hashCode) {
                        case -685620710:
                            if (alignmentTag.equals(decode(207, 213, -5203))) {
                                positionAnchor = 0;
                            }
                            break;
                        case -685620648:
                            if (alignmentTag.equals(decode(195, 201, -6723))) {
                                positionAnchor = 2;
                            }
                            break;
                        case -685620617:
                            if (alignmentTag.equals(decode(189, 195, -9937))) {
                                positionAnchor = 0;
                            }
                            break;
                        case -685620555:
                            if (alignmentTag.equals(decode(183, 189, -5))) {
                                positionAnchor = 2;
                            }
                            break;
                        case -685620524:
                            if (alignmentTag.equals(decode(177, 183, -6833))) {
                                positionAnchor = 0;
                            }
                            break;
                        case -685620462:
                            if (alignmentTag.equals(decode(165, 171, -8533))) {
                                positionAnchor = 2;
                            }
                            break;
                    }
                    int lineAnchor = 1;
                    float line = 0.5F;
                    // This switch sets the line anchor separately from the position anchor, and
                    // some tags appear in only one of the two switches, so a tag may change only
                    // its position or only its line. The tag in case -685620524 sets both anchors
                    // to 0 and the line to 0.08.
                    switch (hashCode) {
                        case -685620710:
                            if (alignmentTag.equals(decode(207, 213, -5203))) {
                                lineAnchor = 2;
                                line = 0.92F;
                            }
                            break;
                        case -685620679:
                            if (alignmentTag.equals(decode(201, 207, -5994))) {
                                lineAnchor = 2;
                                line = 0.92F;
                            }
                            break;
                        case -685620648:
                            if (alignmentTag.equals(decode(195, 201, -6723))) {
                                lineAnchor = 2;
                                line = 0.92F;
                            }
                            break;
                        case -685620524:
                            if (alignmentTag.equals(decode(177, 183, -6833))) {
                                lineAnchor = 0;
                                line = 0.08F;
                            }
                            break;
                        case -685620493:
                            if (alignmentTag.equals(decode(171, 177, -5517))) {
                                lineAnchor = 0;
                                line = 0.08F;
                            }
                            break;
                        case -685620462:
                            if (alignmentTag.equals(decode(165, 171, -8533))) {
                                lineAnchor = 0;
                                line = 0.08F;
                            }
                            break;
                    }
                    float position;
                    // The position follows the anchor: 0 gives 0.08, 1 gives 0.5 and 2 gives 0.92.
                    if (positionAnchor != 0) {
                        position = 0.5F;
                        if (positionAnchor != 1) {
                            position = 0.92F;
                        }
                    } else {
                        position = 0.08F;
                    }
                    cue = new Cue(text, position, line, 0, positionAnchor, lineAnchor);
                    break;
                }
                cues.add(cue);
                // The empty cue takes the end-time slot, so every block adds two cue/time pairs in
                // step with the times array.
                cues.add(Cue.EMPTY);
                continue;
            }
            StringBuilder builder = SharedHelpers.newStringBuilder();
            Log.w(logTag, SharedHelpers.concat(decode(213, 238, -266), timingLine, builder));
        }
        Cue[] cueArray = new Cue[cues.size()];
        cues.toArray(cueArray);
        // Trimming times to timeCount leaves the times array the same length as the cue array.
        long[] cueTimes = Arrays.copyOf(times, timeCount);
        return new CueSubtitle(cueTimes, cueArray);
    }
}
