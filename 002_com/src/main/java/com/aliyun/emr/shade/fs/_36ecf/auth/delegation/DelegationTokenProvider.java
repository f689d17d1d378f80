package com.aliyun.emr.shade.fs._36ecf.auth.delegation;

import java.io.IOException;

import org.apache.hadoop.security.token.Token;
import org.apache.hadoop.security.token.TokenIdentifier;

/**
 * A file system that can hand out a delegation token for itself.
 */
public interface DelegationTokenProvider {

  /**
   * @return a token, or null when the file system is not set up for tokens
   * @throws IOException on failure to create one
   */
  Token<? extends TokenIdentifier> getFsDelegationToken() throws IOException;
}
