/*
 * Tokenizes JSON-like text from a Reader through a fixed 1024-char buffer, where parentheses open
 * and close arrays and commas are skipped like whitespace. peek classifies the next token from the
 * top of the scope stack and caches its type in peeked and its text in stringValue. nextString,
 * nextNull and nextBoolean check that cached type, return the value and call advance to clear the
 * cache. readLiteral and the quoted-string path either point tokenStart and tokenLength at a
 * buffer slice or build the text in a StringBuilder when it crosses a refill. fillBuffer compacts
 * the buffer and keeps lineNumber and columnNumber describing buffer[0].
 */
package app.media;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class StreamingTokenReader implements Closeable {
    /**
     * Every message this class uses is a slice of this array, turned into text by decode with a
     * key given at the call site.
     */
    private static short[] encodedStrings = {-9792, -9749, -9759, -9819, -9750, -9757, -9819, -9748, -9749, -9739, -9744, -9743,
            -2423, -2360, -2339, -2423, -2363, -2368, -2361, -2356, -2423, -2646, -2583, -2587, -2586, -2561, -2585,
            -2588, -2646, -6935, -6926, -6933, -6933, -8526, -8524, -8525, -8541, -6568, -6561, -6574, -6579, -6565,
            -1896, -1883, -1875, -1864, -1858, -1879, -1864, -1863, -1795, -1871, -1868, -1879, -1864, -1873, -1860,
            -1871, -1795, -1877, -1860, -1871, -1880, -1864, -6129, -6092, -6098, -6081, -6104, -6089, -6093, -6092,
            -6085, -6098, -6081, -6082, -6022, -6081, -6103, -6087, -6085, -6102, -6081, -6022, -6103, -6081, -6101,
            -6097, -6081, -6092, -6087, -6081, -9862, -9919, -9893, -9910, -9891, -9918, -9914, -9919, -9906, -9893,
            -9910, -9909, -9969, -9892, -9893, -9891, -9914, -9919, -9912, -7854, -7868, -7815, -7823, -7853, -7836,
            -7840, -7835, -7836, -7821, -7903, -7832, -7822, -7903, -7838, -7827, -7826, -7822, -7836, -7835, -6262,
            -6217, -6209, -6230, -6228, -6213, -6230, -6229, -6161, -6237, -6234, -6213, -6230, -6211, -6226, -6237,
            -6161, -6215, -6226, -6237, -6214, -6230, -6920, -6971, -6963, -6952, -6946, -6967, -6952, -6951, -7011,
            -6948, -7011, -6962, -6967, -6961, -6956, -6957, -6950, -7011, -6945, -6968, -6967, -7011, -6966, -6948,
            -6962, -7011, -5733, -5744, -5734, -5759, -5742, -5737, -5747, -5750, -7241, -7179, -7198, -7197, -7241,
            -7200, -7178, -7196, -7241, -5839, -5833, -5840, -5856, -1527, -1484, -1476, -1495, -1489, -1480, -1495,
            -1496, -1428, -1491, -1428, -1490, -1501, -1501, -1504, -1495, -1491, -1502, -1428, -1490, -1479, -1480,
            -1428, -1477, -1491, -1473, -1428, 23206, 23272, 23267, 23271, 23284, 23206};
    /**
     * Gives the String for token text that lies wholly inside buffer, taking the array, offset and
     * length of the slice.
     */
    public final StringPool stringPool = new StringPool();
    /**
     * The 1024 size is repeated in fillBuffer's read length and in readLiteral's count >= 1024
     * test, so all three must change together.
     */
    public final char[] buffer = new char[1024];
    /**
     * The input JSON.
     */
    public final Reader input;
    /**
     * The position in the buffer. The next character read is
     * {@code buffer[pos]}.
     */
    public int pos = 0;
    /**
     * The number of characters currently in the buffer.
     */
    public int limit = 0;
    /**
     * The line number of the first character in the buffer.
     */
    public int lineNumber = 1;
    /**
     * The column of the first character in the buffer.
     */
    public int columnNumber = 1;
    /**
     * The offset of the first character of the token. This is an index
     * into {@link #buffer}. This value is -1 when the token was assembled
     * outside the buffer.
     */
    public int tokenStart;
    /**
     * The length of the current token in chars.
     */
    public int tokenLength;
    /**
     * Incremented each time an array is begun.
     */
    public int pathIndex = -1;
    /**
     * A stack of the current scope.
     */
    public final List stack = StringBuilders.newList();
    /**
     * The type of the peeked token, or null if none has been peeked.
     */
    public Integer peeked;
    /**
     * The text of the peeked token.
     */
    public String stringValue;
    /**
     * Number format for the root locale.
     */
    public NumberFormat numberFormat;

    // Decodes the characters in encodedStrings[start, end) XORed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the next significant char and consumes it, so callers that only look ahead undo it
     * with pos -= 1; this is valid because no refill happens in between.
     */
    static private int nextNonWhitespace(StreamingTokenReader reader) throws IOException {
        for (;;) {
            int p = reader.pos;
            int l = reader.limit;
            // A refill happens only when every buffered char is consumed; end of input becomes
            // EOFException, which peek turns into END_DOCUMENT at top level.
            if (p >= l && !reader.fillBuffer(1)) {
                throw new EOFException(decode(0, 12, -9851));
            }

            int c = reader.buffer[reader.pos++];
            switch (c) {
                case '\t':
                case ' ':                
                case '\n':
                case '\r':
                    continue;
                // Commas are dropped like whitespace, so separators are never checked and "1,,2"
                // reads the same as "1 2".
                case ',':
                    continue;
                default:
                    return c;
            }
        }
    }

    /**
     * The buffer starts empty (pos and limit 0), so the first token read triggers fillBuffer; the
     * EMPTY_DOCUMENT scope selects the top-level branch of peek.
     */
    public StreamingTokenReader(Reader reader) {
        stack.add(JsonScope.EMPTY_DOCUMENT);
        numberFormat = NumberFormat.getInstance(Locale.ROOT);
        input = reader;
    }
    
    /**
     * Line and column are derived from the counters for buffer[0] plus a scan of the consumed
     * chars; with columnNumber 1 and consumed text "ab\ncd", the column goes 2, 3, back to 1 at
     * the newline, then 2, 3, naming the next char.
     */
    private IOException syntaxError(String message) {
        StringBuilder builder = StringBuilders.newBuilderOf(message).append(decode(12, 21, -2391));
        int line = lineNumber;
        for (int p = 0; p < pos; p++) {
            if (buffer[p] == '\n') {
                line++;
            }
        }
        builder.append(line).append(decode(21, 29, -2678));
        int column = columnNumber;
        for (int index = 0; index < pos; index++) {
            int c = buffer[index];
            column++;
            if (c == '\n') {
                column = 1;
            }
        }
        return Exceptions.newIOException(CollectionUtils.newMessage(builder, column));
    }
    
    /**
     * Reads one value after skipping separators, caches its type in peeked and returns it; '('
     * also pushes a new array scope.
     */
    private Integer readValue() throws IOException {
        int c = nextNonWhitespace(this);
        StringBuilder builder = null;
        Integer last;
        switch (c) {
            default:
                // Puts the first char back so readLiteral scans the whole token.
                pos -= 1;
                stringValue = readLiteral();
                int index = tokenStart;
                if (tokenLength == 0) {
                    throw syntaxError(decode(42, 64, -1827));
                }
                else if (index == -1) {
                    last = SharedConstants.STRING;
                }
                else if (tokenLength == 4 && 'n' == buffer[index+0] && 'u' == buffer[index+1] && 'l' == buffer[index + 2] && 'l' == buffer[index + 3]) {
                    stringValue = decode(29, 33, -7033);
                    last = SharedConstants.NULL;
                }
                else if (tokenLength == 4 && 't' == buffer[index+0] && 'r' == buffer[index+1] && 'u' == buffer[index+2] && 'e' == buffer[index+3]){
                    stringValue = decode(33, 37, -8506);
                    last = SharedConstants.BOOLEAN;
                }
                else if (tokenLength == 5 && 'f' == buffer[index+0] && 'a' == buffer[index+1] && 'l' == buffer[index+2] && 's' == buffer[index+3] && 'e' == buffer[index+4]){
                    stringValue = decode(37, 42, -6594);
                    last = SharedConstants.BOOLEAN;
                }
                else {
                    // Any other unquoted token is reported as NUMBER; its text is not checked
                    // here.
                    stringValue = stringPool.get(buffer, index, tokenLength);
                    last = SharedConstants.NUMBER;
                }
                break;
            case '(':
                stack.add(JsonScope.EMPTY_ARRAY);
                last = SharedConstants.BEGIN_ARRAY;
                break;
            case '\"':
            case '\'':
                // The opening quote char is kept, so the other quote kind inside the string is
                // ordinary text.
                int quote = buffer[pos - 1];
                int i = pos;
                int s = i;
                for (;;) {
                    // Reaching the end of the buffer saves the pending segment in builder; since
                    // pos equals i here, fillBuffer drops all consumed chars and i and s restart
                    // at the new pos.
                    if (i >= limit) {
                        if (builder == null) {
                            builder = StringBuilders.newBuilder();
                        }
                        builder.append(buffer, s, i - s);
                        if (!fillBuffer(1)) {
                            throw syntaxError(decode(92, 111, -9937));
                        }
                        i = pos;
                        s = pos;
                    }
                    else {
                        char[] buf = buffer;
                        int current = i++;
                        pos = i;
                        int item = buf[current];
                        // The length i - s - 1 leaves out the closing quote: for 'ab' with s at a,
                        // i ends past the quote, so 2 chars are taken.
                        if (item == quote) {
                            if (builder == null) {
                                stringValue = stringPool.get(buf, s, i - s - 1);
                            }
                            else {
                                builder.append(buf, s, i - s - 1);
                                stringValue = builder.toString();
                            }

                            last = SharedConstants.STRING;
                            break;
                        }
                        else if (item == '\\') {
                            if (builder == null) {
                                builder = StringBuilders.newBuilder();
                            }
                            builder.append(buf, s, i - s - 1);
                            i = pos;
                            if (i == limit && !fillBuffer(1)) {
                                throw syntaxError(decode(64, 92, -6054));
                            }
                            int j = pos++;
                            item = buf[j];
                            switch (item) {
                                case 'u':
                                    if (pos + 4 > limit && !fillBuffer(4)) {
                                        throw syntaxError(decode(64, 92, -6054));
                                    }
                                    String item2 = stringPool.get(buf, pos, 4);
                                    pos += 4;
                                    // parseInt with radix 16 throws NumberFormatException if the
                                    // four chars are not hex.
                                    item = (char)Integer.parseInt(item2, 16);
                                    break;
                                case 't':
                                    item = '\t';
                                    break;
                                case 'b':
                                    item = '\b';
                                    break;
                                case 'n':
                                    item = '\n';
                                    break;
                                case 'f':
                                    item = '\f';
                                    break;
                                case 'r':
                                    item = '\r';
                                    break;
                            }
                            // Escaped chars outside the listed cases, such as a quote or
                            // backslash, are appended as themselves.
                            builder.append((char)item);
                            i = pos;
                            s = i;
                        }
                    }
                }
                break;
        }
        
        peeked = last;
        return last;
    }
    
    /**
     * Scans an unquoted token up to a delimiter and returns null when it lies in the buffer
     * (tokenStart and tokenLength then locate it), or the built text with tokenStart -1 when it
     * exceeded the buffer.
     */
    private String readLiteral() throws IOException {
        String out = null;
        tokenStart = -1;
        int count;
        tokenLength = 0;

        StringBuilder builder = null;
        for (;;) {
            count = 0;
            for (;;) {
                if (pos + count >= limit) {
                    // A count of at least 1024 means the token fills the whole buffer from index
                    // 0, so it moves to builder and scanning restarts with count 0 after a refill.
                    if (count >= 1024) {
                        if (builder == null) {
                            builder = StringBuilders.newBuilder();
                        }
                        builder.append(buffer, pos, count);
                        tokenLength += count;
                        pos += count;
                        if (!fillBuffer(1)) {
                            // At end of input the text gathered so far is the token; the
                            // zero-length append and additions change nothing.
                            builder.append(buffer, pos, 0);
                            out = builder.toString();
                            tokenLength += 0;
                            pos += 0;
                            return out;
                        }
                        break;
                    }
                    else if (fillBuffer(count + 1)) {
                        continue;
                    }
                    else {
                        // At end of input the token ends at limit and falls through to the return
                        // below.
                        buffer[limit] = 0;
                    }
                }
                else {
                    char c = buffer[pos+count];
                    // Whitespace, comma and both parentheses end a token; a closing ')' is left
                    // unread for the next peek.
                    if (!(c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ' || c == ',' || c == '(' || c == ')')) {
                        count++;
                        continue;
                    }
                }

                if (builder == null) {
                    tokenStart = pos;
                }
                else {
                    builder.append(buffer, pos, count);
                    out = builder.toString();
                }
                tokenLength += count;
                pos += count;
                return out;
            }
        }
    }

    /**
     * Calls peek first so a token is always consumed, counts array starts in pathIndex, then
     * clears the cache so the next peek reads fresh input.
     */
    public static void advance(StreamingTokenReader reader) {
        reader.peek();
        if (reader.peeked == SharedConstants.BEGIN_ARRAY) {
            reader.pathIndex++;
        }
        reader.peeked = null;
        reader.stringValue = null;
    }

    /**
     * Returns true once at least minimum unread chars are buffered, false if the input ends first;
     * chars already buffered are kept in both cases.
     */
    private boolean fillBuffer(int minimum) throws IOException {
        // Consumed chars are folded into the counters before they are discarded, so lineNumber and
        // columnNumber keep describing buffer[0].
        for (int i  = 0; i < pos; i++) {
            if (buffer[i] == '\n') {
                lineNumber += 1;
                columnNumber = 1;
            }
            else {
                columnNumber += 1;
            }
        }
        int p = pos;
        // Unread chars move to the front: with pos 1000 and limit 1024, 24 chars move to indices
        // 0..23 and limit becomes 24.
        if (limit != p) {
            limit = limit - p;
            System.arraycopy(buffer, p, buffer, 0, limit);
        }
        else {
            limit = 0;
        }

        pos = 0;
        while (true) {
            Reader reader = input;
            char[] buf = buffer;
            int l = limit;
            // Reads into the free tail only; a short read loops until minimum is met.
            int r = reader.read(buf, l, 1024 - l);
            if (r == -1) {
                return false;
            }
            limit += r;
            // A byte order mark at the very start is skipped; columnNumber is set to 0 because the
            // next fold counts that char, restoring column 1.
            if (lineNumber == 1 && columnNumber == 1 && limit > 0 && buf[0] == '\uFEFF') {
                pos += 1;
                columnNumber = 0;
            }
            if (limit >= minimum) {
                return true;
            }
        }
    }

    /**
     * Returns the cached type if any; otherwise the top scope's ordinal selects how the next token
     * is read, and the result is cached in peeked.
     */
    public Integer peek() {
        try {
            Integer type = peeked;
            if (type == null) {
                switch (((JsonScope) ArgIntPusher.last(stack)).ordinal()) {
                    case 0:
                        // The scope is replaced before reading, so the next peek on this scope
                        // takes a different branch.
                        stack.set(StringBuilders.lastIndex(stack), JsonScope.NONEMPTY_OBJECT);
                        int c = nextNonWhitespace(this);
                        if (c != ')') {
                            pos -= 1;
                            stringValue = readLiteral();

                            int length = tokenLength;
                            if (tokenLength == 0) {
                                throw syntaxError(decode(131, 153, -6193));
                            }
                            else {
                                // Token text from the buffer is fetched via the pool; text built
                                // by readLiteral is kept as is.
                                stringValue = tokenStart == -1 ? stringValue : stringPool.get(buffer, tokenStart, length);
                                type = SharedConstants.STRING;
                            }
                        }
                        else {
                            // ')' closes the scope by popping it and is reported as END_ARRAY.
                            stack.remove(StringBuilders.lastIndex(stack));
                            type = SharedConstants.END_ARRAY;
                        }
                        peeked = type;
                        return type;
                    case 1:
                        c = StreamingTokenReader.nextNonWhitespace(this);
                        if (c == ')') {
                            stack.remove(StringBuilders.lastIndex(stack));
                            type = SharedConstants.END_ARRAY;
                            peeked = type;
                            return type;
                        }
                        else {
                            pos -= 1;
                        }
                        return readValue();
                    // At top level, running out of input ends the document; the cached
                    // END_DOCUMENT is returned after the switch.
                    case 3:
                        try {
                            return readValue();
                        } catch(EOFException e) {
                            type = SharedConstants.END_DOCUMENT;
                            peeked = type;
                        }
                        break;
                    case 4:
                        throw StringBuilders.unsupportedOperation(decode(111, 131, -7935));
                    case 2:
                        // The scope becomes DANGLING_NAME before the value is read.
                        stack.set(StringBuilders.lastIndex(stack), JsonScope.DANGLING_NAME);
                        return readValue();
                    default:
                        throw new AssertionError();
                }
            }
            return type;
        } catch (IOException e) {
            // The IOException leaves unchanged but undeclared, so peek and its callers need no
            // throws clause.
            throw rethrow(e);
        }
    }
    
    /**
     * Accepts STRING or NUMBER tokens, so numbers can be read as text; the value is taken before
     * advance clears stringValue.
     */
    public String nextString() {
        peek();
        if (peeked != SharedConstants.STRING && peeked != SharedConstants.NUMBER) {
            throw StringBuilders.newTypeException(TokenNames.typeName(peek()), StringBuilders.newBuilder().append(decode(153, 179, -6979)));
        }
        var s = stringValue;
        advance(this);
        return s;
    }
    
    public void nextNull() {
        peek();
        // Only a NULL token is accepted; anything else throws with the peeked token's type name.
        if (peeked != SharedConstants.NULL) {
            throw StringBuilders.newTypeException(TokenNames.typeName(peek()), ArgIntPusher.newBuilder().append(decode(179, 187, -5666)).append(decode(187, 196, -7273)));
        }
        advance(this);
    }

    public boolean nextBoolean() {
        peek();
        if (peeked != SharedConstants.BOOLEAN) {
            throw StringBuilders.newTypeException(TokenNames.typeName(peeked), StringBuilders.newBuilder().append(decode(200, 227, -1460)));
        }
        // The result is true only when the token text equals the decoded constant; any other
        // BOOLEAN text gives false.
        boolean result = StringBuilders.equals(stringValue, decode(196, 200, -5819));
        advance(this);
        return result;
    }
    
    @Override
    public void close() throws IOException {
        // Clearing the cache and pushing CLOSED as the only scope makes later calls go through
        // peek's scope dispatch rather than reuse old state.
        stringValue = null;
        peeked = null;
        stack.clear();
        stack.add(JsonScope.CLOSED);
        input.close();
    }

    /**
     * Describes the reader with up to 20 characters of input on each side
     * of the current position.
     */
    @Override
    public String toString() {
        var builder = StringBuilders.newBuilder();
        Builders.appendLocation(this, builder);
        // Up to 20 chars each side of pos are shown; with pos 5 only buffer[0..5) precedes it, and
        // near limit fewer than 20 follow.
        return CollectionUtils.toStringWithPosition(
            LineCollector.append(decode(227, 233, 23174), builder)
                 .append(buffer, pos - Math.min(pos, 20), Math.min(pos, 20))
                 .append(buffer, pos, Math.min(limit - pos, 20)),
            builder
        );
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the original
        // exception is thrown; the return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
