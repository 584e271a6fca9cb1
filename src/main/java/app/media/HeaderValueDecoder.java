/*
 * Collects header values into a shared HeaderState and decodes a list of encoded parts into text.
 * addValue files a value either into the state's names list or into its ContentValues under the
 * key held in charset, then clears that key so it applies to one value only. decodeValues reads
 * the transfer encoding from the same ContentValues. A base64 part is decoded into the state's
 * body, while a quoted-printable part is turned into bytes by hex escapes and back into text. The
 * resulting parts are appended to decodedValues and stored in value, joined with a separator when
 * there are several. state must be assigned before either method runs, since both dereference it
 * without a check.
 */
package app.media;

import android.content.ContentValues;
import android.util.Base64;

import com.whatsapp.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

public class HeaderValueDecoder {
    /**
     * Character table read by appleLinkType; each string is a start-to-end slice XORed with a key
     * given at the call site, so changing the table length shifts every later slice.
     */
    private static short[] encodedStrings = {-4615, -4620, -4611, -4632, -28, -27, -9, -100, -119, -7216, -7205, -7210, -7206, -7215,
            -7204, -7205, -7214, -7554, -7591, -7599, -7596, -7587, -7588, -7656, -7604, -7593, -7656, -7587, -7594,
            -7589, -7593, -7588, -7587, -7678, -7656, -7589, -7600, -7591, -7606, -7605, -7587, -7604, -7675, -818,
            -819, -801, -823, -838, -840, -6587, -4500, -4504, -4494, -4503, -4488, -4487, -4592, -4499, -4497, -4492,
            -4493, -4503, -4484, -4481, -4495, -4488, -7677, -7650, -5736, -10071, -10083, -7394, -4699, -9174, -9203,
            -9195, -9214, -9201, -9206, -9209, -9149, -9162, -9167, -9169, -9149, -9210, -9203, -9216, -9204, -9209,
            -9206, -9203, -9212, -9127, -9149, -9203, -9204, -9193, -9149, -9214, -9149, -9195, -9214, -9201, -9206,
            -9209, -9149, -9209, -9206, -9212, -9206, -9193, -9149, -9141, -9199, -9214, -9209, -9206, -9189, -9149,
            -9134, -9131, -9142, -9127, -9149, -9304, -9329, -9321, -9344, -9331, -9336, -9339, -9279, -9292, -9293,
            -9299, -9279, -9340, -9329, -9342, -9330, -9339, -9336, -9329, -9338, -9253, -9279, -9329, -9330, -9323,
            -9279, -9344, -9279, -9321, -9344, -9331, -9336, -9339, -9279, -9339, -9336, -9338, -9336, -9323, -9279,
            -9271, -9325, -9344, -9339, -9336, -9319, -9279, -9264, -9257, -9272, -9253, -9279, -2838, -2867, -2875,
            -2880, -2871, -2872, -2932, -2856, -2877, -2932, -2872, -2871, -2865, -2877, -2872, -2871, -2932, -2851,
            -2855, -2877, -2856, -2871, -2872, -2943, -2852, -2850, -2875, -2878, -2856, -2867, -2866, -2880, -2871,
            -2922, -2932, -20};
    /**
     * Key for the next addValue call; null sends the value to the names list, and addValue resets
     * it to null afterwards.
     */
    public String charset = null;
    public int index = 0;
    public HeaderState state;
    public HeaderSink sink;
    public List values = Util.newArrayList();

    // Decodes an XOR-masked string from the table.
    private static String appleLinkType(int start, int end, int key) {
        // Yields end minus start chars; a range outside the table throws, and the int XOR is
        // narrowed to its low 16 bits per char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public void addValue(String headerValue) {
        String str = this.charset;
        // A null charset, or one equal ignoring case to a fixed label, adds the value to names;
        // any other key is put into ContentValues, replacing an earlier value under the same key.
        if (str == null || str.equalsIgnoreCase(appleLinkType(0, 4, -4691))) {
            this.state.names.add(headerValue);
        } else {
            this.state.values.put(str, headerValue);
        }
        this.charset = null;
    }

    public void decodeValues(List list) {
        HeaderState target;
        String joinedValue;
        // A null or empty list resets the state: body becomes null, decodedValues holds a single
        // empty string and value becomes empty.
        if (list != null && list.size() != 0) {
            ContentValues contentValues = this.state.values;
            // The same charset name is used for every byte-to-text conversion in the loop below.
            String charsetName = appleLinkType(4, 9, -79);
            // The encoding is read once per call, so every part in the list is decoded the same
            // way.
            String encoding = contentValues.getAsString(appleLinkType(9, 17, -7275));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String part = StringHelper.nextString(it);
                HeaderState current = this.state;
                // decodedValues is cleared only by the empty-list branch, so parts from this call
                // are appended after whatever earlier calls left there.
                List decodedValues = current.decodedValues;
                String errorPrefix = appleLinkType(17, 43, -7624);
                decoded: {
                    byte[] bytes;
                    UnsupportedEncodingException encodingError;
                    encodingFailed: {
                        if (encoding != null) {
                            boolean isBase64 = encoding.equals(appleLinkType(43, 49, -884));
                            int i = 0;
                            // Either of two encoding names selects Base64 decoding with flag 0;
                            // the decoded bytes overwrite body for each such part, and the
                            // undecoded part text is what still gets added to decodedValues.
                            if (isBase64 || encoding.equals(appleLinkType(49, 50, -6649))) {
                                current.body = Base64.decode(part.getBytes(), 0);
                                break decoded;
                            }
                            if (encoding.equals(appleLinkType(50, 66, -4547))) {
                                // Quoted-printable: split into lines and join soft line breaks.
                                String normalized = part.replaceAll(appleLinkType(66, 68, -7618), appleLinkType(68, 69, -5704))
                                        .replaceAll(appleLinkType(69, 71, -10092), appleLinkType(71, 72, -7401));
                                StringBuilder lineBuilder = Util.newStringBuilder();
                                int length = normalized.length();
                                AbstractCollection lines = Util.newArrayList();
                                // Splits on \n, \r or \r\n; for example "a\r\nb" closes one line
                                // at \r, skips the \n and ends with "b" left in the builder.
                                for (int j = 0; j < length; j++) {
                                    char charAt = normalized.charAt(j);
                                    if (charAt == '\n') {
                                        CollectionUtil.addText(lineBuilder, lines);
                                        lineBuilder = Util.newStringBuilder();
                                    } else if (charAt == '\r') {
                                        CollectionUtil.addText(lineBuilder, lines);
                                        lineBuilder = Util.newStringBuilder();
                                        // Skipping the \n that follows \r makes a CRLF end one
                                        // line instead of two.
                                        if (j < length - 1 && Helpers.charAfter(normalized, j) == '\n') {
                                            j++;
                                        }
                                    } else {
                                        lineBuilder.append(charAt);
                                    }
                                }
                                String lastLine = lineBuilder.toString();
                                // Text after the last line break is kept only when it is not
                                // empty.
                                if (lastLine.length() > 0) {
                                    lines.add(lastLine);
                                }
                                String[] lineArray = ArrayUtil.toStringArray(lines, 0);
                                StringBuilder joined = Util.newStringBuilder();
                                for (String line : lineArray) {
                                    // A line ending with the fixed one-character marker loses that
                                    // character, so it is joined to the next line with no break
                                    // between them.
                                    if (line.endsWith(appleLinkType(72, 73, -4712))) {
                                        line = line.substring(0, line.length() - 1);
                                    }
                                    joined.append(line);
                                }
                                byte[] raw;
                                try {
                                    // An unsupported charset is logged and the platform default
                                    // encoding is used instead, so raw is never left unset here.
                                    raw = joined.toString().getBytes(charsetName);
                                } catch (UnsupportedEncodingException e) {
                                    Log.e(StringUtil.concat(errorPrefix, charsetName), e);
                                    raw = joined.toString().getBytes();
                                }
                                if (raw == null) {
                                    bytes = null;
                                } else {
                                    try {
                                        ByteArrayOutputStream newByteStream = CommonUtil.newByteStream();
                                        for (; i < raw.length; i++) {
                                            byte b = raw[i];
                                            // Byte 61 is the ASCII '=' sign, which starts a
                                            // two-hex-digit escape; every other byte is copied
                                            // unchanged.
                                            if (b == 61) {
                                                i++;
                                                try {
                                                    byte high = raw[i];
                                                    // Character.digit with radix 16 accepts upper and
                                                    // lower case; for example "3D" gives 3 and 13, and
                                                    // (3 << 4) + 13 writes byte 61.
                                                    int highDigit = Character.digit((char) high, 16);
                                                    QuotedPrintableException failure;
                                                    if (highDigit != -1) {
                                                        i++;
                                                        byte low = raw[i];
                                                        int lowDigit = Character.digit((char) low, 16);
                                                        if (lowDigit != -1) {
                                                            newByteStream.write((char) ((highDigit << 4) + lowDigit));
                                                            continue;
                                                        }
                                                        StringBuilder msgBuilder = Util.newStringBuilder();
                                                        String message = Util.concatByte(appleLinkType(125, 177, -9247), msgBuilder, low);
                                                        failure = new QuotedPrintableException(message);
                                                    } else {
                                                        StringBuilder msgBuilder = Util.newStringBuilder();
                                                        String message = Util.concatByte(appleLinkType(73, 125, -9117), msgBuilder, high);
                                                        failure = new QuotedPrintableException(message);
                                                    }
                                                    // A non-hex digit fails with the offending byte in
                                                    // the message; the low digit and the high digit each
                                                    // use their own message.
                                                    throw failure;
                                                } catch (ArrayIndexOutOfBoundsException e) {
                                                    throw new QuotedPrintableException(e);
                                                }
                                            }
                                            newByteStream.write(b);
                                        }
                                        bytes = newByteStream.toByteArray();
                                    } catch (QuotedPrintableException e) {
                                        // A malformed part is logged and replaced by an empty
                                        // string, which is still added to decodedValues.
                                        Log.e(appleLinkType(177, 212, -2900), e);
                                        part = "";
                                        break decoded;
                                    }
                                }
                                try {
                                    // On an unsupported charset, control moves to the logging
                                    // fallback below with encodingError set.
                                    part = new String(bytes, charsetName);
                                    break decoded;
                                } catch (UnsupportedEncodingException e) {
                                    encodingError = e;
                                    break encodingFailed;
                                }
                            }
                        }
                        if (charsetName.equalsIgnoreCase(charsetName)) {
                            break decoded;
                        }
                        ByteBuffer encode = Charset.forName(charsetName).encode(part);
                        bytes = new byte[encode.remaining()];
                        encode.get(bytes);
                        try {
                            part = new String(bytes, charsetName);
                            break decoded;
                        } catch (UnsupportedEncodingException e) {
                            encodingError = e;
                        }
                    }
                    // Falls back to the platform default charset to turn the decoded bytes into
                    // text.
                    Log.e(StringUtil.concat(errorPrefix, charsetName), encodingError);
                    part = new String(bytes);
                }
                // Every path through the labelled blocks ends here, so each input part adds
                // exactly one entry.
                decodedValues.add(part);
            }
            target = this.state;
            List decodedValues = target.decodedValues;
            int size = decodedValues.size();
            // With several values each is followed by the separator, and a trailing ';' is then
            // dropped from the end of the built text.
            if (size > 1) {
                StringBuilder msgBuilder = Util.newStringBuilder();
                Iterator it2 = decodedValues.iterator();
                while (it2.hasNext()) {
                    msgBuilder.append(StringHelper.nextString(it2));
                    msgBuilder.append(appleLinkType(212, 213, -41));
                }
                int length = msgBuilder.length();
                joinedValue = length > 0 && msgBuilder.charAt(length - 1) == ';' ? msgBuilder.substring(0, length - 1)
                        : msgBuilder.toString();
            } else {
                // A single value is used as is; an empty list here yields an empty string.
                joinedValue = size == 1 ? StringHelper.stringAt(decodedValues, 0) : "";
            }
        } else {
            HeaderState headerState = this.state;
            headerState.body = null;
            headerState.decodedValues.clear();
            List decodedValues = this.state.decodedValues;
            joinedValue = "";
            decodedValues.add("");
            target = this.state;
        }
        // Both branches store their result into the state they finished with.
        target.value = joinedValue;
    }
}
