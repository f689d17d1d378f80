/*
 * Reads and builds a FlatBuffers table for a blocklet with six fields: an id string, a locations
 * string, a long size, a state byte, a backed flag and a compression type byte. Readers bind a
 * Blocklet view to a buffer through getRootAsBlocklet or __assign. Each accessor then finds its
 * field's vtable slot with __offset and returns a default when the field was not stored. Writers
 * call createBlocklet, or startBlocklet, the add methods and endBlocklet. The mutate methods
 * overwrite a stored field in place and return false when the field has no slot.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Blocklet extends Table {
	public static Blocklet getRootAsBlocklet(ByteBuffer _bb) {
		return getRootAsBlocklet(_bb, new Blocklet());
	}

	/**
	 * Sets the caller's buffer to little-endian as a side effect, then reads the int at the
	 * current position as the root table's offset from that position; with position 16 and a
	 * stored 12, the table starts at 28.
	 */
	public static Blocklet getRootAsBlocklet(ByteBuffer _bb, Blocklet obj) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	public void __init(int _i, ByteBuffer _bb) {
		bb_pos = _i;
		bb = _bb;
	}

	public Blocklet __assign(int _i, ByteBuffer _bb) {
		__init(_i, _bb);
		return this;
	}

	/**
	 * Vtable offsets go 4, 6, 8 and so on for fields 0, 1, 2, so 4 here matches field 0 in
	 * addBlockletId.
	 */
	public String blockletId() {
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	/**
	 * Gives the id's raw UTF-8 bytes without building a String.
	 */
	public ByteBuffer blockletIdAsByteBuffer() {
		return __vector_as_bytebuffer(4, 1);
	}

	public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 4, 1);
	}

	public String locations() {
		int o = __offset(6);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer locationsAsByteBuffer() {
		return __vector_as_bytebuffer(6, 1);
	}

	public ByteBuffer locationsInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 6, 1);
	}

	/**
	 * Size reads as 0 when absent, matching the 0L default in addBlockletSize.
	 */
	public long blockletSize() {
		int o = __offset(8);
		return o != 0 ? bb.getLong(o + bb_pos) : 0;
	}

	public boolean mutateBlockletSize(long blockletSize) {
		int o = __offset(8);
		if (o != 0) {
			bb.putLong(o + bb_pos, blockletSize);
			return true;
		} else {
			return false;
		}
	}

	public byte state() {
		int o = __offset(10);
		// An absent state reads as 4, not 0; this must match the default given in addState, or
		// reading back would change the value.
		return o != 0 ? bb.get(o + bb_pos) : 4;
	}

	public boolean mutateState(byte state) {
		int o = __offset(10);
		if (o != 0) {
			bb.put(o + bb_pos, state);
			return true;
		} else {
			return false;
		}
	}

	public boolean backed() {
		int o = __offset(12);
		// Any non-zero byte reads as true; mutateBacked writes only 1 or 0.
		return o != 0 ? 0 != bb.get(o + bb_pos) : false;
	}

	public boolean mutateBacked(boolean backed) {
		int o = __offset(12);
		if (o != 0) {
			bb.put(o + bb_pos, (byte) (backed ? 1 : 0));
			return true;
		} else {
			return false;
		}
	}

	public byte compressionType() {
		int o = __offset(14);
		return o != 0 ? bb.get(o + bb_pos) : 0;
	}

	public boolean mutateCompressionType(byte compressionType) {
		int o = __offset(14);
		if (o != 0) {
			bb.put(o + bb_pos, compressionType);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * blockletId and locations are offsets of strings created earlier in the same builder, since
	 * the builder cannot start one object while another is open.
	 */
	public static int createBlocklet(FlatBufferBuilder builder,
			int blockletId,
			int locations,
			long blockletSize,
			byte state,
			boolean backed,
			byte compressionType) {
		// Added largest first: the 8-byte size, then the two 4-byte string offsets, then the three
		// 1-byte fields.
		builder.startObject(6);
		Blocklet.addBlockletSize(builder, blockletSize);
		Blocklet.addLocations(builder, locations);
		Blocklet.addBlockletId(builder, blockletId);
		Blocklet.addCompressionType(builder, compressionType);
		Blocklet.addBacked(builder, backed);
		Blocklet.addState(builder, state);
		return Blocklet.endBlocklet(builder);
	}

	public static void startBlocklet(FlatBufferBuilder builder) {
		builder.startObject(6);
	}

	public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) {
		builder.addOffset(0, blockletIdOffset, 0);
	}

	public static void addLocations(FlatBufferBuilder builder, int locationsOffset) {
		builder.addOffset(1, locationsOffset, 0);
	}

	public static void addBlockletSize(FlatBufferBuilder builder, long blockletSize) {
		builder.addLong(2, blockletSize, 0L);
	}

	public static void addState(FlatBufferBuilder builder, byte state) {
		// A state of 4 equals the default and is not written, so mutateState returns false on such
		// a blocklet while state() still returns 4.
		builder.addByte(3, state, 4);
	}

	public static void addBacked(FlatBufferBuilder builder, boolean backed) {
		// False is the default, so a blocklet built with backed false stores nothing and
		// mutateBacked on it returns false.
		builder.addBoolean(4, backed, false);
	}

	public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) {
		builder.addByte(5, compressionType, 0);
	}

	/**
	 * Returns the table's offset in the builder, which is passed to finish or to a parent table's
	 * add method.
	 */
	public static int endBlocklet(FlatBufferBuilder builder) {
		int o = builder.endObject();
		return o;
	}
}
