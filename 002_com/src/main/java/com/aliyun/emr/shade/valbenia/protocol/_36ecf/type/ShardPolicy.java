/*
 * Byte constants for a sharding choice, with name() giving the label at each value's index.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class ShardPolicy {
  private ShardPolicy() { }
  public static final byte NONE = 0;
  public static final byte SHARD = 1;

  public static final String[] names = { "NONE", "SHARD", };

  public static String name(int e) { return names[e]; }
}
