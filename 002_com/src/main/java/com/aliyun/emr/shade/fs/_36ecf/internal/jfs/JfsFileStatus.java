/*
 * Converts between JFS inode records and Hadoop FileStatus objects. The public constructor fills a
 * status from a decoded InodeStatus, while the createStatus factories build a blank status for a
 * file or directory about to be made, stamped with the current user and group. toBuffer goes the
 * other way, encoding a status as a FileletStatus flatbuffer whose inode and attribute tables are
 * each finished in their own builder and embedded as byte strings. Storage class and state names
 * are looked up in the protocol enum tables, with "Unknown" for codes they cannot name.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletXattributeList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FsState;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StoragePolicy;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.Xattribute;
import com.aliyun.emr.shade.fs._36ecf.jfs.Constants;

import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.UserGroupInformation;

public class JfsFileStatus extends FileStatus {
  static FsPermission nullPermission = null;
  /**
   * An empty string when the inode status carries no file id; statuses from the factories keep
   * null unless the inode-id overload of createStatus sets it.
   */
  private String jindoINodeId;
  /**
   * Extended attributes by name; set only through setAttrs, and written by toBuffer as a nested
   * attribute list.
   */
  private Map<String, String> attrs;
  String storageClass;
  String state;

  /**
   * Builds a status from an inode status returned by JFS.
   *
   * @param s    the inode status
   * @param fs   the file system used to qualify the path
   * @param conf the configuration supplying the block size
   */
  public JfsFileStatus(InodeStatus s, FileSystem fs, Configuration conf) {
    // File type 0 is read as a directory, the block size comes from fs.jfs.blocksize rather than
    // the inode, and the access time is the moment of conversion.
    super(s.fileSize(),
        0 == s.fileType(),
        getReplication(s.storagePolicy()),
        conf.getLong("fs.jfs.blocksize", Constants.FS_JFS_BLOCKSIZE_DEFAULT),
        s.mtime(),
        System.currentTimeMillis(), // for atime
        new FsPermission(s.permission()),
        s.owner(),
        s.ownerGroup(),
        null,
        new Path(s.fileName()).makeQualified(fs)
    );

    // Replacing a null id with an empty string means getINodeId never returns null for a status
    // built from an inode.
    if (s.fileId() == null) {
      jindoINodeId = "";
    } else {
      jindoINodeId = s.fileId();
    }
    storageClass = convertJfsStorageClass(s.storagePolicy());
    state = convertJfsState(s.state());
  }

  /**
   * The storage policy byte is ignored, so every inode-built status reports replication 1.
   */
  private static int getReplication(byte b) {
    return 1;
  }

  /**
   * Builds an empty status; owner, group, permission and path are set afterwards.
   *
   * @param isDir       if the new FileStatus is a directory
   * @param replication the replication factor
   * @param conf        the configuration supplying the block size
   */
  private JfsFileStatus(boolean isDir, short replication, Configuration conf) {
    // Size 0, modification time now and access time 0; permission, owner, group and path stay null
    // until createStatusInner and the calling factory fill them.
    super(0L,
        isDir,
        replication,
        conf.getLong("fs.jfs.blocksize", Constants.FS_JFS_BLOCKSIZE_DEFAULT),
        System.currentTimeMillis(),
        0L,
        null,
        null,
        null,
        null);
  }

  public static JfsFileStatus createStatus(Path f, FsPermission permission,
                                           boolean overwrite, int bufferSize, short replication,
                                           long blockSize, Map<String, String> attrs, Configuration conf) {
    // The block size in the status comes from conf; the blockSize, overwrite and bufferSize
    // arguments do not change the result.
    final JfsFileStatus status = createStatusInner(f, false, replication, conf);
    status.setPermission(permission);
    status.setAttrs(attrs);
    return status;
  }

  public static JfsFileStatus createStatus(Path f, FsPermission permission,
                                           boolean overwrite, int bufferSize, short replication,
                                           long blockSize, Configuration conf) {
    final JfsFileStatus status = createStatusInner(f, false, replication, conf);
    status.setPermission(permission);
    return status;
  }

  public static JfsFileStatus createStatus(Path f, String inodeId, Configuration conf) {
    // A plain file with replication 1 whose only extra field is the given inode id.
    final JfsFileStatus status = createStatusInner(f, false, (short) 1, conf);
    status.setINodeId(inodeId);
    return status;
  }

  public static JfsFileStatus createStatusForDir(Path f, FsPermission permission,
                                                 Configuration conf) {
    // Directories are given replication 0, unlike files.
    final JfsFileStatus status = createStatusInner(f, true, (short) 0, conf);
    status.setPermission(permission);
    return status;
  }

  private static JfsFileStatus createStatusInner(Path f, boolean isDir, short replication,
                                                 Configuration conf) {
    final JfsFileStatus status = new JfsFileStatus(isDir, replication, conf);
    String user;
    // If the current user cannot be resolved the owner falls back to "oss".
    try {
      user = UserGroupInformation.getCurrentUser().getShortUserName();
    } catch (Exception ex) {
      user = "oss";
    }
    String group;
    try {
      group =
          UserGroupInformation.getCurrentUser().getPrimaryGroupName();
    } catch (Exception ex) {
      // A failed group lookup falls back to the owner name, so the group is never left unset.
      group = user;
    }
    status.setOwner(user);
    status.setGroup(group);
    status.setPath(f);
    return status;
  }

  /**
   * Every string and nested buffer is created before startInodeStatus, since a flatbuffer builder
   * cannot create objects while a table is open; name, etag and parent id are written as empty
   * strings and the path is not encoded.
   */
  public static ByteBuffer toBuffer(JfsFileStatus status) {
    FlatBufferBuilder inodeBuilder = new FlatBufferBuilder();

    String idStr = (status.getINodeId() != null) ? status.getINodeId() : "";
    int idOffset = inodeBuilder.createString(idStr);
    int ownerOffset = inodeBuilder.createString(status.getOwner());
    int groupOffset = inodeBuilder.createString(status.getGroup());
    int fileNameOffset = inodeBuilder.createString("");
    int etagOffset = inodeBuilder.createString("");
    int pidOffset = inodeBuilder.createString("");

    int attrOffset;
    Map<String, String> attrs = status.getAttrs();
    // No attributes, null or empty, are encoded as an empty attributes string.
    if (attrs == null || attrs.isEmpty()) {
      attrOffset = inodeBuilder.createString("");
    } else {

      int size = attrs.size();
      int[] xattrOffsets = new int[size];

      // The attribute list is built and finished in its own builder, then copied into the inode
      // builder as one byte string.
      FlatBufferBuilder xattrBuilder = new FlatBufferBuilder();

      int i = 0;
      // Attributes appear in the encoded vector in the map's iteration order; i indexes the
      // offsets array sized to attrs.size().
      for (Map.Entry<String, String> entry : attrs.entrySet()) {
        int nameOffset = xattrBuilder.createString(entry.getKey());
        int valueOffset = xattrBuilder.createString(entry.getValue());

        xattrOffsets[i] = Xattribute.createXattribute(xattrBuilder, nameOffset, valueOffset);
        i++;
      }
      int xattrListOffset = xattrBuilder.createVectorOfTables(xattrOffsets);
      FileletXattributeList.startFileletXattributeList(xattrBuilder);
      FileletXattributeList.addXattributes(xattrBuilder, xattrListOffset);
      xattrBuilder.finish(FileletXattributeList.endFileletXattributeList(xattrBuilder));

      attrOffset =
          inodeBuilder.createString(xattrBuilder.dataBuffer());
    }

    InodeStatus.startInodeStatus(inodeBuilder);
    // Mirrors the constructor: 0 for a directory, 1 for a file.
    InodeStatus.addFileType(inodeBuilder, status.isDirectory() ? (byte) 0 : (byte) 1);
    InodeStatus.addFileId(inodeBuilder, idOffset);
    InodeStatus.addFileName(inodeBuilder, fileNameOffset);
    InodeStatus.addAttributes(inodeBuilder, attrOffset);
    InodeStatus.addParentId(inodeBuilder, pidOffset);
    InodeStatus.addOwner(inodeBuilder, ownerOffset);
    InodeStatus.addOwnerGroup(inodeBuilder, groupOffset);
    InodeStatus.addFileSize(inodeBuilder, status.getLen());
    InodeStatus.addPermission(inodeBuilder, status.getPermission().toShort());
    InodeStatus.addMtime(inodeBuilder, status.getModificationTime());
    InodeStatus.addDirectChildrenLoaded(inodeBuilder, false);
    InodeStatus.addEtag(inodeBuilder, etagOffset);
    // The state byte is 2 for directories and 1 for files, regardless of any state the status was
    // read with.
    if (status.isDirectory()) {
      InodeStatus.addState(inodeBuilder, (byte) 2);
    } else {
      InodeStatus.addState(inodeBuilder, (byte) 1);
    }

    inodeBuilder.finish(InodeStatus.endInodeStatus(inodeBuilder));

    // The finished inode bytes are nested once more, inside a FileletStatus with an empty
    // locations string.
    FlatBufferBuilder builder = new FlatBufferBuilder();
    int inodeOff = builder.createString(inodeBuilder.dataBuffer());
    int locateOffset = builder.createString("");

    FileletStatus.startFileletStatus(builder);
    FileletStatus.addLocations(builder, locateOffset);
    FileletStatus.addInode(builder, inodeOff);
    builder.finish(FileletStatus.endFileletStatus(builder));

    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }

  public String getINodeId() {
    return jindoINodeId;
  }

  public void setINodeId(String jindoINodeId) {
    this.jindoINodeId = jindoINodeId;
  }

  public void setAttrs(Map<String, String> attrs) {
    this.attrs = attrs;
  }

  public Map<String, String> getAttrs() {
    return attrs;
  }

  public String getStorageClass() {
    return storageClass;
  }

  public String getState() {
    return state;
  }

  /**
   * StoragePolicy.name indexes a generated name table; any code it cannot map throws, and any
   * Throwable yields "Unknown".
   */
  public String convertJfsStorageClass(byte storagePolicy) {
    try {
      return StoragePolicy.name(storagePolicy);
    } catch (Throwable t) {
      return "Unknown";
    }
  }

  public String convertJfsState(byte state) {
    try {
      // Same lookup as the storage class, against the FsState name table.
      return FsState.name(state);
    } catch (Throwable t) {
      return "Unknown";
    }
  }
}
