/*
 * Encodes a serverless directory-creation request as a ServerlessMkdir2Request FlatBuffer that
 * carries a list of directory paths alongside one base path. The constructor keeps the list as
 * given, along with identity, path string and OSS context. toFbBuffer serializes the list as its
 * own StringList buffer and embeds those bytes in the outer request.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessMkdir2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletMkdir2RequestWrapper extends JniRequestWrapper {
  private List<String> paths;
  private String path;

  public FileletMkdir2RequestWrapper(
      UserGroupInformation ugi,
      JindoRequestPath path,
      List<String> paths) {
    this.ugi = ugi;
    this.paths = paths;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
  }

  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));

    /// build string list
    FlatBufferBuilder stringListBuilder = new JbootFlatBufferBuilder();
    // An empty list yields a StringList with a zero-length vector. Two paths, for example, give
    // two offsets stored in list order.
    int size = this.paths.size();
    int[] stringOffsets = new int[size];
    for (int i = 0; i < this.paths.size(); i++) {
      String tmpPath = this.paths.get(i);
      int pathOffset = stringListBuilder.createString(tmpPath);
      stringOffsets[i] = pathOffset;
    }
    int stringsoffset = stringListBuilder.createVectorOfTables(stringOffsets);
    StringList.startStringList(stringListBuilder);
    StringList.addStrings(stringListBuilder, stringsoffset);
    stringListBuilder.finish(StringList.endStringList(stringListBuilder));

    // createString on the finished buffer copies the StringList bytes into the outer builder, so
    // the directories field holds a complete StringList buffer rather than a table offset.
    int stringListOffset = builder.createString(stringListBuilder.dataBuffer());
    int pathOffset = builder.createString(path);

    ServerlessMkdir2Request.startServerlessMkdir2Request(builder);
    ServerlessMkdir2Request.addRequestHeader(builder, requestHeaderOffset);
    ServerlessMkdir2Request.addPath(builder, pathOffset);
    ServerlessMkdir2Request.addDirectories(builder, stringListOffset);
    builder.finish(ServerlessMkdir2Request.endServerlessMkdir2Request(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
