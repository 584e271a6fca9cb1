package app.media;

/**
 * Where a JSON adapter writes a value to: scalars, and the scopes of values with elements.
 */
public interface JsonWriterFactory {
    /** Opens the scope of a value that typeRef describes and hands back its writer. */
    JsonValueWriter forChild(TypeRef typeRef);

    /** The writer of an inline value that typeRef describes. */
    JsonWriterFactory asInline(TypeRef typeRef);

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeFloat(float value);

    void writeDouble(double value);

    /** Writes a string value (quoted). */
    void writeRaw(String value);
}
