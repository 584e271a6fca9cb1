/*
 * Encodes everything written to it in chunked form on the wrapped stream. Bytes collect in an
 * 8192-byte buffer. The first flush() writes a fixed preamble, and each flush() with pending bytes
 * writes them as one chunk: hex length, CRLF, data, CRLF. Both write methods flush when the buffer
 * fills. close() flushes, writes a fixed trailer and closes the target. Every overridden method
 * synchronizes on the instance.
 */
package app.media;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.UnsupportedCharsetException;

public final class ChunkedOutputStream extends FilterOutputStream
{
    /**
     * Holds bytes not yet sent; its position is the length of the next chunk.
     */
    public final ByteBuffer buffer;

    /**
     * Makes sure the preamble goes out exactly once, on the first flush.
     */
    public boolean headerWritten;

    public ChunkedOutputStream(OutputStream outputStream)
    {
        super(outputStream);
        if (outputStream == null)
        {
            throw SharedHelpers.nullValue(decodeString(0, 19, 3943));
        }
        // The fixed capacity of 8192 caps the size of every chunk this stream emits.
        buffer = ByteBuffer.allocate(8192);
    }

    @Override
    public void close()
    {
        synchronized (this)
        {
            Throwable error;
            try
            {
                flush();
                // The trailer is written after the final flush, so it follows the last data chunk.
                out.write(decodeString(19, 24, -8253).getBytes(BinaryCodecCharset.CHARSET_NAME));
                error = null;
            }
            catch (final UnsupportedCharsetException e)
            {
                // A missing charset is raised as an Error rather than an I/O failure, and in that
                // case super.close() is not reached.
                throw new Error(e);
            }
            catch (final Throwable t)
            {
                error = t;
            }
            // The target is closed even when the flush or the trailer failed; the first error is
            // kept and rethrown afterwards.
            try
            {
                super.close();
            }
            catch (final Throwable t)
            {
                if (error == null)
                {
                    error = t;
                }
            }
            if (error != null)
            {
                // rethrow lets a checked IOException escape close(), which declares no exceptions.
                ChunkedOutputStream.<RuntimeException>rethrow(error);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(final Throwable error) throws T
    {
        throw (T) error;
    }

    @Override
    public void flush() throws IOException
    {
        synchronized (this)
        {
            if (!headerWritten)
            {
                out.write(decodeString(24, 181, 14803).getBytes(BinaryCodecCharset.CHARSET_NAME));
                headerWritten = true;
            }
            if (buffer.position() > 0)
            {
                // The size line is the buffered count in hex; for example, 300 bytes give "12c".
                out.write(Integer.toHexString(buffer.position()).getBytes(BinaryCodecCharset.CHARSET_NAME));
                out.write('\r');
                out.write('\n');
                // Only the filled part of the backing array is sent. After clear(), later writes
                // overwrite the old bytes.
                out.write(buffer.array(), 0, buffer.position());
                out.write('\r');
                out.write('\n');
                buffer.clear();
            }
            // Flushing the target pushes the chunk out even when more writes follow.
            super.flush();
        }
    }

    @Override
    public void write(final int b) throws IOException
    {
        synchronized (this)
        {
            // Flushing only when the buffer is full and another byte arrives makes single-byte
            // writes produce chunks of exactly 8192 bytes.
            if (!buffer.hasRemaining())
            {
                flush();
            }
            buffer.put((byte) b);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException
    {
        synchronized (this)
        {
            // Each pass fills the buffer and flushes it. For example, 20000 bytes into an empty
            // buffer give two 8192-byte chunks and leave 3616 bytes buffered. A length equal to
            // the space left fits without a flush.
            while (length > this.buffer.remaining())
            {
                final int toWrite = this.buffer.remaining();
                this.buffer.put(buffer, offset, toWrite);
                flush();
                offset += toWrite;
                length -= toWrite;
            }
            // The remainder stays buffered until the next flush, close or overflowing write.
            this.buffer.put(buffer, offset, length);
        }
    }

    // Strings are kept XOR-encoded; this restores the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xorKey)
    {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            res[i] = (char) (encodedStrings[start + i] ^ xorKey);
        }
        return new String(res);
    }

    private static short[] encodedStrings = {3848, 3858, 3859, 3911, 3850, 3846, 3870, 3911, 3849, 3848, 3859, 3911, 3845, 3842, 3911, 3849, 3858, 3851, 3851, -8205, -8242, -8247, -8242, -8247, 14723, 14748, 14720, 14727, 14835, 14844, 14768, 14779, 14770, 14759, 14835, 14747, 14727, 14727, 14723, 14844, 14818, 14845, 14818, 14814, 14809, 14747, 14780, 14752, 14759, 14825, 14835, 14768, 14845, 14756, 14779, 14770, 14759, 14752, 14770, 14755, 14755, 14845, 14781, 14774, 14759, 14814, 14809, 14726, 14752, 14774, 14753, 14846, 14738, 14772, 14774, 14781, 14759, 14825, 14835, 14750, 14780, 14761, 14778, 14783, 14783, 14770, 14844, 14822, 14845, 14819, 14835, 14843, 14768, 14780, 14782, 14755, 14770, 14759, 14778, 14769, 14783, 14774, 14824, 14835, 14724, 14738, 14736, 14779, 14770, 14759, 14844, 14818, 14845, 14817, 14824, 14835, 14840, 14779, 14759, 14759, 14755, 14825, 14844, 14844, 14756, 14756, 14756, 14845, 14756, 14779, 14770, 14759, 14752, 14770, 14755, 14755, 14845, 14768, 14780, 14782, 14844, 14768, 14780, 14781, 14759, 14770, 14768, 14759, 14842, 14814, 14809, 14727, 14753, 14770, 14781, 14752, 14773, 14774, 14753, 14846, 14742, 14781, 14768, 14780, 14775, 14778, 14781, 14772, 14825, 14835, 14768, 14779, 14758, 14781, 14776, 14774, 14775, 14814, 14809, 14814, 14809};

}
