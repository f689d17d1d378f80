/*
 * Reads and builds a two-field FlatBuffers table that pairs a block string with an int status.
 * getRootAsBlockletFsck binds a view to a buffer, and the accessors fall back to defaults for
 * fields that were not stored. createBlockletFsck, or the start, add and end methods, write one.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class BlockletFsck extends Table {
	public static BlockletFsck getRootAsBlockletFsck(ByteBuffer _bb) {
		return getRootAsBlockletFsck(_bb, new BlockletFsck());
	}

	public static BlockletFsck getRootAsBlockletFsck(ByteBuffer _bb, BlockletFsck obj) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	public void __init(int _i, ByteBuffer _bb) {
		bb_pos = _i;
		bb = _bb;
	}

	public BlockletFsck __assign(int _i, ByteBuffer _bb) {
		__init(_i, _bb);
		return this;
	}

	/**
	 * Slot 4 is field 0, written by addBlock; returns null when no block string was stored.
	 */
	public String block() {
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer blockAsByteBuffer() {
		return __vector_as_bytebuffer(4, 1);
	}

	public ByteBuffer blockInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 4, 1);
	}

	/**
	 * A missing status and a stored 0 both read as 0.
	 */
	public int status() {
		int o = __offset(6);
		return o != 0 ? bb.getInt(o + bb_pos) : 0;
	}

	/**
	 * Returns false and leaves the buffer alone when status was built as 0, because that default
	 * value is not stored.
	 */
	public boolean mutateStatus(int status) {
		int o = __offset(6);
		if (o != 0) {
			bb.putInt(o + bb_pos, status);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * block must be the offset of a string already created in this builder, or 0 to leave the
	 * field out.
	 */
	public static int createBlockletFsck(FlatBufferBuilder builder,
			int block,
			int status) {
		// Status and the block offset are both 4 bytes; status goes first, and the add order does
		// not change which slot each field uses.
		builder.startObject(2);
		BlockletFsck.addStatus(builder, status);
		BlockletFsck.addBlock(builder, block);
		return BlockletFsck.endBlockletFsck(builder);
	}

	public static void startBlockletFsck(FlatBufferBuilder builder) {
		builder.startObject(2);
	}

	public static void addBlock(FlatBufferBuilder builder, int blockOffset) {
		builder.addOffset(0, blockOffset, 0);
	}

	public static void addStatus(FlatBufferBuilder builder, int status) {
		builder.addInt(1, status, 0);
	}

	/**
	 * The returned offset is what a parent table or finish expects.
	 */
	public static int endBlockletFsck(FlatBufferBuilder builder) {
		int o = builder.endObject();
		return o;
	}
}
