/*
 * Reads and builds a FlatBuffers table for a block: one location string plus three 64-bit numbers.
 * Readers point the object at a table with getRootAsBlockInfo or __assign, then each accessor
 * looks its field up through the vtable. Writers call startBlockInfo, the add methods and
 * endBlockInfo on one builder, or createBlockInfo for all of it. A field never written reads back
 * as null or 0 and cannot be mutated in place.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class BlockInfo extends Table {
	public static BlockInfo getRootAsBlockInfo(ByteBuffer _bb) {
		return getRootAsBlockInfo(_bb, new BlockInfo());
	}

	/**
	 * Switches the caller's buffer to little-endian, then adds the 32-bit root offset stored at
	 * the current position to that position; for example, position 8 holding 16 puts the table at
	 * 24.
	 */
	public static BlockInfo getRootAsBlockInfo(ByteBuffer _bb, BlockInfo obj) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	public void __init(int _i, ByteBuffer _bb) {
		bb_pos = _i;
		bb = _bb;
	}

	public BlockInfo __assign(int _i, ByteBuffer _bb) {
		__init(_i, _bb);
		return this;
	}

	/**
	 * the block locations
	 */
	public String locations() {
		// Vtable slot 4 is field 0, so slot = 4 + 2 * index; __offset returns 0 when the field is
		// absent.
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer locationsAsByteBuffer() {
		return __vector_as_bytebuffer(4, 1);
	}

	public ByteBuffer locationsInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 4, 1);
	}

	public StringList locationsAsStringList() {
		return locationsAsStringList(new StringList());
	}

	public StringList locationsAsStringList(StringList obj) {
		int o = __offset(4);
		return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
	}

	/**
	 * the start of the block
	 */
	public long start() {
		int o = __offset(6);
		return o != 0 ? bb.getLong(o + bb_pos) : 0L;
	}

	/**
	 * Overwrites in place only when the long is physically stored; a start equal to the default 0
	 * is normally left out by the builder, so this returns false.
	 */
	public boolean mutateStart(long start) {
		int o = __offset(6);
		if (o != 0) {
			bb.putLong(o + bb_pos, start);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * the block length
	 */
	public long length() {
		int o = __offset(8);
		return o != 0 ? bb.getLong(o + bb_pos) : 0L;
	}

	public boolean mutateLength(long length) {
		int o = __offset(8);
		if (o != 0) {
			bb.putLong(o + bb_pos, length);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * the logical block size
	 */
	public long logicBlockSize() {
		int o = __offset(10);
		return o != 0 ? bb.getLong(o + bb_pos) : 0L;
	}

	public boolean mutateLogicBlockSize(long logicBlockSize) {
		int o = __offset(10);
		if (o != 0) {
			bb.putLong(o + bb_pos, logicBlockSize);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The locations string must already exist on this builder, because no other object may be
	 * under construction inside a table. The longs go before the 4-byte offset to reduce padding.
	 */
	public static int createBlockInfo(FlatBufferBuilder builder,
			int locations,
			long start,
			long length,
			long logicBlockSize) {
		builder.startObject(4);
		BlockInfo.addLogicBlockSize(builder, logicBlockSize);
		BlockInfo.addLength(builder, length);
		BlockInfo.addStart(builder, start);
		BlockInfo.addLocations(builder, locations);
		return BlockInfo.endBlockInfo(builder);
	}

	public static void startBlockInfo(FlatBufferBuilder builder) {
		builder.startObject(4);
	}

	public static void addLocations(FlatBufferBuilder builder, int locationsOffset) {
		builder.addOffset(0, locationsOffset, 0);
	}

	public static void addStart(FlatBufferBuilder builder, long start) {
		builder.addLong(1, start, 0L);
	}

	public static void addLength(FlatBufferBuilder builder, long length) {
		builder.addLong(2, length, 0L);
	}

	public static void addLogicBlockSize(FlatBufferBuilder builder, long logicBlockSize) {
		builder.addLong(3, logicBlockSize, 0L);
	}

	public static int endBlockInfo(FlatBufferBuilder builder) {
		int o = builder.endObject();
		return o;
	}
}
