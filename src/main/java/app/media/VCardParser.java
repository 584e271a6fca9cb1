/*
 * Turns text into lines and then into cards, each card a run of property lines that are passed one
 * by one to a HeaderValueDecoder. splitLines cuts one string into at most 257 pieces. parseLines
 * first picks a ContentReader or a QuotedReader from the opening lines. It then unfolds the lines
 * into RawLine entries and, card by card, requires a begin line, parses every property into name,
 * groups, parameters and value, and decodes and unescapes that value. It closes each card on its
 * end line. The reader carries shared state (encoding, pending end line, decoder, elapsed-time
 * totals) across the steps. Every failure leaves through rethrow unchanged.
 */
package app.media;

import android.os.Parcelable;

import com.whatsapp.jid.PhoneUserJid;
import com.whatsapp.util.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members, so no instance is ever needed. decode supplies every literal that
 * splitLines and parseLines compare against.
 */
public abstract class VCardParser {
    // XOR-decodes a slice of the string table
    private static String decode(int start, int end, int query) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (encodedStrings[start + i] ^ query);
        }
        return new String(buffer);
    }

    /**
     * Shared by every decode call. Slices are addressed only by index pairs, and neighbouring
     * slices abut (0..21, 21..24, 24..32 and so on), so inserting or removing an entry shifts
     * every later slice.
     */
    private static short[] encodedStrings = {8142, 8153, 8154, 8155, 8172, 8099, 8104, 8098, 8156, 8112, 8101, 8103, 8116, 8098,
            8143, 8122, 8085, 8140, 8171, 8153, 8172, 4312, 4330, 4319, -2753, -2774, -2776, -2757, -2771, -2693, -2713,
            -2696, -7041, -7060, -7045, -7046, -7072, -7066, -7065, -7149, -5020, -5000, -5017, -5526, -5513, -5527,
            -1625, -1614, -1616, -1629, -1611, -1566, -1537, -1567, -2595, -1712, -1705, -1707, -1701, -1700, -1641,
            -1662, -1664, -1645, -1659, -10052, -10042, -10035, -10032, -1209, -1190, -1205, -1213, -8979, -5374, -5337,
            -5344, -5290, -5337, -5290, -5344, -5290, -5344, -5337, -5373, -5955, -5960, -5970, -9004, -8999, -9008,
            -9019, -6923, -8595, -8680, -8588, -8585, -8588, -8591, -8601, -6144, -7892, -7878, -7886, -7873, -5668,
            -5679, -5672, -5683, -7004, -6990, -7014, -6985, -9348, -9463, -9371, -9370, -9368, -9403, -9402, -9407,
            -9400, -1605, -1616, -1606, -381, -378, -368, -20, -15, -28, -4478, -9131, -9133, -9135, -9126, -9152,
            -3977, -3983, -3981, -3976, -3998, -4074, -4001, -4008, -4074, -4032, -3979, -4009, -4028, -4014, -4074,
            -4091, -4072, -4090, -4074, -4001, -4027, -4074, -4008, -4007, -4030, -4074, -4027, -4029, -4026, -4026,
            -4007, -4028, -4030, -4013, -4014, -4074, -4017, -4013, -4030, -4072, -4882, -4965, -8073, -8117, -8118,
            -8112, -8189, -8107, -8096, -8126, -8111, -8121, -8189, -8117, -8126, -8112, -8189, -8115, -8122, -8112,
            -8105, -8122, -8121, -8189, -8107, -8096, -8126, -8111, -8121, -8189, -8121, -8126, -8105, -8126, -8189,
            -8118, -8115, -8189, -8118, -8105, -8179, -6212, -6199, -4388, -4354, -4381, -4356, -4375, -4354, -4360,
            -4363, -4436, -4382, -4371, -4383, -4375, -4436, -4359, -4382, -4353, -4359, -4356, -4356, -4381, -4354,
            -4360, -4375, -4376, -4436, -4370, -4363, -4436, -4358, -4401, -4371, -4354, -4376, -4436, -4418, -4446,
            -4419, -4426, -4436, -2553, -2540, -2557, -2558, -2536, -2530, -2529, -8118, -8105, -8119, -4588, -4557,
            -4546, -4558, -4560, -4563, -4548, -4567, -4556, -4545, -4559, -4552, -4483, -4565, -4552, -4561, -4562,
            -4556, -4558, -4557, -4505, -4483, -5827, -5828, -5856, -5827, -3494, -3514, -3495, -2050, -2054, -2080,
            -2053, -2070, -2069, -2174, -2049, -2051, -2074, -2079, -2053, -2066, -2067, -2077, -2070, -2453, -2456,
            -2438, -2452, -2529, -2531, -2465, -7853, -7898, -7891, -7888, -3948, -3871, -9401, -9349, -9354, -9421,
            -9354, -9347, -9360, -9348, -9353, -9350, -9347, -9356, -9421, -9370, -9347, -9376, -9370, -9373, -9373,
            -9348, -9375, -9369, -9354, -9353, -9421, -9359, -9366, -9421, -9371, -9392, -9358, -9375, -9353, -9421,
            -9376, -9373, -9354, -9360, -9431, -9421, -9423, -9942, -9946, -143, -138, -6191, -9577, -7054, -7075,
            -7080, -7087, -7148, -7087, -7078, -7088, -7087, -7088, -7148, -7088, -7103, -7098, -7075, -7078, -7085,
            -7148, -7100, -7083, -7098, -7097, -7075, -7078, -7085, -7148, -7050, -7051, -7065, -7055, -7166, -7168,
            -7148, -7082, -7075, -7078, -7083, -7098, -7091, -7927, -7898, -7901, -7894, -7825, -7894, -7903, -7893,
            -7894, -7893, -7825, -7893, -7878, -7875, -7898, -7903, -7896, -7825, -7873, -7890, -7875, -7876, -7898,
            -7903, -7896, -7825, -7923, -7922, -7908, -7926, -7815, -7813, -7825, -7891, -7898, -7903, -7890, -7875,
            -7882, -2138, -2125, -2127, -2142, -2124, -2144, -2127, -2142, -2141, -2123, -2142, -2049, -2113, -2139,
            -2140, -2051, -2113, -2122, -2051, -2115, -2123, -2115, -2113, -2142, -2135, -2064, -4899, -4903, -4925,
            -4904, -4919, -4920, -4959, -4900, -4898, -4923, -4926, -4904, -4915, -4914, -4928, -4919, -9, -16, -7872,
            -7861, -7871, -7068, -7070, -7072, -7061, -7055, -7163, -7051, -7081, -7094, -7083, -7104, -7081, -7087,
            -7076, -7163, -7092, -7082, -7163, -7093, -7094, -7087, -7163, -7082, -7088, -7083, -7083, -7094, -7081,
            -7087, -7104, -7103, -7157, -1370, -1379, -1384, -1379, -1380, -1404, -1379, -1325, -1359, -1354, -1356,
            -1350, -1347, -1325, -1401, -1398, -1405, -1386, -1335, -1325, -8468, -8457, -8466, -8466, -8542, -8462,
            -8464, -8467, -8462, -8473, -8464, -8458, -8453, -8542, -8460, -8477, -8466, -8457, -8473, -8542, -8469,
            -8463, -8542, -8468, -8467, -8458, -8542, -8463, -8457, -8462, -8462, -8467, -8464, -8458, -8473, -8474,
            -5299, -5306, -5300, -5326, -5282, -5301, -5303, -5286, -5300, -5336, -5335, -5323, -5336, -5334, -4187,
            -1570, -1557, -1557, -1542, -1550, -1553, -1557, -1542, -1541, -1601, -1557, -1552, -1601, -1556, -1553,
            -1549, -1546, -1557, -1601, -1551, -1558, -1549, -1549, -1601, -1549, -1546, -1551, -1542, -9053, -9084,
            -9060, -9077, -9082, -9085, -9074, -9014, -9082, -9085, -9084, -9073, -9008, -9014, -9016, -3146, -5180,
            -5127, -5135, -5148, -5150, -5131, -5148, -5147, -5215, -5166, -5131, -5133, -5144, -5137, -5146, -5215,
            -5213, -5181, -5180, -5178, -5176, -5169, -5189, -5161, -5182, -5184, -5165, -5179, -5213, -5215, -5147,
            -5144, -5147, -5215, -5137, -5138, -5131, -5215, -5150, -5138, -5140, -5148, -5215, -5207, -5176, -5137,
            -5134, -5131, -5148, -5152, -5147, -5203, -5215, -5213, -8314, -8316, -8249, -8251, -8247, -8255, -8307};
    /**
     * Static initializers run in textual order, so encodedStrings is already filled when these two
     * decode calls run. Moving these fields above the table would make decode read a null array
     * while the class loads.
     */
    public static final Pattern linePattern = Pattern.compile(decode(0, 21, 8166), Pattern.CASE_INSENSITIVE);
    public static final Pattern delimiterPattern = Pattern.compile(decode(21, 24, 4309));

    /**
     * A positive split limit of 258 yields at most 258 pieces, with the last piece holding the
     * unsplit rest, and keeps trailing empty strings. The steps below drop one trailing empty
     * piece and cap the list at 257. Example: 3 pieces with an empty last give trailing 1 and
     * count min(3, 257) - 1 = 2. With 258 pieces the count is at most 257, so the remainder piece
     * is always dropped. An empty input splits into one empty piece and returns an empty list. The
     * result is a fixed-size list or a view on it.
     */
    public static List splitLines(String input) {
        List result = Arrays.asList(linePattern.split(input, 258));
        // a trailing empty piece is dropped
        int trailing;
        if (result.size() > 0 && CollectionFactory.get(result, result.size() - 1).isEmpty()) {
            trailing = 1;
        } else {
            trailing = 0;
        }
        int count = Math.min(result.size(), 257) - trailing;
        return count < result.size() ? result.subList(0, count) : result;
    }

    /**
     * Callers pass the lines to read and a decoder that collects the output, which may be null;
     * without a decoder the lines are still checked but nothing is stored. Each card adds a
     * HeaderSink to extensionDecoder.values, and each of its properties adds a HeaderState to that
     * sink. The method returns normally only when the reader runs out of lines between cards.
     */
    public static void parseLines(List lines, HeaderValueDecoder extensionDecoder) {
        try {
            // the first lines decide which reader is used
            String defaultKind = decode(24, 32, -2743);
            String kind = defaultKind;
            // At most the first five lines are inspected, and only those starting with the slice
            // 32..40 prefix count. The first such line containing slice 40..43 keeps the default
            // kind, and one containing slice 43..46 switches to the other kind. A qualifying line
            // with neither keeps the search going, and if no line decides, the default stays.
            int limit = Math.min(5, lines.size());
            for (int i = 0; i < limit; i++) {
                String line = CollectionFactory.get(lines, i);
                if (!line.startsWith(decode(32, 40, -7127))) {
                    continue;
                }
                if (line.contains(decode(40, 43, -5034))) {
                    break;
                }
                if (line.contains(decode(43, 46, -5543))) {
                    kind = decode(46, 54, -1583);
                    break;
                }
            }

            ContentReader contentReader;
            // The reader kind changes how later code handles unknown names, the expected version
            // value, escapes and multi-line values, since those branches test for QuotedReader.
            if (kind.equals(defaultKind)) {
                contentReader = new ContentReader();
            } else {
                contentReader = new QuotedReader(0);
            }

            ArrayList folded;
            if (!lines.isEmpty()) {
                // The last element is taken out before unfolding and is appended unchanged, with
                // isNew false, after both passes, so it is never classified, counted or rewritten.
                String last = (String) ArrayFiller.last(lines);
                List body = lines.subList(0, SharedHelpers.lastIndex(lines));

                // unfold
                folded = ArrayFactory.newList(Math.min(198, body.size()));
                int headerCount = 0;
                for (int i = 0; i < body.size(); i++) {
                    int size = body.size();
                    String line = CollectionFactory.get(body, i);
                    int length = line.length();
                    // A line starting with a space or tab continues the previous line. It keeps
                    // isNew true and never counts toward the header limit.
                    boolean continuation = length > 0 && (line.charAt(0) == ' ' || line.charAt(0) == '\t');
                    boolean isNew = true;
                    check: {
                        // isNew ends up false for a line containing ':', and for an empty line
                        // whose next body line has ':' after its first character. It stays true
                        // for continuation lines and for non-empty lines without ':'. An empty
                        // last body line, or one followed by a line with ':' at index 0 or none,
                        // also stays true.
                        if (!continuation) {
                            if (line.indexOf(':') < 0) {
                                if (length != 0) {
                                    break check;
                                }
                                int next = i + 1;
                                if (next >= size || CollectionFactory.get(body, next).indexOf(':') <= 0) {
                                    break check;
                                }
                            }
                            // The line that pushes headerCount to 100 is not added, and the loop
                            // stops. Example: with 150 header-like lines, everything from the
                            // 100th onward is dropped except the separately kept last line.
                            isNew = false;
                            // stop after too many header lines
                            if (++headerCount > 99) {
                                break;
                            }
                        }
                    }
                    folded.add(new RawLine(CollectionFactory.get(body, i), isNew));
                }

                int count = folded.size();
                // This second pass rewrites, through replaceChar with ' ', only entries that are
                // not continuations and still have isNew true. Continuation lines and header-like
                // lines are left as they are, and every rewritten entry keeps isNew true.
                for (int i = 0; i < count; i++) {
                    RawLine line = (RawLine) folded.get(i);
                    String string = line.text;
                    if ((string.length() <= 0 || string.charAt(0) != ' ' && string.charAt(0) != '\t') && line.isNew) {
                        string = CounterReadKt.replaceChar(string, SharedHelpers.newStringBuilder(), ' ');
                        folded.set(i, new RawLine(string, true));
                    }
                }

                folded.add(new RawLine(last, false));
            } else {
                folded = SharedHelpers.newList();
            }

            // The reader must get its source and decoder before the first readLine, since every
            // read below pulls from this RawLineList.
            RawLineList rawLineList = new RawLineList(folded);
            contentReader.source = new LineSource(rawLineList);
            contentReader.decoder = extensionDecoder;
            System.currentTimeMillis();

            parse:
            while (true) {
                String line = contentReader.readLine();
                if (line == null) {
                    System.currentTimeMillis();
                    return;
                }

                if (line.trim().length() > 0) {
                    // The same separator splits the begin line, the value pieces of prefixed
                    // properties and the end line. The begin and end lines use a limit of 2, so
                    // later separators stay in the second part.
                    String separator = decode(54, 55, -2585);
                    String[] keyValue = line.split(separator, 2);
                    if (keyValue.length == 2) {
                        String beginKey = decode(55, 60, -1774);
                        if (keyValue[0].trim().equalsIgnoreCase(beginKey)) {
                            String cardType = decode(60, 65, -1599);
                            if (keyValue[1].trim().equalsIgnoreCase(cardType)) {
                                HeaderValueDecoder decoder = contentReader.decoder;
                                if (decoder != null) {
                                    long startHandlerStartTime = System.currentTimeMillis();

                                    // Each card gets a new level-1 HeaderSink named with the card
                                    // type and appended to decoder.values. index and sink are then
                                    // set from indexAfterAdd, and every property state of this
                                    // card is added to decoder.sink until the end handling moves
                                    // it.
                                    HeaderSink handler = new HeaderSink();
                                    handler.level = 1;
                                    handler.name = cardType;
                                    List value = decoder.values;
                                    value.add(handler);
                                    decoder.sink = (HeaderSink) value.get(decoder.index = LineCollector2Holder.indexAfterAdd(value, 1));

                                    // The *Time fields on the reader only accumulate elapsed
                                    // milliseconds per phase. No branch reads them, so they do not
                                    // affect parsing.
                                    contentReader.readTime += ArrayBounds.elapsedSince(startHandlerStartTime);
                                }

                                // nextReadStartTime covers the whole card and is added to nameTime
                                // when the end line is reached. startReadStartTime times the gap
                                // after each fresh HeaderState, and timeState records whether that
                                // gap is being timed.
                                long nextReadStartTime = System.currentTimeMillis();
                                long startReadStartTime = 0L;
                                boolean timeState;
                                HeaderValueDecoder firstDecoder = contentReader.decoder;
                                if (firstDecoder != null) {
                                    startReadStartTime = System.currentTimeMillis();
                                    // A new HeaderState per property collects its groups and name
                                    // while it is parsed. After the value is handled, the state is
                                    // added to sink.values and replaced.
                                    firstDecoder.state = new HeaderState();
                                    timeState = true;
                                } else {
                                    timeState = false;
                                }

                                // The inner loop handles one property per pass. It leaves only
                                // through the end handling, which continues the outer loop, or by
                                // throwing.
                                while (true) {
                                    if (timeState) {
                                        contentReader.stateTime += ArrayBounds.elapsedSince(startReadStartTime);
                                    }

                                    String defaultEncoding = decode(65, 69, -10108);
                                    // The encoding is reset before each property, so an encoding
                                    // from one property never carries into the next. The branches
                                    // further down read whatever value contentReader.encoding
                                    // holds after this property's parameters are parsed.
                                    contentReader.encoding = defaultEncoding;
                                    String property = contentReader.readFolded();
                                    long typeStartTime = System.currentTimeMillis();
                                    int length = property.length();
                                    int partIndex = 2;
                                    String[] parts = new String[2];
                                    // Lines that lack the slice 69..73 prefix go through the
                                    // character scanner below. Lines that have it are split on the
                                    // separator and handled by the second route.
                                    boolean prefixed = property.startsWith(decode(69, 73, -1234));
                                    boolean noValueType = false;
                                    boolean atEnd;
                                    handled: {
                                        ended: {
                                            parsed: {
                                                if (!prefixed) {
                                                    // scan name, groups and parameters up to the value
                                                    int state = 0;
                                                    int start = 0;
                                                    for (int pos = 0; pos < length; pos++) {
                                                        char charAt = property.charAt(pos);
                                                        toParams: {
                                                            if (state == 0) {
                                                                String endName = decode(122, 125, -1538);
                                                                if (charAt != ':') {
                                                                    if (charAt == '.') {
                                                                        String group = property.substring(start, pos);
                                                                        HeaderValueDecoder groupDecoder = contentReader.decoder;
                                                                        if (groupDecoder != null) {
                                                                            groupDecoder.state.groups.add(group);
                                                                        }
                                                                        start = pos + 1;
                                                                        continue;
                                                                    }
                                                                    if (charAt != ';') {
                                                                        continue;
                                                                    }
                                                                    String propertyName = property.substring(start, pos);
                                                                    // A name equal to endName, ignoring case, ends the
                                                                    // card whether it is followed by ';' or ':'. The
                                                                    // whole line is kept in pending so the end check can
                                                                    // split it.
                                                                    if (!propertyName.equalsIgnoreCase(endName)) {
                                                                        parts[0] = propertyName;
                                                                        start = pos + 1;
                                                                        break toParams;
                                                                    }
                                                                    contentReader.pending = property;
                                                                    break ended;
                                                                }
                                                                String propertyName = property.substring(start, pos);
                                                                if (propertyName.equalsIgnoreCase(endName)) {
                                                                    contentReader.pending = property;
                                                                    break ended;
                                                                }
                                                                parts[0] = propertyName;
                                                            } else {
                                                                // In state 2 every character is skipped until a
                                                                // closing quote, which breaks to toParams and sets
                                                                // state back to 1.
                                                                if (state != 1) {
                                                                    // inside quotes until the closing quote
                                                                    if (charAt == '"') {
                                                                        break toParams;
                                                                    }
                                                                    continue;
                                                                }
                                                                if (charAt == '"') {
                                                                    state = 2;
                                                                    continue;
                                                                }
                                                                if (charAt == ';') {
                                                                    contentReader.addParameter(property.substring(start, pos));
                                                                    start = pos + 1;
                                                                    continue;
                                                                }
                                                                if (charAt != ':') {
                                                                    continue;
                                                                }
                                                                contentReader.addParameter(property.substring(start, pos));
                                                            }
                                                            // the value follows
                                                            if (pos < length - 1) {
                                                                parts[1] = ExceptionFactory2Holder.substringFrom(pos, property);
                                                                break parsed;
                                                            }
                                                            parts[1] = "";
                                                            break parsed;
                                                        }
                                                        state = 1;
                                                    }
                                                    // The loop finished without reaching a ':' outside
                                                    // quotes, so the line has no value part and the card
                                                    // is rejected with the property text in the message.
                                                    StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(631, 646, -8982))
                                                            .append(property);
                                                    throw new VCardException(SharedHelpers.message(decode(646, 647, -3180), builder));
                                                }

                                                String[] values = property.split(separator);
                                                int valueLength = values.length;
                                                // With fewer than two pieces the card is treated as
                                                // ended without updating pending. The end check then
                                                // runs against whatever line pending already holds
                                                // and fails if pending is null.
                                                if (valueLength < 2) {
                                                    break ended;
                                                }
                                                String head = values[0];
                                                StringBuilder builder = SharedHelpers.newStringBuilder();
                                                // The name is read from just after the first slice
                                                // 73..74 occurrence, or from index 0 when it is
                                                // absent, since indexOf gives -1. Capitals A–Z are
                                                // kept, and a '-' is kept only right after an 'X';
                                                // anything else stops the scan. Example: "X-ABc"
                                                // yields "X-AB". previous starts as '@', so a
                                                // leading '-' stops at once.
                                                int pos = head.indexOf(decode(73, 74, -9021)) + 1;
                                                char previous = '@';
                                                for (; pos < head.length(); pos++) {
                                                    if (head.charAt(pos) >= 'A' && head.charAt(pos) <= 'Z') {
                                                        builder.append(head.charAt(pos));
                                                        previous = head.charAt(pos);
                                                    } else {
                                                        if (head.charAt(pos) != '-' || previous != 'X') {
                                                            break;
                                                        }
                                                        builder.append(head.charAt(pos));
                                                    }
                                                }
                                                ArrayBounds.putPart(builder, parts, 0);
                                                // Only the second piece is cleaned with the slice
                                                // 74..85 regex; every match is removed. Pieces after
                                                // the second are added back only in the else branch
                                                // below.
                                                parts[1] = values[1].replaceAll(decode(74, 85, -5334), "");

                                                String typeSource;
                                                // For this name, a type comes from the text between
                                                // the first slice-92 character and the first
                                                // separator when slice 88..92 is present. An
                                                // extracted slice 93..100 value, cut from its last
                                                // separator, is then appended to parts[1] after
                                                // slice 100. When no type was found, the tail of a
                                                // general extractValue result becomes the type.
                                                if (parts[0].equals(decode(85, 88, -5892))) {
                                                    if (property.contains(decode(88, 92, -9056))) {
                                                        contentReader.addType(property.substring(property.indexOf(decode(92, 93, -6968)) + 1,
                                                                property.indexOf(separator)));
                                                    } else {
                                                        noValueType = true;
                                                    }

                                                    String extracted = ContentReader.extractValue(property, decode(93, 100, -8651), contentReader);
                                                    if (extracted != null) {
                                                        StringBuilder builder1 = SharedHelpers.newStringBuilder();
                                                        ExceptionFactory2Holder.appendPart(builder1, parts, 1);
                                                        ArrayBounds.putPart(builder1.append(decode(100, 101, -6085))
                                                                .append(ExceptionFactory2Holder.substringFrom(extracted.lastIndexOf(separator), extracted)), parts, 1);
                                                    }

                                                    if (!noValueType) {
                                                        break parsed;
                                                    }
                                                    typeSource = ContentReader.extractValue(property, null, contentReader);
                                                } else {
                                                    if (valueLength > 2) {
                                                        // Splitting on the separator removed separators
                                                        // inside the value, so pieces 2 and up are joined
                                                        // back onto parts[1]. Example: four pieces give
                                                        // parts[1] + sep + values[2] + sep + values[3].
                                                        // These later pieces skip the regex cleaning applied
                                                        // to values[1].
                                                        StringBuilder builder1 = ExceptionFactory2Holder.newBuilder(length);
                                                        ExceptionFactory2Holder.appendPart(builder1, parts, 1);
                                                        do {
                                                            builder1.append(separator);
                                                            ExceptionFactory2Holder.appendPart(builder1, values, partIndex);
                                                        } while (++partIndex < valueLength);
                                                        ArrayBounds.putPart(builder1, parts, 1);
                                                    }

                                                    // When slice 101..105 is present, a type is taken
                                                    // from VALUE_PATTERN's first group if slice 105..109
                                                    // also appears, and otherwise from the tail of
                                                    // extractValue. A CHARSET_PATTERN match then marks
                                                    // the decoder's charset and replaces parts[1] with
                                                    // the decoded matched text, or with null when
                                                    // decoding fails.
                                                    if (property.contains(decode(101, 105, -7845))) {
                                                        if (property.contains(decode(105, 109, -5720))) {
                                                            Matcher matcher = ContentReader.VALUE_PATTERN.matcher(property);
                                                            if (matcher.find()) {
                                                                String value = matcher.group(1);
                                                                if (value != null) {
                                                                    contentReader.addType(value);
                                                                }
                                                            }
                                                        } else {
                                                            String value = ContentReader.extractValue(property, null, contentReader);
                                                            if (value != null) {
                                                                contentReader.addType(ExceptionFactory2Holder.substringFrom(value.lastIndexOf(separator), value));
                                                            }
                                                        }

                                                        Matcher matcher = ContentReader.CHARSET_PATTERN.matcher(property);
                                                        if (matcher.find()) {
                                                            String value = matcher.group(1);
                                                            if (value != null) {
                                                                HeaderValueDecoder charsetDecoder = contentReader.decoder;
                                                                if (charsetDecoder != null) {
                                                                    charsetDecoder.charset = decode(109, 113, -6957);
                                                                    charsetDecoder.addValue(value);
                                                                }

                                                                try {
                                                                    Parcelable.Creator creator = PhoneUserJid.CREATOR;
                                                                    parts[1] = TextDecoder.decode(CharsetResolver.resolve(value));
                                                                } catch (DecodeException ex) {
                                                                    parts[1] = null;
                                                                }
                                                            }
                                                        }
                                                        break parsed;
                                                    }
                                                    typeSource = ContentReader.extractValue(property, decode(113, 122, -9436), contentReader);
                                                }
                                                if (typeSource != null) {
                                                    contentReader.addType(ExceptionFactory2Holder.substringFrom(typeSource.lastIndexOf(separator), typeSource));
                                                }
                                            }

                                            // From here both routes share the same steps: the
                                            // normalized name is recorded on the current state,
                                            // and parts[1] becomes the value that the branches
                                            // below decode.
                                            String name = ArrayBounds.normalize(parts[0]);
                                            String propertyValue = parts[1];
                                            contentReader.typeTime += ArrayBounds.elapsedSince(typeStartTime);
                                            HeaderValueDecoder nameDecoder = contentReader.decoder;
                                            if (nameDecoder != null) {
                                                nameDecoder.state.name = name;
                                            }

                                            // The three names tested here skip validation and go
                                            // straight to the raw branch, which splits on ';'. For
                                            // the first name, keepEscapes leaves backslashes in
                                            // the value as they are.
                                            boolean keepEscapes = name.equals(decode(125, 128, -318));
                                            if (!keepEscapes && !name.equals(decode(128, 131, -93))
                                                    && !name.equals(decode(131, 132, -4404))) {
                                                // This name is always rejected, with a different
                                                // message for each reader kind.
                                                if (name.equals(decode(132, 137, -9196))) {
                                                    if (contentReader instanceof QuotedReader) {
                                                        throw new VCardException(decode(137, 177, -4042));
                                                    }
                                                    throw new VCardException(decode(500, 532, -7131));
                                                }

                                                // Unknown names are not rejected. The quoted reader
                                                // hands names outside SKIP_NAMES, FLAG_NAMES and the
                                                // prefix to recordUnknown. The other reader logs
                                                // each unknown name only once, using the seen set to
                                                // skip repeats.
                                                boolean quoted = contentReader instanceof QuotedReader;
                                                if (quoted) {
                                                    if (!QuotedReader.SKIP_NAMES.contains(name) &&
                                                            !QuotedReader.FLAG_NAMES.contains(name) &&
                                                            !name.startsWith(decode(177, 179, -4938))) {
                                                        ClassUtils.recordUnknown(name, contentReader.seen);
                                                    }
                                                } else if (!ContentReader.KNOWN_PROPS.contains(ArrayBounds.normalize(name))
                                                        && !name.startsWith(decode(218, 220, -6172))) {
                                                    AbstractCollection seen = contentReader.seen;
                                                    if (!seen.contains(name)) {
                                                        seen.add(name);
                                                        ValueUtil.logValue(SharedHelpers.newStringBuilder(), decode(220, 260, -4468), name);
                                                    }
                                                }

                                                // a nested card is not allowed
                                                if (name.equals(beginKey)) {
                                                    // A begin line inside a card throws
                                                    // MissingValueException when it names the same card
                                                    // type. Any other value throws VCardException
                                                    // carrying that value.
                                                    if (propertyValue.equals(cardType)) {
                                                        throw new MissingValueException(decode(179, 218, -8157));
                                                    }
                                                    StringBuilder builder1 = SharedHelpers.newStringBuilder();
                                                    throw new VCardException(SharedHelpers.messageWith(decode(532, 552, -1293), propertyValue, builder1));
                                                }

                                                // The version value must equal the expected string
                                                // exactly (case-sensitive, untrimmed), and the
                                                // expected string differs by reader kind. A mismatch
                                                // throws InvalidVersionException with both values.
                                                if (name.equals(decode(260, 267, -2479))) {
                                                    String assumedVersion;
                                                    if (quoted) {
                                                        assumedVersion = decode(267, 270, -8071);
                                                    } else {
                                                        assumedVersion = decode(296, 299, -3480);
                                                    }
                                                    if (!propertyValue.equals(assumedVersion)) {
                                                        StringBuilder builder1 = SharedHelpers.newStringBuilder()
                                                                .append(decode(270, 292, -4515)).append(propertyValue);
                                                        throw new InvalidVersionException(SharedHelpers.messageWith(decode(292, 296, -5859), assumedVersion, builder1));
                                                    }
                                                }

                                                long propertyStartTime = System.currentTimeMillis();
                                                String encoding = contentReader.encoding;
                                                // There are three branches by encoding. Slice
                                                // 299..315 decodes the whole value and passes it as
                                                // one entry. Slices 315..321 and 321..322 read
                                                // further lines into one value. Any other encoding
                                                // is treated as plain text, logged first when it is
                                                // not one of the other listed values.
                                                if (encoding.equalsIgnoreCase(decode(299, 315, -2129))) {
                                                    long encodedStartTime = System.currentTimeMillis();
                                                    String decoded = contentReader.decodeEncoding(propertyValue);
                                                    HeaderValueDecoder encodedDecoder = contentReader.decoder;
                                                    if (encodedDecoder != null) {
                                                        encodedDecoder.decodeValues(LineCollector.wrap(decoded));
                                                    }
                                                    contentReader.encodedTime += ArrayBounds.elapsedSince(encodedStartTime);
                                                } else if (!encoding.equalsIgnoreCase(decode(315, 321, -2519))
                                                        && !encoding.equalsIgnoreCase(decode(321, 322, -2531))) {
                                                    if (!encoding.equalsIgnoreCase(decode(322, 326, -7836))
                                                            && !encoding.equalsIgnoreCase(defaultEncoding)
                                                            && !ArrayBounds.normalize(encoding).startsWith(decode(326, 328, -3892))) {
                                                        DebugLog.logWith(SharedHelpers.newStringBuilder().append(decode(328, 369, -9453)).append(encoding),
                                                                decode(369, 371, -9976));
                                                    }

                                                    long textStartTime = System.currentTimeMillis();
                                                    // The text branch only does work when a decoder is
                                                    // present. With a decoder, a null value is rejected
                                                    // and the value is passed as a single entry without
                                                    // splitting on ';'.
                                                    if (contentReader.decoder != null) {
                                                        ArrayList textValues = SharedHelpers.newList();
                                                        if (propertyValue == null) {
                                                            throw new VCardException(decode(552, 588, -8574));
                                                        }
                                                        // Only the quoted reader unescapes here: backslash
                                                        // plus n or N becomes slice 371..373, and any other
                                                        // backslash is dropped while the next char is kept.
                                                        // Example: "a\,b" becomes "a,b". A backslash as the
                                                        // last char is kept.
                                                        if (quoted) {
                                                            StringBuilder builder1 = SharedHelpers.newStringBuilder();
                                                            int textLength = propertyValue.length();
                                                            for (int pos = 0; pos < textLength; pos++) {
                                                                char charAt = propertyValue.charAt(pos);
                                                                if (charAt == '\\' && pos < textLength - 1) {
                                                                    pos++;
                                                                    charAt = propertyValue.charAt(pos);
                                                                    if (charAt == 'n' || charAt == 'N') {
                                                                        builder1.append(decode(371, 373, -132));
                                                                        continue;
                                                                    }
                                                                }
                                                                builder1.append(charAt);
                                                            }
                                                            propertyValue = builder1.toString();
                                                        }
                                                        textValues.add(propertyValue);
                                                        contentReader.decoder.decodeValues(textValues);
                                                    }
                                                    contentReader.textTime += ArrayBounds.elapsedSince(textStartTime);
                                                } else {
                                                    long multilineStartTime = System.currentTimeMillis();
                                                    try {
                                                        // collect the following lines of the value
                                                        StringBuilder builder1;
                                                        collected: {
                                                            // The quoted reader keeps appending lines that start
                                                            // with either slice 373..374 or 374..375. An empty
                                                            // line ends the value and is consumed. The first
                                                            // other line is not appended but is stored in
                                                            // lookahead, so it is not lost for the next read.
                                                            if (quoted) {
                                                                QuotedReader quotedReader = (QuotedReader) contentReader;
                                                                builder1 = SharedHelpers.newStringBuilder();
                                                                do {
                                                                    builder1.append(propertyValue);
                                                                    propertyValue = quotedReader.readLine();
                                                                    if (propertyValue == null) {
                                                                        throw new VCardException(decode(375, 414, -7116));
                                                                    }
                                                                    if (propertyValue.length() == 0) {
                                                                        break collected;
                                                                    }
                                                                } while (propertyValue.startsWith(decode(373, 374, -6159))
                                                                        || propertyValue.startsWith(decode(374, 375, -9570)));
                                                                quotedReader.lookahead = propertyValue;
                                                            } else {
                                                                // The other reader appends every following line
                                                                // until a blank one, which is consumed but not
                                                                // appended. Lines are joined with nothing between
                                                                // them, and running out of lines throws.
                                                                builder1 = SharedHelpers.newStringBuilder();
                                                                do {
                                                                    builder1.append(propertyValue);
                                                                    propertyValue = contentReader.readLine();
                                                                    if (propertyValue == null) {
                                                                        throw new VCardException(decode(414, 453, -7857));
                                                                    }
                                                                } while (!propertyValue.trim().isEmpty());
                                                            }
                                                        }
                                                        String collectedText = builder1.toString();
                                                        HeaderValueDecoder multilineDecoder = contentReader.decoder;
                                                        if (multilineDecoder != null) {
                                                            multilineDecoder.decodeValues(LineCollector.wrap(collectedText));
                                                        }
                                                    } catch (OutOfMemoryError e) {
                                                        Log.e(decode(453, 479, -2096), e);
                                                        HeaderValueDecoder multilineDecoder = contentReader.decoder;
                                                        if (multilineDecoder != null) {
                                                            multilineDecoder.decodeValues(null);
                                                        }
                                                    }
                                                    contentReader.multilineTime += ArrayBounds.elapsedSince(multilineStartTime);
                                                }
                                                contentReader.propertyTime += ArrayBounds.elapsedSince(propertyStartTime);
                                            } else {
                                                long startContentTime = System.currentTimeMillis();
                                                // In the raw branch only the slice 479..495 encoding
                                                // is decoded first; then the value is split into
                                                // segments on unescaped ';'.
                                                if (contentReader.encoding.equalsIgnoreCase(decode(479, 495, -4980))) {
                                                    propertyValue = contentReader.decodeEncoding(propertyValue);
                                                }

                                                if (contentReader.decoder != null) {
                                                    StringBuilder builder1 = SharedHelpers.newStringBuilder();
                                                    ArrayList decodeValues = SharedHelpers.newList();
                                                    int v = propertyValue.length();
                                                    for (int v1 = 0; v1 < v; v1++) {
                                                        char charAt = propertyValue.charAt(v1);
                                                        literal: {
                                                            // Escapes differ by reader. With keepEscapes the
                                                            // backslash stays, so "a\;b;c" gives "a\", "b", "c".
                                                            // The quoted reader maps \n or \N to slice 495..497
                                                            // and drops other backslashes. The other reader
                                                            // unescapes only \\, \;, \: and \,, so "a\;b;c"
                                                            // gives "a;b", "c", while other backslashes stay. In
                                                            // each unescape case charAfter supplies the escaped
                                                            // char and v1 skips past it.
                                                            if (charAt == '\\') {
                                                                if (v1 < v - 1 && !keepEscapes) {
                                                                    char sechar = ExceptionFactory2Holder.charAfter(propertyValue, v1);
                                                                    if (contentReader instanceof QuotedReader) {
                                                                        if (sechar == 'n' || sechar == 'N') {
                                                                            builder1.append(decode(495, 497, -6));
                                                                            v1++;
                                                                            continue;
                                                                        }
                                                                    } else if (sechar != '\\' && sechar != ';' && sechar != ':'
                                                                            && sechar != ',') {
                                                                        break literal;
                                                                    }
                                                                    builder1.append(String.valueOf(sechar));
                                                                    v1++;
                                                                    continue;
                                                                }
                                                            } else if (charAt == ';') {
                                                                LineCollector.addSegment(builder1, decodeValues);
                                                                builder1 = SharedHelpers.newStringBuilder();
                                                                continue;
                                                            }
                                                        }
                                                        builder1.append(charAt);
                                                    }

                                                    // The segment still in the builder after the loop is
                                                    // always added, so a value ending in ';' produces an
                                                    // empty final segment.
                                                    LineCollector.addSegment(builder1, decodeValues);
                                                    contentReader.decoder.decodeValues(decodeValues);
                                                }

                                                contentReader.rawTime += ArrayBounds.elapsedSince(startContentTime);
                                            }
                                            atEnd = false;
                                            break handled;
                                        }
                                        atEnd = true;
                                    }

                                    HeaderValueDecoder stateDecoder = contentReader.decoder;
                                    // After a normal property its state joins the current sink and
                                    // a fresh state replaces it. Without a decoder, nothing is
                                    // stored and timing of the gap stops.
                                    if (!atEnd) {
                                        if (stateDecoder != null) {
                                            long startHandlerTime = System.currentTimeMillis();
                                            stateDecoder.sink.values.add(stateDecoder.state);
                                            contentReader.startTime += ArrayBounds.elapsedSince(startHandlerTime);

                                            startReadStartTime = System.currentTimeMillis();
                                            stateDecoder.state = new HeaderState();
                                            timeState = true;
                                        } else {
                                            timeState = false;
                                        }
                                        continue;
                                    }

                                    contentReader.nameTime += ArrayBounds.elapsedSince(nextReadStartTime);
                                    String endLine = contentReader.pending;
                                    // Reaching the end requires pending to hold the end line,
                                    // split into a slice 497..500 key and this card's type, both
                                    // trimmed and compared ignoring case. Anything else throws
                                    // with the pending text.
                                    if (endLine == null) {
                                        throw new VCardException(decode(603, 631, -1633));
                                    }
                                    String[] endParts = endLine.split(separator, 2);
                                    if (endParts.length != 2 || !endParts[0].trim().equalsIgnoreCase(decode(497, 500, -7931))
                                            || !endParts[1].trim().equalsIgnoreCase(cardType)) {
                                        StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(588, 602, -5368))
                                                .append(contentReader.pending);
                                        throw new VCardException(SharedHelpers.message(decode(602, 603, -4217), builder));
                                    }

                                    HeaderValueDecoder endDecoder = contentReader.decoder;
                                    if (endDecoder != null) {
                                        long startHandlerTime = System.currentTimeMillis();

                                        List value = endDecoder.values;
                                        ((HeaderSink) value.get(endDecoder.index)).level = 0;

                                        // find the previous sink with level 1
                                        int index;
                                        do {
                                            index = endDecoder.index;
                                            if (index <= 0) {
                                                break;
                                            }
                                            index--;
                                            endDecoder.index = index;
                                        } while (((HeaderSink) value.get(index)).level != 1);
                                        endDecoder.sink = (HeaderSink) value.get(endDecoder.index);

                                        contentReader.endTime += ArrayBounds.elapsedSince(startHandlerTime);
                                    }
                                    continue parse;
                                }
                            }
                        }
                    }
                    StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(647, 701, -5247)).append(line);
                    throw new VCardException(SharedHelpers.message(decode(701, 708, -8284), builder));
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged through rethrow, including parse errors and an
            // OutOfMemoryError outside the multi-line catch. Writing throw before the call lets
            // Java accept the method without a return.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
