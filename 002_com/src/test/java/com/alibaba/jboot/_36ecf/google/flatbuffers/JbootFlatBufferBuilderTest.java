package com.alibaba.jboot._36ecf.google.flatbuffers;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.PartInfo;
import org.junit.Test;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;

public class JbootFlatBufferBuilderTest {

    /** A table written through the pooled builder reads back through its type, past a buffer growth. */
    @Test
    public void partInfoRoundTrip() {
        StringBuilder eTag = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            eTag.append("e").append(i);
        }
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int eTagOffset = builder.createString(eTag);
        builder.finish(PartInfo.createPartInfo(builder, 7, 1L << 33, eTagOffset));

        ByteBuffer buffer = builder.dataBuffer();
        PartInfo part = PartInfo.getRootAsPartInfo(buffer);
        assertEquals(7, part.partNum());
        assertEquals(1L << 33, part.size());
        assertEquals(eTag.toString(), part.eTag());
    }
}
