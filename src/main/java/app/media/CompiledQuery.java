/*
 * Holds a query program in a ProgramHolder that copies can share, together with an optional
 * QueryContext made of a schema and a list. initialize loads the slot's source once it has no
 * value: text that starts with a tab is parsed into an InterpretedQuery, and anything else is
 * compiled into a binary buffer whose header and section table are checked before a BinaryProgram
 * is built. The loaded slot replaces the holder's slot, so every query sharing that holder sees
 * it. resolve and unwrap read the loaded slot, and withScope makes copies that keep the same
 * holder and flags.
 */
package app.media;

import com.facebook.minscript.compiler.MinsCompilerImpl;
import com.facebook.minscript.compiler.interfaces.MinsCompilerResult;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class CompiledQuery implements Query {
    private static short[] encoded = { 100, 97, 123, 120, 112, 3581, 3580, 3566, 3461, 3472, 4074, 4092, 4090, 4077, 4080, 4086, 4087, 4025, 4080, 4087, 4093, 4092, 4065, 4025, 4028, 4093, 4025, 4082, 4080, 4087, 4093, 4025, 4028, 4093, 4025, 4080, 4087, 4079, 4088, 4085, 4080, 4093, 4025, 4086, 4095, 4095, 4074, 4092, 4077, 4022, 4074, 4080, 4067, 4092, 9515, 9533, 9531, 9516, 9521, 9527, 9526, 9592, 9521, 9526, 9532, 9533, 9504, 9592, 9597, 9532, 9592, 9523, 9521, 9526, 9532, 9592, 9597, 9532, 9592, 9521, 9526, 9518, 9529, 9524, 9521, 9532, 9592, 9529, 9524, 9521, 9535, 9526, 9525, 9533, 9526, 9516, 9970, 9974, 9964, 9964, 9974, 9969, 9976, 9919, 9965, 9978, 9966, 9962, 9974, 9965, 9978, 9979, 9919, 9964, 9978, 9980, 9963, 9974, 9968, 9969, 9919, 4313, 4304, 4294, 4294, 4245, 4289, 4317, 4308, 4315, 4245, 4295, 4304, 4292, 4288, 4316, 4295, 4304, 4305, 4245, 4315, 4288, 4312, 4311, 4304, 4295, 4245, 4314, 4307, 4245, 4294, 4304, 4310, 4289, 4316, 4314, 4315, 4294, 322, 329, 324, 328, 323, 322, 323, 263, 340, 334, 349, 322, 263, 329, 328, 339, 263, 322, 329, 328, 338, 320, 335, 263, 321, 328, 341, 263, 340, 322, 324, 339, 334, 328, 329, 263, 335, 322, 326, 323, 322, 341, 340, 6253, 6246, 6251, 6247, 6252, 6253, 6252, 6184, 6267, 6241, 6258, 6253, 6184, 6241, 6267, 6184, 6268, 6247, 6247, 6184, 6267, 6245, 6249, 6244, 6244, 2685, 2666, 2681, 2681, 2682, 2669, 2623, 2678, 2668, 2623, 2668, 2674, 2686, 2675, 2675, 2682, 2669, 2623, 2667, 2679, 2686, 2673, 2623, 2682, 2673, 2684, 2672, 2683, 2682, 2683, 2623, 2668, 2678, 2661, 2682, 2623, 377, 315, 288, 301, 316, 283, 300, 319, 319, 316, 299, 375, 310, 299, 317, 316, 299, 355, 6702, 6752, 6767, 6778, 6759, 6776, 6763, 6702, 6753, 6780, 6762, 6763, 6780, 6708, 9605, 9602, 9626, 9613, 9600, 9605, 9608, 9676, 9601, 9613, 9611, 9605, 9615, 9676, 9603, 9630, 9676, 9626, 9609, 9630, 9631, 9605, 9603, 9602, 5152, 5154, 5171, 5130, 5166, 5161, 5172, 5124, 5163, 5160, 5172, 5170, 5173, 5154, 5231, 5230, 5223, 5168, 5158, 5172, 5223, 5156, 5158, 5163, 5163, 5154, 5155, 5223, 5168, 5167, 5166, 5163, 5154, 5223, 5162, 5166, 5161, 5172, 5124, 5163, 5160, 5172, 5170, 5173, 5154, 5223, 5166, 5172, 5223, 5161, 5170, 5163, 5163, 5225, 5223, 5139, 5167, 5166, 5172, 5223, 5161, 5160, 5173, 5162, 5158, 5163, 5163, 5182, 5223, 5167, 5158, 5175, 5175, 5154, 5161, 5172, 5223, 5168, 5167, 5154, 5161, 5223, 5152, 5154, 5171, 5130, 5166, 5161, 5172, 5124, 5163, 5160, 5172, 5170, 5173, 5154, 5231, 5230, 5223, 5166, 5172, 5223, 5156, 5158, 5163, 5163, 5154, 5155, 5223, 5157, 5154, 5153, 5160, 5173, 5154, 5223, 5156, 5158, 5163, 5163, 5166, 5161, 5152, 5223, 5221, 5154, 5161, 5172, 5170, 5173, 5154, 5143, 5173, 5154, 5175, 5158, 5173, 5154, 5155, 5231, 5230, 5221, 5223, 5162, 5154, 5171, 5167, 5160, 5155 };
    /**
     * This holder is shared with every copy made by withScope, so loading the program through one
     * copy loads it for all of them.
     */
    public final ProgramHolder holder;
    /**
     * The flags are passed unchanged to each copy and are not read anywhere else in this class.
     */
    public final int flags;
    /**
     * This is null when the first constructor gets a null schema and a null list.
     */
    public final QueryContext scope;

    /**
     * Builds a message by XOR-ing the encoded entries from start up to end with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The new slot holds only source text and no program value, so resolve and unwrap find a
     * program only after initialize has run.
     */
    private static ProgramHolder holderFor(String text) {
        ProgramHolder programHolder = new ProgramHolder();
        programHolder.slot = new ProgramSlot(programHolder, null, text);
        return programHolder;
    }

    public CompiledQuery(QuerySchema scope, String text, List list, int flags) {
        // A context is created only when the schema or the list is non-null. For example, a null
        // schema with a null list gives a null scope.
        this(holderFor(text), list == null && scope == null ? null : new QueryContext(scope, list), flags);
    }

    public CompiledQuery(ProgramHolder programHolder, QueryContext queryContext, int flags) {
        this.holder = programHolder;
        this.flags = flags;
        this.scope = queryContext;
    }

    /**
     * When a context already exists, it is asked for a rescoped copy; if it returns itself, this
     * query is returned unchanged. Without a context only the list counts: a null list returns
     * this query, and a non-null list gets a new context with a null schema.
     */
    public CompiledQuery withScope(QuerySchema scope, List list) {
        QueryContext queryContext = this.scope;
        if (queryContext != null) {
            queryContext = queryContext.withScope(scope, list);
            if (queryContext == this.scope) {
                return this;
            }
        } else if (list == null) {
            return this;
        } else {
            queryContext = new QueryContext(null, list);
        }
        return new CompiledQuery(this.holder, queryContext, this.flags);
    }

    /**
     * A binary program resolves to a MessageInfo over node 0 with the current context. Otherwise
     * the slot value is used as an InterpretedQuery, resolved against the context's schema and
     * list when a context exists.
     */
    public Resolvable resolve() {
        ProgramSlot programSlot = this.holder.slot;
        QueryContext queryContext = this.scope;
        Object value = programSlot.value;
        if (!(value instanceof BinaryProgram)) {
            InterpretedQuery interpretedQuery = (InterpretedQuery) value;
            return queryContext != null ? interpretedQuery.resolve(queryContext.schema, queryContext.list) : interpretedQuery;
        }
        return new MessageInfo(((BinaryProgram) value).node(0), queryContext, null, null);
    }

    @Override
    public Resolvable withArguments(List list) {
        // The query is resolved first, and the arguments are then applied to the result.
        return resolve().withArguments(list);
    }

    @Override
    public Resolvable resolve(QuerySchema scope, List list) {
        // Only the schema is forwarded, and null is passed in place of the list.
        return withScope(scope, null);
    }

    @Override
    public void initialize() {
        ProgramHolder programHolder = this.holder;
        ProgramSlot programSlot = programHolder.slot;
        Object value = programSlot.value;
        // Loading runs only when ValueUtil.hasValue reports no value, and the slot is replaced at
        // the end of this block.
        if (!Boolean.valueOf(ValueUtil.hasValue(value))) {
            if (value == null) {
                String source = programSlot.source;
                // Source whose first character is a tab is parsed as a value tree; empty source
                // and any other text go to the compile branch.
                if (!source.isEmpty() && ArrayUtil.firstChar(source) == '\t') {
                    ValueNode parsed;
                    try {
                        // Any parse failure is rethrown as a WrappedCompileException.
                        parsed = ValueParser.parse(ValueParser.INSTANCE, new StreamingTokenReader(new StringReader(source)));
                    } catch (Exception e) {
                        throw new WrappedCompileException(e);
                    }
                    InterpretedQuery interpretedQuery = new InterpretedQuery(null, parsed, null, null);
                    programSlot = new ProgramSlot(programSlot.holder, interpretedQuery, null);
                } else {
                    // When the source starts with the decoded five-character marker, the first
                    // fifteen characters are dropped before compiling.
                    if (source.startsWith(decode(0, 5, 8))) {
                        source = source.substring(15);
                    }
                    try {
                        // The source is encoded with the charset named by the decoded string, and
                        // an unsupported charset is rethrown through Errors.wrap.
                        MinsCompilerResult result = MinsCompilerImpl.Helper.doCompileWithLispyOffsets(source.getBytes(decode(5, 10, 3496)), false, false);
                        result.byteBuffer.order(ByteOrder.nativeOrder());
                        ByteBuffer byteBuffer = result.byteBuffer;
                        HashMap lispyOffsetMap = result.lispyOffsetMap;
                        // A ByteBuffer slice starts in big-endian order, so the next line copies
                        // the native order onto it; without that, the header fields would be read
                        // in the wrong order on little-endian hosts. Offsets below are relative to
                        // the slice's start.
                        ByteBuffer program = byteBuffer.slice();
                        program.order(byteBuffer.order());
                        // The capacity of the whole compiled buffer is the upper bound for the
                        // declared total size.
                        int capacity = byteBuffer.capacity();
                        // Header: magic number followed by two 16-bit fields that must be 1 and 0.
                        int magic = program.getInt();
                        short formatVersion = program.getShort();
                        short reserved = program.getShort();
                        // The magic number is compared as an int read in native order, so the same
                        // bytes stored in the other byte order fail this check.
                        if (magic != -1397639502 || formatVersion != 1 || reserved != 0) {
                            throw new BinaryFormatException(decode(294, 318, 9708));
                        }
                        // After these two reads the position is 16: 4 bytes of magic, 2 of
                        // version, 2 of reserved, then 4 each for size and count.
                        int totalSize = program.getInt();
                        int sectionCount = program.getInt();
                        int position = program.position();
                        // The error message reports the declared size, the capacity, the buffer's
                        // byte order and the native order.
                        if (totalSize > capacity) {
                            StringBuilder builder = SharedHelpers.newBuilder();
                            builder.append(decode(226, 262, 2591));
                            builder.append(totalSize);
                            TextUtil.appendSeparator(builder);
                            StringBuilder message = builder.append(capacity).append(decode(262, 280, 345)).append(byteBuffer.order()).append(decode(280, 294, 6670));
                            throw new BinaryFormatException(ObjectUtil.appendObjectAndBuild(ByteOrder.nativeOrder(), message));
                        }
                        // The declared size must at least cover the 16-byte header.
                        if (totalSize < position) {
                            throw new BinaryFormatException(decode(201, 226, 6152));
                        }
                        // Each section table entry is 16 bytes: id, offset, length and an unused int.
                        int tableEnd = position + (sectionCount * 16);
                        // For example, 4 sections give a table end of 16 + 4 × 16 = 80, so a total
                        // size below 80 is rejected.
                        if (tableEnd > totalSize) {
                            throw new BinaryFormatException(decode(158, 201, 295));
                        }
                        ProgramSection[] sections = new ProgramSection[sectionCount];
                        for (int i = 0; i < sectionCount; i++) {
                            ProgramSection section = new ProgramSection(0);
                            section.id = program.getInt();
                            section.offset = program.getInt();
                            section.length = program.getInt();
                            program.getInt();
                            // Section offsets must be 4-byte aligned, and the message is formatted
                            // with the section index and id.
                            if (section.offset % 4 != 0) {
                                Object[] args = new Object[2];
                                ObjectUtil.putInt(args, i, 0);
                                ObjectUtil.putInt(args, section.id, 1);
                                throw new BinaryFormatException(String.format(decode(54, 96, 9560), args));
                            }
                            // A section must start at or after the table end and end within the
                            // total size. For example, with a table end of 80, a section at offset
                            // 80 with length 20 needs a total size of at least 100.
                            if (tableEnd > section.offset || section.offset + section.length > totalSize) {
                                Object[] args = new Object[2];
                                ObjectUtil.putInt(args, i, 0);
                                ObjectUtil.putInt(args, section.id, 1);
                                throw new BinaryFormatException(String.format(decode(10, 54, 3993), args));
                            }
                            sections[i] = section;
                        }
                        // At least four sections are required, and the first four must have ids 0,
                        // 1, 2 and 3 in that order.
                        if (sectionCount < 4) {
                            throw new BinaryFormatException(decode(121, 158, 4277));
                        }
                        for (int index = 0; index < 4; index++) {
                            if (sections[index].id != index) {
                                StringBuilder builder = SharedHelpers.newBuilder();
                                throw new BinaryFormatException(SharedHelpers.appendIntAndBuild(decode(96, 121, 9887), builder, index));
                            }
                        }
                        // Each table gets one empty slot per 16 bytes of section 0 or section 1,
                        // and integer division drops any remainder. For example, a 40-byte section
                        // gives 2 slots.
                        AtomicReferenceArray firstTable = new AtomicReferenceArray(sections[0].length / 16);
                        AtomicReferenceArray secondTable = new AtomicReferenceArray(sections[1].length / 16);
                        // The text comes from sections with id 4 at index 4 or higher. If several
                        // sections have that id the last one wins, and if there are none the text
                        // stays empty.
                        String text = "";
                        for (int i = 4; i < sectionCount; i++) {
                            ProgramSection section = sections[i];
                            if (section.id == 4) {
                                // The section is read from a duplicate so the program buffer's
                                // position is left unchanged. Its byte order does not matter
                                // because the bytes are copied as they are.
                                ByteBuffer sectionBuffer = program.duplicate();
                                sectionBuffer.position(section.offset);
                                sectionBuffer.limit(section.offset + section.length);
                                byte[] bytes = new byte[sectionBuffer.remaining()];
                                sectionBuffer.get(bytes);
                                text = TextUtil.decode(BinaryProgram.CHARSET, bytes);
                            }
                        }
                        // The BinaryProgram keeps the program buffer, the offset map, both empty
                        // tables and the checked sections.
                        BinaryProgram binaryProgram = new BinaryProgram(text, program, lispyOffsetMap, firstTable, secondTable, sections);
                        programSlot = new ProgramSlot(programSlot.holder, binaryProgram, null);
                    } catch (UnsupportedEncodingException e) {
                        throw Errors.wrap(e);
                    }
                }
            }
            // The new slot is installed in the shared holder. A slot built by either branch has a
            // null source.
            programHolder.slot = programSlot;
        }
    }

    @Override
    public QuerySchema getSchema() {
        // Without a context there is no schema to return.
        QueryContext queryContext = this.scope;
        if (queryContext == null) {
            return null;
        }
        return queryContext.schema;
    }

    @Override
    public MessageInfo unwrap() {
        ProgramSlot programSlot = this.holder.slot;
        QueryContext queryContext = this.scope;
        Object value = programSlot.value;
        if (!(value instanceof BinaryProgram)) {
            throw SharedHelpers.newException(decode(318, 467, 5191));
        }
        return new MessageInfo(((BinaryProgram) value).node(0), queryContext, null, null);
    }
}
