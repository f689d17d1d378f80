/*
 * Extends Hadoop's FileStatus with an inode id, extended attributes, entity tag and storage class,
 * and converts between it and the filelet protocol's flatbuffer types. Statuses are built either
 * from a received InodeStatus or, for new files and directories, through createStatusInner, which
 * takes owner and group from the current Hadoop user. toBuffer goes the other way and nests
 * buffers: attributes inside the inode, and the inode inside a FileletStatus.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletXattributeList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.Xattribute;

import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.UserGroupInformation;

public class OssFileStatus extends FileStatus {

  private String jindoINodeId;
  private Map<String, String> attrs;
  String etag;
  String storageClass;
  static FsPermission nullPermission = null;

  public OssFileStatus(InodeStatus s, Configuration conf) {
    // File type 0 means directory, matching what toBuffer writes; replication is 1, block size
    // comes from fs.jfs.cache.oss-blocksize (default 134217728), access time is now, and the path
    // is the inode's file name.
    super(s.fileSize(), 0 == s.fileType(), 1, conf.getLong(
            "fs.jfs.cache.oss-blocksize",
            134217728L), s.mtime(),
            System.currentTimeMillis(), nullPermission, s.owner(), s.ownerGroup(),
            null, new Path(s.fileName()));
    // A null file id becomes the empty string, so getINodeId returns non-null for statuses built
    // here.
    if(s.fileId() == null) {
      this.jindoINodeId = "";
    } else {
      this.jindoINodeId = s.fileId();
    }
    this.etag = s.etag();
    this.storageClass = convertOssStorageClass(s.storagePolicy());
  }

  private OssFileStatus(boolean isDir, short replication, Configuration conf) {
    // Starts with length 0, modification time now and access time 0; createStatusInner then fills
    // owner, group and path.
    super(0, isDir, replication, conf.getLong(
        "fs.jfs.cache.oss-blocksize",
        134217728L),
            System.currentTimeMillis(), 0, null, null, null, null);
  }

  /************************************************
   * Create FileInfo for files.
   ***********************************************/
  public static OssFileStatus createStatus(Path f, FsPermission permission,
                                           boolean overwrite, int bufferSize,
                                           short replication, long blockSize, Map<String,
                                           String> attrs, Configuration conf) {
    OssFileStatus status = createStatusInner(f, false, replication, conf);
    status.setPermission(permission);
    status.setAttrs(attrs);
    return status;
  }

  public static OssFileStatus createStatus(Path f, FsPermission permission,
                                           boolean overwrite, int bufferSize,
                                           short replication, long blockSize, Configuration conf) {
    OssFileStatus status = createStatusInner(f, false, replication, conf);
    status.setPermission(permission);
    return status;
  }

  /************************************************
   * Create FileInfo for directories.
   ***********************************************/
  public static OssFileStatus createStatusForDir(Path f, Configuration conf) {
    // Directories get replication 0.
    OssFileStatus status = createStatusInner(f, true, (short) 0, conf);
    return status;
  }

  private static OssFileStatus createStatusInner(Path f, boolean isDir,
                                                 short replication, Configuration conf) {
    OssFileStatus status = new OssFileStatus(isDir, replication, conf);
    String user = "oss";
    // If the current user can't be read, the owner stays 'oss'; if the primary group can't be
    // read, the group falls back to the owner name.
    try {
      user = UserGroupInformation.getCurrentUser().getShortUserName();
    } catch (Exception e) {
      // ignore exception
    }
    String group = user;
    try {
      group = UserGroupInformation.getCurrentUser().getPrimaryGroupName();
    } catch (Exception e) {
      // ignore exception
    }
    status.setOwner(user);
    status.setGroup(group);
    status.setPath(f);
    return status;
  }

  public static ByteBuffer toBuffer(OssFileStatus status) {
    FlatBufferBuilder builder = new FlatBufferBuilder();
    FlatBufferBuilder inodeBuilder = new FlatBufferBuilder();
    Map<String, String> attrs = status.getAttrs();
    int attrOffset;
    // Attributes go into their own finished buffer, which is embedded as a byte string in the
    // inode; with no attributes, an empty string takes their place.
    if (attrs != null && !attrs.isEmpty()) {
      int size = attrs.size();
      int[] xattrOffsets = new int[size];

      FlatBufferBuilder xattrBuilder = new FlatBufferBuilder();
      int i = 0;
      for (Map.Entry<String, String> entry : attrs.entrySet()) {
        int nameOffset = xattrBuilder.createString(entry.getKey());
        int valueOffset = xattrBuilder.createString(
                entry.getValue());
        xattrOffsets[i] = Xattribute.createXattribute(xattrBuilder, nameOffset, valueOffset);
        i++;
      }

      // Each attribute table must exist before the vector listing them, and the vector before the
      // list table that points to it.
      int xattrListOffset = xattrBuilder.createVectorOfTables(xattrOffsets);

      FileletXattributeList.startFileletXattributeList(xattrBuilder);
      FileletXattributeList.addXattributes(xattrBuilder, xattrListOffset);
      xattrBuilder.finish(FileletXattributeList.endFileletXattributeList(xattrBuilder));

      attrOffset = inodeBuilder.createString(xattrBuilder.dataBuffer());
    } else {
      attrOffset = inodeBuilder.createString("");
    }


    // Every string is created before startInodeStatus because a flatbuffer builder can't create
    // objects while a table is open; the locations string is likewise made in the outer builder
    // before its table starts.
    String idStr = status.getINodeId() != null ? status.getINodeId() : "";
    int idOffset = inodeBuilder.createString(idStr);
    int ownerOffset = inodeBuilder.createString(status.getOwner());
    int groupOffset = inodeBuilder.createString(status.getGroup());
    // File name, etag, parent id and locations are written empty, so a reader of the buffer gets
    // no path or tag back.
    int fileNameOffset = inodeBuilder.createString("");
    int etagOffset = inodeBuilder.createString("");
    int locateOffset = builder.createString("");
    int pidOffset = inodeBuilder.createString("");

    InodeStatus.startInodeStatus(inodeBuilder);

    // Directories are written as type 0 and files as 1, mirroring the read in the public
    // constructor.
    InodeStatus.addFileType(inodeBuilder,
            status.isDirectory() ? (byte) 0 : (byte) 1);
    InodeStatus.addFileId(inodeBuilder, idOffset);
    InodeStatus.addFileName(inodeBuilder, fileNameOffset);
    InodeStatus.addAttributes(inodeBuilder, attrOffset);
    InodeStatus.addParentId(inodeBuilder, pidOffset);
    InodeStatus.addOwner(inodeBuilder, ownerOffset);
    InodeStatus.addOwnerGroup(inodeBuilder, groupOffset);
    InodeStatus.addFileSize(inodeBuilder, status.getLen());
    InodeStatus.addMtime(inodeBuilder, status.getModificationTime());
    InodeStatus.addDirectChildrenLoaded(inodeBuilder, false);
    InodeStatus.addEtag(inodeBuilder, etagOffset);
    if (status.isDirectory()) {
      InodeStatus.addState(inodeBuilder, (byte) 2);
    } else {
      InodeStatus.addState(inodeBuilder, (byte) 1);
    }

    inodeBuilder.finish(InodeStatus.endInodeStatus(inodeBuilder));
    // The finished inode buffer is copied into the outer builder as a byte string, giving the
    // FileletStatus a nested inode.
    int inodeOff = builder.createString(inodeBuilder.dataBuffer());

    FileletStatus.startFileletStatus(builder);

    FileletStatus.addLocations(builder, locateOffset);
    FileletStatus.addInode(builder, inodeOff);
    builder.finish(FileletStatus.endFileletStatus(builder));

    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }

  public String getINodeId() {
    return this.jindoINodeId;
  }

  public void setINodeId(String id) {
    this.jindoINodeId = id;
  }

  public String getEtag() {return this.etag;}
  public String getStorageClass() {return this.storageClass;}
  public void setAttrs(Map<String, String> attrs) {this.attrs = attrs;}
  public Map<String, String> getAttrs() {return this.attrs;}
  /**
   * Storage policy 1 maps to Archive, 2 to InfrequentAccess and 4 to Standard; any other value,
   * such as 3, gives Unknown.
   */
  public String convertOssStorageClass(byte storagePolicy) {
    String result;
    if( 1 == storagePolicy) {
      result = "Archive";
    } else if (2 == storagePolicy) {
      result = "InfrequentAccess";
    } else if (4 == storagePolicy) {
      result = "Standard";
    } else {
      result = "Unknown";
    }
    return result;
  }
}
