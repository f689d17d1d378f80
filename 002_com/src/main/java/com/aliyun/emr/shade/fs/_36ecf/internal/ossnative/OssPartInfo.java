/*
 * Carries one part record (part number, size, etag) and converts it between three forms: a compact
 * byte array, the FlatBuffers PartInfo and PartList types, and tasklet results. Task results hold
 * an OssPartInfo as state under "uploadPartResult" or "uploadPartCopyResult". The static helpers
 * pull those out in list order and either return them as a list or encode them into a single
 * PartList buffer. Null or empty inputs give null rather than an empty list or buffer.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.PartInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.PartList;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.CommitUtils;
import com.aliyun.emr.shade.google_guava.base.Preconditions;
import com.aliyun.emr.task.TaskletResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssPartInfo {
  private static Logger LOG = LoggerFactory.getLogger(OssPartInfo.class);
  int partNum;
  long size;
  String etag;

  public void setPartNum(int partNum) {
    this.partNum = partNum;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setEtag(String etag) {
    this.etag = etag;
  }

  public int getPartNum() {
    return partNum;
  }

  public long getSize() {
    return size;
  }

  public String getEtag() {
    return etag;
  }

  /**
   * Layout is a 4-byte big-endian partNum, an 8-byte size, then the etag as CommitUtils encodes
   * it; for example partNum 3 and size 1024 fill the first 12 bytes, and fromBytes must read them
   * back in that same order.
   */
  public byte[] toBytes() throws IOException {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
    try {
      dataOutputStream.writeInt(partNum);
      dataOutputStream.writeLong(size);
      CommitUtils.writeStringToOutputStream(dataOutputStream, etag);
      dataOutputStream.flush();
      return outputStream.toByteArray();
    } catch (IOException e) {
      LOG.error("Failed to serialize OSSPartInfo.", e);
      throw e;
    } finally {
      try {
        dataOutputStream.close();
        outputStream.close();
      } catch (IOException e) {
        LOG.warn("Failed to close OutputStream.", e);
      }
    }
  }

  /**
   * Reverses toBytes field by field; an empty array is rejected up front with
   * IllegalArgumentException, while a truncated one fails in readInt or readLong with an
   * EOFException.
   */
  public static OssPartInfo fromBytes(byte[] bytes) throws IOException {
    Preconditions.checkArgument(bytes.length > 0, "Empty input byte array.");

    ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
    DataInputStream dataInputStream = new DataInputStream(inputStream);
    try {
      OssPartInfo partInfo = new OssPartInfo();
      partInfo.partNum = dataInputStream.readInt();
      partInfo.size = dataInputStream.readLong();
      partInfo.etag = CommitUtils.readStringFromInputStream(dataInputStream);
      return partInfo;
    } catch (IOException e) {
      LOG.error("Failed to deserialize OssPartInfo.", e);
      throw e;
    } finally {
      try {
        dataInputStream.close();
        inputStream.close();
      } catch (IOException e) {
        LOG.warn("Failed to close InputStream.", e);
      }
    }
  }

  /**
   * Copies each FlatBuffers part into a new OssPartInfo, keeping list order; a null list gives
   * null, and a list with zero parts gives an empty list.
   */
  public static List<OssPartInfo> fromPartList(PartList partList) {
    if (partList == null) {
      return null;
    }

    List<OssPartInfo> result = new ArrayList<>(partList.partsLength());
    for (int i = 0; i < partList.partsLength(); i++) {
      PartInfo partInfo = partList.parts(i);
      result.add(new OssPartInfo(partInfo.partNum(), partInfo.size(), partInfo.eTag()));
    }

    return result;
  }

  /**
   * Each result's state under type must be an OssPartInfo, or the cast throws ClassCastException;
   * parts are encoded in iteration order, with no sorting by part number.
   */
  private static ByteBuffer createPartList(List<TaskletResult> taskResults, String type) {
    if (taskResults == null || taskResults.isEmpty()) {
      return null;
    }

    int size = taskResults.size();
    int[] partList = new int[size];
    FlatBufferBuilder builder = new FlatBufferBuilder();
    int i = 0;
    for (TaskletResult result : taskResults) {
      OssPartInfo partInfo = (OssPartInfo) result.getState(type);
      // The etag string is built before its PartInfo table because FlatBuffers does not allow
      // creating a string while a table is being built.
      int etagOffset = builder.createString(partInfo.etag);
      partList[i] = PartInfo.createPartInfo(builder, partInfo.partNum, partInfo.size, etagOffset);
      ++i;
    }
    // The vector refers to the table offsets collected in partList, so it can only be made after
    // every part is written; slot i is the i-th task result.
    int partListOffset = builder.createVectorOfTables(partList);
    PartList.startPartList(builder);
    PartList.addParts(builder, partListOffset);
    builder.finish(PartList.endPartList(builder));
    // dataBuffer exposes the finished bytes, ready to be read with PartList as the root table.
    ByteBuffer partListBuffer = builder.dataBuffer();

    return partListBuffer;
  }

  /**
   * Returns the stored OssPartInfo objects themselves in task order, with no encoding; the same
   * cast rule as createPartList applies.
   */
  private static List<OssPartInfo> getOssPartInfoList(List<TaskletResult> taskResults, String type) {
    if (taskResults == null || taskResults.isEmpty()) {
      return null;
    }

    List<OssPartInfo> partList = new ArrayList<>(taskResults.size());
    for (TaskletResult result : taskResults) {
      OssPartInfo partInfo = (OssPartInfo) result.getState(type);
      partList.add(partInfo);
    }
    return partList;
  }

  /**
   * Same encoding as the tasklet overload, but it takes OssPartInfo values directly, in list
   * order.
   */
  public static ByteBuffer createPartList(List<OssPartInfo> partInfos) {
    if (partInfos == null || partInfos.isEmpty()) {
      return null;
    }

    int size = partInfos.size();
    int[] partList = new int[size];
    FlatBufferBuilder builder = new FlatBufferBuilder();
    int i = 0;
    for (OssPartInfo partInfo : partInfos) {
      int etagOffset = builder.createString(partInfo.etag);
      partList[i] = PartInfo.createPartInfo(builder, partInfo.partNum, partInfo.size, etagOffset);
      ++i;
    }
    int partListOffset = builder.createVectorOfTables(partList);
    PartList.startPartList(builder);
    PartList.addParts(builder, partListOffset);
    builder.finish(PartList.endPartList(builder));
    ByteBuffer partListBuffer = builder.dataBuffer();

    return partListBuffer;
  }

  public OssPartInfo(int partNum, long size, String etag) {
    this.partNum = partNum;
    this.size = size;
    this.etag = etag;
  }

  /**
   * Copies the three fields out of a FlatBuffers PartInfo.
   */
  public OssPartInfo(PartInfo partInfo) {
    this.partNum = partInfo.partNum();
    this.size = partInfo.size();
    this.etag = partInfo.eTag();
  }

  public OssPartInfo() {
  }

  /**
   * Encodes the parts stored under "uploadPartResult"; createCopyPartList does the same for
   * "uploadPartCopyResult".
   */
  public static ByteBuffer createUploadPartList(List<TaskletResult> taskResults) {
    return createPartList(taskResults, "uploadPartResult");
  }

  public static List<OssPartInfo> getUploadPartList(List<TaskletResult> taskResults) {
    return getOssPartInfoList(taskResults, "uploadPartResult");
  }

  public static ByteBuffer createCopyPartList(List<TaskletResult> taskResults) {
    return createPartList(taskResults, "uploadPartCopyResult");
  }
}
