/*
 * Reads and builds a FlatBuffers table for a blocklet: two strings for the id and location, a
 * 64-bit size, a one-byte flag and a one-byte compression code. Readers attach with
 * getRootAsAddBlockletInfo or __assign. Writers first create both strings on one builder, then
 * call createAddBlockletInfo, or startAddBlockletInfo, the add methods and endAddBlockletInfo in
 * that order.
 */
package valbenia.protocol.type;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AddBlockletInfo extends Table {
	public static AddBlockletInfo getRootAsAddBlockletInfo(ByteBuffer _bb) {
		return getRootAsAddBlockletInfo(_bb, new AddBlockletInfo());
	}

	public static AddBlockletInfo getRootAsAddBlockletInfo(ByteBuffer _bb, AddBlockletInfo obj) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	public void __init(int _i, ByteBuffer _bb) {
		bb_pos = _i;
		bb = _bb;
	}

	public AddBlockletInfo __assign(int _i, ByteBuffer _bb) {
		__init(_i, _bb);
		return this;
	}

	/**
	 * Decodes the UTF-8 string in field 0 on every call and returns null when the field is absent.
	 */
	public String blockletId() {
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	/**
	 * Returns the string's raw bytes as a buffer with an element size of 1, or null if the field
	 * is absent, without building a String.
	 */
	public ByteBuffer blockletIdAsByteBuffer() {
		return __vector_as_bytebuffer(4, 1);
	}

	public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 4, 1);
	}

	public String location() {
		int o = __offset(6);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer locationAsByteBuffer() {
		return __vector_as_bytebuffer(6, 1);
	}

	public ByteBuffer locationInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 6, 1);
	}

	public long size() {
		int o = __offset(8);
		return o != 0 ? bb.getLong(o + bb_pos) : 0;
	}

	public boolean mutateSize(long size) {
		int o = __offset(8);
		if (o != 0) {
			bb.putLong(o + bb_pos, size);
			return true;
		} else {
			return false;
		}
	}

	public boolean backed() {
		int o = __offset(10);
		// The flag is stored as one byte: any nonzero value reads as true, and a missing field
		// reads as false.
		return o != 0 ? 0 != bb.get(o + bb_pos) : false;
	}

	public boolean mutateBacked(boolean backed) {
		int o = __offset(10);
		if (o != 0) {
			// Stores 1 or 0, so the value round-trips through backed().
			bb.put(o + bb_pos, (byte) (backed ? 1 : 0));
			return true;
		} else {
			return false;
		}
	}

	public byte compressionType() {
		int o = __offset(12);
		return o != 0 ? bb.get(o + bb_pos) : 0;
	}

	public boolean mutateCompressionType(byte compressionType) {
		int o = __offset(12);
		if (o != 0) {
			bb.put(o + bb_pos, compressionType);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Fields are added largest first: the long, then the two 4-byte string offsets, then the two
	 * single bytes, which keeps padding low. A size of 0, a backed value of false or a compression
	 * type of 0 equals the default and is normally left out, so the matching mutate call later
	 * returns false.
	 */
	public static int createAddBlockletInfo(FlatBufferBuilder builder,
			int blockletId,
			int location,
			long size,
			boolean backed,
			byte compressionType) {
		builder.startObject(5);
		AddBlockletInfo.addSize(builder, size);
		AddBlockletInfo.addLocation(builder, location);
		AddBlockletInfo.addBlockletId(builder, blockletId);
		AddBlockletInfo.addCompressionType(builder, compressionType);
		AddBlockletInfo.addBacked(builder, backed);
		return AddBlockletInfo.endAddBlockletInfo(builder);
	}

	public static void startAddBlockletInfo(FlatBufferBuilder builder) {
		builder.startObject(5);
	}

	public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) {
		builder.addOffset(0, blockletIdOffset, 0);
	}

	public static void addLocation(FlatBufferBuilder builder, int locationOffset) {
		builder.addOffset(1, locationOffset, 0);
	}

	public static void addSize(FlatBufferBuilder builder, long size) {
		builder.addLong(2, size, 0);
	}

	public static void addBacked(FlatBufferBuilder builder, boolean backed) {
		builder.addBoolean(3, backed, false);
	}

	public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) {
		builder.addByte(4, compressionType, 0);
	}

	public static int endAddBlockletInfo(FlatBufferBuilder builder) {
		int o = builder.endObject();
		return o;
	}
}
