/*
 * Reads and builds a FlatBuffers table with eleven fields describing a launched Java application:
 * two 32-bit integers, the client id and the pid, and nine strings, including the start and end
 * times, which are kept as text. Readers attach with getRootAsApplet or __assign; each accessor
 * reads straight from the buffer on every call and nothing is cached. Writers create all nine
 * strings on one builder first, then call createApplet, or startApplet, the add methods and
 * endApplet.
 */
package valbenia.protocol.type;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Applet extends Table {
	public static Applet getRootAsApplet(ByteBuffer _bb) {
		return getRootAsApplet(_bb, new Applet());
	}

	/**
	 * Adds the 32-bit root offset found at the buffer position to that position to get the table
	 * start. The given object is reused rather than allocated, so one instance can read many
	 * buffers in turn.
	 */
	public static Applet getRootAsApplet(ByteBuffer _bb, Applet obj) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	/**
	 * bb_pos is the absolute table start in bb; every accessor adds its field offset to it.
	 */
	public void __init(int _i, ByteBuffer _bb) {
		bb_pos = _i;
		bb = _bb;
	}

	public Applet __assign(int _i, ByteBuffer _bb) {
		__init(_i, _bb);
		return this;
	}

	/**
	 * the client id
	 */
	public int clientId() {
		// Slot 4 is field 0, matching index 0 in addClientId.
		int o = __offset(4);
		// An absent field reads as 0, so a stored 0 and a missing client id look the same.
		return o != 0 ? bb.getInt(o + bb_pos) : 0;
	}

	public boolean mutateClientId(int clientId) {
		int o = __offset(4);
		if (o != 0) {
			bb.putInt(o + bb_pos, clientId);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * application class name
	 */
	public String appClass() {
		int o = __offset(6);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer appClassAsByteBuffer() {
		return __vector_as_bytebuffer(6, 1);
	}

	/**
	 * Sets the given buffer's position and limit to span the string bytes and returns it, or
	 * returns null when the field is absent; that buffer must hold the same data as the table.
	 */
	public ByteBuffer appClassInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 6, 1);
	}

	/**
	 * the application arguments
	 */
	public String arguments() {
		int o = __offset(8);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer argumentsAsByteBuffer() {
		return __vector_as_bytebuffer(8, 1);
	}

	public ByteBuffer argumentsInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 8, 1);
	}

	/**
	 * the extra options for the applet JVM
	 */
	public String extraOptions() {
		int o = __offset(10);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer extraOptionsAsByteBuffer() {
		return __vector_as_bytebuffer(10, 1);
	}

	public ByteBuffer extraOptionsInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 10, 1);
	}

	/**
	 * the JVM name
	 */
	public String jvmName() {
		int o = __offset(12);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer jvmNameAsByteBuffer() {
		return __vector_as_bytebuffer(12, 1);
	}

	public ByteBuffer jvmNameInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 12, 1);
	}

	/**
	 * JAVA_HOME or null
	 */
	public String javaHome() {
		int o = __offset(14);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer javaHomeAsByteBuffer() {
		return __vector_as_bytebuffer(14, 1);
	}

	public ByteBuffer javaHomeInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 14, 1);
	}

	/**
	 * the process id
	 */
	public int pid() {
		// Slot 16 is field 6: 4 + 2 * 6.
		int o = __offset(16);
		return o != 0 ? bb.getInt(o + bb_pos) : 0;
	}

	/**
	 * Returns false when the pid was left out, which includes a pid of 0 written without forced
	 * defaults.
	 */
	public boolean mutatePid(int pid) {
		int o = __offset(16);
		if (o != 0) {
			bb.putInt(o + bb_pos, pid);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * application start time
	 */
	public String startTime() {
		int o = __offset(18);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer startTimeAsByteBuffer() {
		return __vector_as_bytebuffer(18, 1);
	}

	public ByteBuffer startTimeInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 18, 1);
	}

	/**
	 * application stop time
	 */
	public String endTime() {
		int o = __offset(20);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer endTimeAsByteBuffer() {
		return __vector_as_bytebuffer(20, 1);
	}

	public ByteBuffer endTimeInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 20, 1);
	}

	/**
	 * the exception string
	 */
	public String exception() {
		int o = __offset(22);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer exceptionAsByteBuffer() {
		return __vector_as_bytebuffer(22, 1);
	}

	public ByteBuffer exceptionInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 22, 1);
	}

	/**
	 * the node address
	 */
	public String nodeAddress() {
		int o = __offset(24);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public ByteBuffer nodeAddressAsByteBuffer() {
		return __vector_as_bytebuffer(24, 1);
	}

	public ByteBuffer nodeAddressInByteBuffer(ByteBuffer _bb) {
		return __vector_in_bytebuffer(_bb, 24, 1);
	}

	/**
	 * Apart from clientId and pid, each int is an offset from an earlier createString on this
	 * builder; an offset of 0 leaves that field out, and its reader then returns null. Every field
	 * is four bytes, so adding them from the last to the first costs no extra padding.
	 */
	public static int createApplet(FlatBufferBuilder builder,
			int clientId,
			int appClass,
			int arguments,
			int extraOptions,
			int jvmName,
			int javaHome,
			int pid,
			int startTime,
			int endTime,
			int exception,
			int nodeAddress) {
		// 11 sizes the vtable and must equal the highest add index plus one, here 10 + 1.
		builder.startObject(11);
		Applet.addNodeAddress(builder, nodeAddress);
		Applet.addException(builder, exception);
		Applet.addEndTime(builder, endTime);
		Applet.addStartTime(builder, startTime);
		Applet.addPid(builder, pid);
		Applet.addJavaHome(builder, javaHome);
		Applet.addJvmName(builder, jvmName);
		Applet.addExtraOptions(builder, extraOptions);
		Applet.addArguments(builder, arguments);
		Applet.addAppClass(builder, appClass);
		Applet.addClientId(builder, clientId);
		return Applet.endApplet(builder);
	}

	public static void startApplet(FlatBufferBuilder builder) {
		builder.startObject(11);
	}

	public static void addClientId(FlatBufferBuilder builder, int clientId) {
		builder.addInt(0, clientId, 0);
	}

	public static void addAppClass(FlatBufferBuilder builder, int appClassOffset) {
		builder.addOffset(1, appClassOffset, 0);
	}

	public static void addArguments(FlatBufferBuilder builder, int argumentsOffset) {
		builder.addOffset(2, argumentsOffset, 0);
	}

	public static void addExtraOptions(FlatBufferBuilder builder, int extraOptionsOffset) {
		builder.addOffset(3, extraOptionsOffset, 0);
	}

	public static void addJvmName(FlatBufferBuilder builder, int jvmNameOffset) {
		builder.addOffset(4, jvmNameOffset, 0);
	}

	public static void addJavaHome(FlatBufferBuilder builder, int javaHomeOffset) {
		builder.addOffset(5, javaHomeOffset, 0);
	}

	public static void addPid(FlatBufferBuilder builder, int pid) {
		builder.addInt(6, pid, 0);
	}

	public static void addStartTime(FlatBufferBuilder builder, int startTimeOffset) {
		builder.addOffset(7, startTimeOffset, 0);
	}

	public static void addEndTime(FlatBufferBuilder builder, int endTimeOffset) {
		builder.addOffset(8, endTimeOffset, 0);
	}

	public static void addException(FlatBufferBuilder builder, int exceptionOffset) {
		builder.addOffset(9, exceptionOffset, 0);
	}

	public static void addNodeAddress(FlatBufferBuilder builder, int nodeAddressOffset) {
		builder.addOffset(10, nodeAddressOffset, 0);
	}

	/**
	 * endObject writes the vtable and returns the table's offset, which can be passed to the
	 * builder's finish or stored in a parent table.
	 */
	public static int endApplet(FlatBufferBuilder builder) {
		int o = builder.endObject();
		return o;
	}
}
