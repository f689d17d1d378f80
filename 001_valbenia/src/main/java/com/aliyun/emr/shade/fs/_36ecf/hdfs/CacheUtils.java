/*
 * Builds the FlatBuffer file-status record used by the cache layer, and closes hooks, streams and
 * blocklet readers and writers while discarding their exceptions. toFsBuffer finishes an
 * InodeStatus in its own builder, then embeds those bytes as the inode field of a FileletStatus
 * built in a second builder.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;

import java.io.Closeable;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.FileStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CacheUtils {
  public static final Logger LOG = LoggerFactory.getLogger(CacheUtils.class);

  /**
   * Serializes a file status into a FileletStatus FlatBuffer whose inode is a separately finished
   * InodeStatus buffer. Only the path, etag, length and mtime come from the inputs; the other
   * strings are empty, and so is a null etag.
   */
  public static ByteBuffer toFsBuffer(FileStatus fileStatus, String eTag) {
    JbootFlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // Every string and nested buffer is created before its table is started, because FlatBuffers
    // forbids building objects while a table is open.
    int locateOffset = builder.createString("");

    // A separate builder, so the inode becomes a complete buffer of its own rather than a table
    // inside the outer one.
    FlatBufferBuilder inodeBuilder = new FlatBufferBuilder();
    int attrOffset = inodeBuilder.createString("");
    int idOffset = inodeBuilder.createString("");
    int ownerOffset = inodeBuilder.createString("");
    int groupOffset = inodeBuilder.createString("");
    int fileNameOffset = inodeBuilder.createString(fileStatus.getPath().toString());
    int etagOffset = inodeBuilder.createString(eTag != null ? eTag : "");
    int pidOffset = inodeBuilder.createString("");

    InodeStatus.startInodeStatus(inodeBuilder);
    InodeStatus.addFileId(inodeBuilder, idOffset);
    InodeStatus.addFileName(inodeBuilder, fileNameOffset);
    InodeStatus.addAttributes(inodeBuilder, attrOffset);
    InodeStatus.addParentId(inodeBuilder, pidOffset);
    InodeStatus.addOwner(inodeBuilder, ownerOffset);
    InodeStatus.addOwnerGroup(inodeBuilder, groupOffset);
    // File type and state are always written as 1, whatever the given status holds.
    InodeStatus.addFileType(inodeBuilder, (byte) 1);
    InodeStatus.addFileSize(inodeBuilder, fileStatus.getLen());
    InodeStatus.addMtime(inodeBuilder, fileStatus.getModificationTime());
    InodeStatus.addDirectChildrenLoaded(inodeBuilder, false);
    InodeStatus.addEtag(inodeBuilder, etagOffset);
    InodeStatus.addState(inodeBuilder, (byte) 1);

    // Finishing makes dataBuffer() return a buffer whose position marks the start of the
    // serialized inode.
    inodeBuilder.finish(InodeStatus.endInodeStatus(inodeBuilder));

    // The finished inode bytes, from dataBuffer's position to its limit, are copied into the outer
    // buffer as a byte string.
    int inodeOff = builder.createString(inodeBuilder.dataBuffer());
    FileletStatus.startFileletStatus(builder);
    FileletStatus.addLocations(builder, locateOffset);
    FileletStatus.addInode(builder, inodeOff);
    builder.finish(FileletStatus.endFileletStatus(builder));

    // Callers must read from the returned buffer's position, not from index 0, because FlatBuffers
    // build from the end of the array.
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }

  /**
   * Each closeQuietly overload ignores null and swallows any Exception from close, so cleanup in
   * finally blocks cannot mask an earlier failure.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (Exception e) {
    }
  }

  public static void closeQuietly(JindoHdfsStreamHook hook) {
    try {
      if (hook != null) {
        hook.close();
      }
    } catch (Exception e) {
    }
  }

  public static void closeQuietly(JbootBlockletReader blockletReader) {
    try {
      if (blockletReader != null) {
        blockletReader.close();
      }
    } catch (Exception e) {
    }
  }

  public static void closeQuietly(JbootBlockletWriter blockletWriter) {
    try {
      if (blockletWriter != null) {
        blockletWriter.close();
      }
    } catch (Exception e) {
    }
  }
}
