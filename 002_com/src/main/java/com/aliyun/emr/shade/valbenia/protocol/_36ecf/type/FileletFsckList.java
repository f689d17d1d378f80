/*
 * Gives Java a typed handle on a FlatBuffers table held inside a reply buffer, without reading any
 * of its fields.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nested buffer of NssFileletFsckReply. Its fields are filled and read on the native side only.
 */
public final class FileletFsckList extends Table {
  public static FileletFsckList getRootAsFileletFsckList(ByteBuffer _bb) { return getRootAsFileletFsckList(_bb, new FileletFsckList()); }
  /**
   * Sets the buffer to little-endian, then adds the int found at the buffer's position to that
   * position. For example, position 16 holding 12 puts the table at 28.
   */
  public static FileletFsckList getRootAsFileletFsckList(ByteBuffer _bb, FileletFsckList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletFsckList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
