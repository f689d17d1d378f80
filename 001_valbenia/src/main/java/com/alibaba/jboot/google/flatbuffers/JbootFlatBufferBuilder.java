package com.alibaba.jboot.google.flatbuffers;

import com.alibaba.jboot.buffer.JbootBufferFactory;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CoderResult;

public class JbootFlatBufferBuilder extends FlatBufferBuilder {

    /**
     * Replaces the default buffer with a 128-byte one from the pooled factory. space starts at the
     * capacity because FlatBuffers fills its buffer from the end.
     */
    public JbootFlatBufferBuilder() {
        super();

        int initial_size = 128;
        space = initial_size;
        bb_factory = new JbootBufferFactory.FlatBufferFactory();
        bb = bb_factory.newByteBuffer(initial_size);
    }

    /**
     * Create a String in the buffer, UTF-8 encoded from a CharSequence.
     *
     * @param s The CharSequence to add to the buffer.
     * @return The offset in the buffer where the encoded string starts.
     */
    public int createString(CharSequence s) {
        int length = s.length();
        // Worst-case encoded size. dst is reused when it is already large enough, and a new one
        // gets at least 128 bytes.
        int estimatedDstCapacity = (int) (length * encoder.maxBytesPerChar());
        if (dst == null || dst.capacity() < estimatedDstCapacity)
            dst = bb_factory.newByteBuffer(Math.max(128, estimatedDstCapacity));

        dst.clear();

        CharBuffer src = s instanceof CharBuffer ? (CharBuffer) s : CharBuffer.wrap(s);
        CoderResult result = encoder.encode(src, dst, true);
        // Malformed or unmappable input is turned into an Error instead of a checked exception.
        if (result.isError()) {
            try {
                result.throwException();
            } catch (CharacterCodingException x) {
                throw new Error(x);
            }
        }
        dst.flip();
        return createString(dst);
    }

    /**
     * Create a String in the buffer, UTF-8 encoded from a ByteBuffer.
     *
     * @param s The ByteBuffer to add to the buffer.
     * @return The offset in the buffer where the encoded string starts.
     */
    public int createString(ByteBuffer s) {
        // s goes back to the pool after it is copied, so callers must not use it afterwards. dst
        // is dropped because it may be that same buffer.
        int length = s.remaining();
        // The zero terminator is written first; since the vector is built back to front, it ends
        // up after the string bytes.
        addByte((byte) 0);
        startVector(1, length, 1);
        space -= length;
        bb.position(space);
        bb.put(s);
        bb_factory.releaseByteBuffer(s);
        dst = null;
        return endVector();
    }
}
