package com.alibaba.jboot.google.flatbuffers;

import java.nio.ByteBuffer;

public class Struct {
    /**
     * Reset the underlying ByteBuffer so this object no longer references it.
     */
    public void __reset() {
        // Clearing both fields stops the object from holding the old buffer and lets it point at
        // another one.
        bb = null;
        bb_pos = 0;
    }

    protected int bb_pos;
    protected ByteBuffer bb;
}
