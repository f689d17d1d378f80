/*
 * Mutable holder for a buffer size, nameservice URI and path key.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import java.net.URI;

public class FileContext{
  public long bufferSize = 0;
  public URI nameService;
  public String pathKey;
}
