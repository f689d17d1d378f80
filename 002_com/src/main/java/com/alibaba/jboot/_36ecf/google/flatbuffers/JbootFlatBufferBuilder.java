/*
 * Extends FlatBufferBuilder so that its main buffer and its string scratch buffers come from
 * JbootBufferFactory's FlatBufferFactory. Character strings are encoded into the scratch buffer
 * dst and then copied by the ByteBuffer overload. That overload hands its source buffer to
 * releaseByteBuffer and clears dst, so each later string allocates a new scratch buffer.
 */
package com.alibaba.jboot._36ecf.google.flatbuffers;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CoderResult;

/**
 * Class that helps you build a FlatBuffer.
 */
public class JbootFlatBufferBuilder extends FlatBufferBuilder {
    public JbootFlatBufferBuilder() {
        // The buffer starts at 128 bytes, and space begins at its end because the builder fills
        // backward.
        int initial_size = 128;
        space = initial_size;
        bb_factory = new JbootBufferFactory.FlatBufferFactory();
        bb = bb_factory.newByteBuffer(initial_size);
    }

    public int createString(CharSequence s) {
        int length = s.length();
        // This is the worst-case encoded size: 10 chars with maxBytesPerChar 3.0 give 30, so a
        // buffer of at least 128 bytes is allocated.
        int estimatedDstCapacity = (int)(length * encoder.maxBytesPerChar());
        if (dst == null || dst.capacity() < estimatedDstCapacity) {
            dst = bb_factory.newByteBuffer(Math.max(128, estimatedDstCapacity));
        }
        dst.clear();
        CharBuffer src = s instanceof CharBuffer ? (CharBuffer)s : CharBuffer.wrap(s);
        CoderResult result = encoder.encode(src, dst, true);
        // An encoding failure is rethrown as an Error rather than a checked exception, so callers
        // never see CharacterCodingException.
        if (result.isError()) {
            try {
                result.throwException();
            } catch (CharacterCodingException x) {
                throw new Error(x);
            }
        }
        // flip limits dst to the encoded bytes, so remaining() in the ByteBuffer overload equals
        // the encoded length.
        dst.flip();
        return createString(dst);
    }

    public int createString(ByteBuffer s) {
        int length = s.remaining();
        // Because the builder writes backward, this zero byte ends up right after the string bytes
        // as their terminator.
        addByte((byte)0);
        startVector(1, length, 1);
        // This reserves length bytes below the current head, then copies all remaining bytes of s
        // into that gap.
        space -= length;
        bb.position(space);
        bb.put(s);
        // s is handed to releaseByteBuffer after the copy whatever its origin, including
        // caller-wrapped arrays.
        bb_factory.releaseByteBuffer(s);
        // dst is cleared because it may have been the buffer just released; the next character
        // string allocates anew.
        dst = null;
        return endVector();
    }
}
