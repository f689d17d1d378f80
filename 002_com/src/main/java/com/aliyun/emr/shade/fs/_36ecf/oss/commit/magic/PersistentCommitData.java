/*
 * Base for serializable commit records. Subclasses check their own contents in validate, serialize
 * themselves in toBytes, and write to a file system path in save; VERSION is the one supported
 * format value.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import java.io.IOException;
import java.io.Serializable;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

@InterfaceAudience.Private
@InterfaceStability.Unstable
public abstract class PersistentCommitData implements Serializable {

  /**
   * Supported version value: {@value}.
   */
  public static final int VERSION = 1;

  public abstract void validate() throws ValidationFailure;

  public abstract byte[] toBytes() throws IOException;

  public abstract void save(FileSystem fs, Path path, boolean overwrite) throws IOException;
}
