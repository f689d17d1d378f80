/*
 * Holds one pending upload, turns it into bytes and back, and stores it in a file. A writer sets
 * the fields, binds the parts with bindCommitData so the length matches them, and saves. A reader
 * calls load, which runs fromBytes, and can then call validate; load does not validate by itself.
 * toBytes and fromBytes must keep the same field order, because fromBytes only checks VERSION and
 * would misread a changed layout that kept it.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssPartInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;

/**
 * One file written through the magic committer: the unfinished multipart upload to its final
 * destination and the parts it holds. Saved as the ".pending" file beside the magic path, and
 * read back by the committer that completes the upload.
 */
public class SinglePendingCommit extends PersistentCommitData {
  /**
   * Milliseconds given to touch; kept here only so the value survives a round trip through the
   * bytes.
   */
  private long created;
  /**
   * The strings start empty rather than null, so validate can test them with isEmpty and toBytes
   * has a value to write for each one.
   */
  private String uri = "";
  private String destinationKey = "";
  private String uploadId = "";
  private String bucket = "";
  private String text = "";
  /**
   * Set by bindCommitData, or copied from the stored bytes by fromBytes; loading does not
   * recompute it from partInfoList.
   */
  private long length;
  private List<OssPartInfo> partInfoList = new ArrayList<>();

  public void touch(long millis) {
    this.created = millis;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public void setDestinationKey(String destinationKey) {
    this.destinationKey = destinationKey;
  }

  public String getDestinationKey() {
    return destinationKey;
  }

  public void setUploadId(String uploadId) {
    this.uploadId = uploadId;
  }

  public String getUploadId() {
    return uploadId;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public String getBucket() {
    return bucket;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Total bytes of the parts bound with bindCommitData.
   */
  public long getLength() {
    return length;
  }

  public List<OssPartInfo> getPartInfoList() {
    return partInfoList;
  }

  /**
   * Keeps the parts and sums their sizes into the length.
   */
  public void bindCommitData(List<OssPartInfo> parts) {
    // Copying the list keeps later changes to the caller's list out of this commit.
    partInfoList = new ArrayList<>(parts);
    // The total is reset so that a second bind replaces the sum instead of adding to it. For
    // example, parts of 5242880 and 3145728 bytes give 8388608.
    length = 0;
    for (OssPartInfo part : parts) {
      length += part.getSize();
    }
  }

  @Override
  public void validate() throws ValidationFailure {
    // The destination is checked before the upload id, so the upload id message can name it.
    ValidationFailure.verify(!destinationKey.isEmpty(), "Empty destination");
    ValidationFailure.verify(!uploadId.isEmpty(), "Empty upload id for %s", destinationKey);
    CommitUtils.validateCollectionClass(partInfoList, OssPartInfo.class);
  }

  /**
   * VERSION, then the fields and each part, strings and parts as length-framed bytes.
   */
  @Override
  public byte[] toBytes() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(VERSION);
    out.writeLong(created);
    // The order of this array sets the stored order, which fromBytes reads back field by field.
    for (String field : new String[] {uri, destinationKey, uploadId, bucket, text}) {
      CommitUtils.writeStringToOutputStream(out, field);
    }
    out.writeLong(length);
    // The count comes before the parts so fromBytes knows how many to read; an empty list writes 0
    // and no parts.
    out.writeInt(partInfoList.size());
    for (OssPartInfo part : partInfoList) {
      CommitUtils.writeBytesToOutputStream(out, part.toBytes());
    }
    out.flush();
    return bytes.toByteArray();
  }

  /**
   * Reads what toBytes wrote; another version is refused.
   */
  public static SinglePendingCommit fromBytes(byte[] data) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
    int version = in.readInt();
    // The version is checked first because every field after it is read according to this layout.
    ValidationFailure.verify(version == VERSION, "Unsupported commit version %s", version);
    SinglePendingCommit commit = new SinglePendingCommit();
    commit.created = in.readLong();
    commit.uri = CommitUtils.readStringFromInputStream(in);
    commit.destinationKey = CommitUtils.readStringFromInputStream(in);
    commit.uploadId = CommitUtils.readStringFromInputStream(in);
    commit.bucket = CommitUtils.readStringFromInputStream(in);
    commit.text = CommitUtils.readStringFromInputStream(in);
    commit.length = in.readLong();
    // A count of zero reads no parts.
    for (int i = in.readInt(); i > 0; i--) {
      commit.partInfoList.add(OssPartInfo.fromBytes(CommitUtils.readBytesFromInputStream(in)));
    }
    return commit;
  }

  public static SinglePendingCommit load(FileSystem fs, Path path) throws IOException {
    // The whole file is read into one buffer sized from its status; readFully throws EOFException
    // if the file turns out to be shorter.
    byte[] data = new byte[(int) fs.getFileStatus(path).getLen()];
    try (FSDataInputStream in = fs.open(path)) {
      in.readFully(data);
    }
    return fromBytes(data);
  }

  @Override
  public void save(FileSystem fs, Path path, boolean overwrite) throws IOException {
    // With overwrite false, create refuses a file that already exists.
    FSDataOutputStream out = fs.create(path, overwrite);
    try {
      out.write(toBytes());
    } finally {
      // Closing in finally releases the stream even when toBytes or write throws.
      IOUtils.closeStream(out);
    }
  }
}
