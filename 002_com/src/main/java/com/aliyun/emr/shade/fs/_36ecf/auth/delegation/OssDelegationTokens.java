package com.aliyun.emr.shade.fs._36ecf.auth.delegation;

import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentials;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AliyunSessionCredentials;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.fs.auth.MarshalledCredentialBinding;
import com.aliyun.emr.fs.auth.MarshalledCredentials;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URI;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.Token;
import org.apache.hadoop.security.token.TokenIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delegation tokens of one object-store file system, enabled by {@value #DELEGATION_TOKEN_ENABLE}.
 * Life cycle: {@link #bindToFileSystem}, {@link #init}, {@link #start}. If the owner holds a token
 * of kind {@link #TOKEN_KIND} for this file system's service name, the file system is bound to it
 * and uses the credentials it carries. Otherwise the credentials come from the OSS provider list,
 * and {@link #getBoundOrNewDT} issues a token that carries them.
 */
public class OssDelegationTokens {
  private static final Logger LOG = LoggerFactory.getLogger(OssDelegationTokens.class);

  /** Whether the object-store file system hands out and accepts delegation tokens. */
  public static final String DELEGATION_TOKEN_ENABLE = "fs.jfs.cache.oss.delegation-token.enable";

  public static final Text TOKEN_KIND = new Text("OssDelegationToken/Credentials");

  /**
   * What a request for a token gives.
   */
  public enum TokenIssuingPolicy {
    /** no token at all. */
    NoTokensAvailable,
    /** the token this file system is bound to. */
    ReturnExistingToken,
    /** a new token. */
    RequestNewToken
  }

  private URI canonicalUri;
  private UserGroupInformation owner;
  private Configuration conf;
  private Token<AbstractOssTokenIdentifier> boundDT;
  private AliyunCredentialProviderList credentialProviders;

  /**
   * @return true when {@value #DELEGATION_TOKEN_ENABLE} is set to true
   */
  public static boolean hasDelegationTokenBinding(Configuration conf) {
    return conf.getBoolean(DELEGATION_TOKEN_ENABLE, false);
  }

  public OssDelegationTokens() {
  }

  public void bindToFileSystem(URI uri, UserGroupInformation owner) {
    this.canonicalUri = uri;
    this.owner = owner;
  }

  public void init(Configuration conf) {
    this.conf = conf;
  }

  /**
   * Look for a token of the owner and set up the credential providers.
   * @throws IOException if the token cannot be read or the provider list cannot be created
   */
  @SuppressWarnings("unchecked")
  public void start() throws IOException {
    Token<? extends TokenIdentifier> token =
        owner.getCredentials().getToken(new Text(getCanonicalServiceName()));
    if (token != null && TOKEN_KIND.equals(token.getKind())) {
      CredentialsTokenIdentifier id = new CredentialsTokenIdentifier();
      id.readFields(new DataInputStream(new ByteArrayInputStream(token.getIdentifier())));
      LOG.debug("Bound to delegation token {}", id);
      boundDT = (Token<AbstractOssTokenIdentifier>) token;
      credentialProviders = new AliyunCredentialProviderList("delegation token",
          new TokenCredentialsProvider(id.getMarshalledCredentials()));
    } else {
      credentialProviders = AuthUtils.createAliyunCredentialProviderSet(canonicalUri, conf,
          AliyunCredentialsProvider.CredentialType.OSS);
    }
  }

  public boolean isBoundToDT() {
    return boundDT != null;
  }

  public AliyunCredentialProviderList getCredentialProviders() {
    return credentialProviders;
  }

  public TokenIssuingPolicy getTokenIssuingPolicy() {
    return isBoundToDT() ? TokenIssuingPolicy.ReturnExistingToken
        : TokenIssuingPolicy.RequestNewToken;
  }

  /**
   * @return scheme://host of the file system; user info is left out
   */
  public String getCanonicalServiceName() {
    return canonicalUri.getHost() == null ? canonicalUri.toString()
        : canonicalUri.getScheme() + "://" + canonicalUri.getHost();
  }

  /**
   * @param renewer the renewer to name in a new token
   * @return the bound token, or a new one that carries the credentials of the provider list
   * @throws IOException if the provider list gives no credentials
   */
  public Token<AbstractOssTokenIdentifier> getBoundOrNewDT(Text renewer) throws IOException {
    if (boundDT != null) {
      return boundDT;
    }
    AliyunCredentials credentials = credentialProviders.getCredentials();
    if (credentials == null) {
      throw new IOException("No credentials to put in a delegation token for "
          + getCanonicalServiceName() + " from " + credentialProviders.listProviderNames());
    }
    String securityToken = credentials instanceof AliyunSessionCredentials
        ? ((AliyunSessionCredentials) credentials).getSecurityToken() : "";
    CredentialsTokenIdentifier id = new CredentialsTokenIdentifier(getCanonicalServiceName(),
        new Text(owner.getUserName()), renewer, new MarshalledCredentials(
            credentials.getAccessKeyId(), credentials.getAccessKeySecret(), securityToken));
    LOG.debug("Issued delegation token {}", id);
    return new Token<>(id.getBytes(), new byte[0], TOKEN_KIND,
        new Text(getCanonicalServiceName()));
  }

  /**
   * The identifier of the tokens issued here.
   */
  public static class CredentialsTokenIdentifier extends AbstractOssTokenIdentifier {
    public CredentialsTokenIdentifier() {
      super(TOKEN_KIND);
    }

    CredentialsTokenIdentifier(String uri, Text owner, Text renewer,
                               MarshalledCredentials credentials) {
      super(TOKEN_KIND, uri, owner, renewer, credentials);
    }
  }

  /**
   * Gives the credentials carried by a token.
   */
  private static class TokenCredentialsProvider implements AliyunCredentialsProvider {
    private final MarshalledCredentials credentials;

    TokenCredentialsProvider(MarshalledCredentials credentials) {
      this.credentials = credentials;
    }

    @Override
    public AliyunCredentials getCredentials() {
      return MarshalledCredentialBinding.toAliyunCredentials(credentials,
          MarshalledCredentials.CredentialTypeRequired.AnyNonEmpty, "delegation token");
    }

    @Override
    public void refresh() {
    }

    @Override
    public String toString() {
      return getClass().getSimpleName();
    }
  }
}
