/*
 * Helper functions for the proxy stream cache: a check of whether a path under a nameservice
 * should be cached, a builder that packs a file status and eTag into a FlatBuffers FileletStatus
 * message, and closers that accept null and swallow failures. The cache check depends only on
 * configuration: a nameservice list and a path regex.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JindoCacheUtils {
  public static final Logger LOG = LoggerFactory.getLogger(JindoCacheUtils.class);

  /**
   * The stream argument is not consulted; status is read only for the debug log, yet getLen runs
   * even when debug logging is off, so status must not be null.
   */
  public static boolean needReadCache(Configuration conf, String nameservice, String
      path, FSInputStream in, FileStatus status) {
    boolean cached = needCache(conf, nameservice, path);
    LOG.debug("StreamCache is {} for input, nameservice:{}, path:{}, size:{} .",
        cached ? "enabled" : "skipped", nameservice, path, status.getLen());
    return cached;
  }

  protected static boolean needCache(Configuration conf, String nameservice, String path) {
    /*
     * Check namespace services.
     */
    String[] nameservices = conf.getStrings(JindoStreamCacheConfigKeys.Common.CACHE_NAMESERVICES_KEY);
    // With no nameservices configured nothing is cached.
    if (nameservices == null || nameservices.length <= 0) {
      return false;
    }

    for (String item : nameservices) {
      String ns = item.endsWith("/") ? item : item + "/";
      String thisNs = nameservice.endsWith("/") ? nameservice : nameservice + "/";
      if (thisNs.startsWith(ns)) {
        /*
         * Check file path patterns.
         */
        String reg = conf.get(JindoStreamCacheConfigKeys.Common.CACHE_FILES_PATTERN_KEY,
            JindoStreamCacheConfigKeys.Common.CACHE_FILES_PATTERN_DEFAULT);
        // The first matching nameservice decides: Pattern.matches needs the whole path to match,
        // and no later entry is tried.
        return Pattern.matches(reg, path);
      }
    }

    return false;
  }

  /**
   * Builds the inode as a separate FlatBuffers message and embeds its finished bytes into the
   * outer FileletStatus, which also gets an empty locations string.
   */
  public static ByteBuffer toFsBuffer(FileStatus fileStatus, String eTag) {
    JbootFlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int locateOffset = builder.createString("");

    FlatBufferBuilder inodeBuilder = new FlatBufferBuilder();
    // All strings are created before startInodeStatus because FlatBuffers does not allow creating
    // objects while a table is being built.
    int attrOffset = inodeBuilder.createString("");
    int idOffset = inodeBuilder.createString("");
    int ownerOffset = inodeBuilder.createString("");
    int groupOffset = inodeBuilder.createString("");
    int fileNameOffset = inodeBuilder.createString(fileStatus.getPath().toString());
    int etagOffset;
    // A null eTag is stored as an empty string.
    if (eTag != null) {
      etagOffset = inodeBuilder.createString(eTag);
    } else {
      etagOffset = inodeBuilder.createString("");
    }
    int pidOffset = inodeBuilder.createString("");

    InodeStatus.startInodeStatus(inodeBuilder);
    InodeStatus.addFileId(inodeBuilder, idOffset);
    InodeStatus.addFileName(inodeBuilder, fileNameOffset);
    InodeStatus.addAttributes(inodeBuilder, attrOffset);
    InodeStatus.addParentId(inodeBuilder, pidOffset);
    InodeStatus.addOwner(inodeBuilder, ownerOffset);
    InodeStatus.addOwnerGroup(inodeBuilder, groupOffset);
    InodeStatus.addFileType(inodeBuilder, (byte) 1);
    InodeStatus.addFileSize(inodeBuilder, fileStatus.getLen());
    InodeStatus.addMtime(inodeBuilder, fileStatus.getModificationTime());
    InodeStatus.addDirectChildrenLoaded(inodeBuilder, false);
    InodeStatus.addEtag(inodeBuilder, etagOffset);
    InodeStatus.addState(inodeBuilder, (byte) 1);

    inodeBuilder.finish(InodeStatus.endInodeStatus(inodeBuilder));

    // The finished inode buffer is copied into the outer builder as a byte string.
    int inodeOff = builder.createString(inodeBuilder.dataBuffer());

    FileletStatus.startFileletStatus(builder);
    FileletStatus.addLocations(builder, locateOffset);
    FileletStatus.addInode(builder, inodeOff);
    builder.finish(FileletStatus.endFileletStatus(builder));

    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }

  /**
   * Any exception from close is dropped; the overloads below do the same for hooks and blocklet
   * readers and writers.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (Exception ignored) {
    }
  }

  public static void closeQuietly(JindoStreamHook hook) {
    try {
      if (hook != null) {
        hook.close();
      }
    } catch (Exception ignored) {
    }
  }

  public static void closeQuietly(JbootBlockletReader blockletReader) {
    try {
      if (blockletReader != null) {
        blockletReader.close();
      }
    } catch (Exception ignored) {
    }
  }

  public static void closeQuietly(JbootBlockletWriter blockletWriter) {
    try {
      if (blockletWriter != null) {
        blockletWriter.close();
      }
    } catch (Exception ignored) {
    }
  }
}
