/*
 * Resolves credentials as the file systems do: per-bucket or per-namespace keys are copied over
 * the base configuration, credential store entries are made available, and the provider list for a
 * credential type is asked for its first credentials. The tests cover bucket keys that override
 * base keys, secrets kept in a JCEKS store, environment variables read in a child JVM through
 * main, common keys used as a fallback, an empty configuration, a provider that is skipped, a
 * provider that needs a session token, and provider class names that are rejected. describe turns
 * each result into id:secret:token, which makes the comparisons simple strings.
 */
package com.aliyun.emr.fs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aliyun.emr.fs.auth.AliyunCredentialsProvider.CredentialType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.alias.CredentialProvider;
import org.apache.hadoop.security.alias.CredentialProviderFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Credentials as the file systems resolve them: the configuration is patched per bucket or
 * namespace, then the provider list of the credential type is built and asked for credentials.
 */
public class CredentialProvidersTest {
  /**
   * Holds the JCEKS file that secretFromCredentialStore creates.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The host b1 is what selects the keys under fs.jfs.cache.oss.bucket.b1.
   */
  private static final URI BUCKET = URI.create("oss://b1");

  /** What the oss:// file system does in initialize and its store with the provider list. */
  private static AliyunCredentials ossCredentials(Configuration conf, URI uri) throws IOException {
    Configuration updated = AuthUtils.propagateBucketOptions(conf, uri.getHost());
    // This step is what lets a per-bucket credential provider path supply the secret in
    // secretFromCredentialStore.
    AuthUtils.patchSecurityCredentialProviders(updated);
    return AuthUtils.createAliyunCredentialProviderSet(uri, updated, CredentialType.OSS)
        .getCredentials();
  }

  /**
   * Returns none for null, and puts - in place of the token when the credentials are not session
   * credentials; for example, b1-id:b1-secret:-.
   */
  private static String describe(AliyunCredentials c) {
    return c == null ? "none" : c.getAccessKeyId() + ":" + c.getAccessKeySecret() + ":"
        + (c instanceof AliyunSessionCredentials
            ? ((AliyunSessionCredentials) c).getSecurityToken() : "-");
  }

  @Test
  public void configurationKeysPerBucketAndPerNamespace() throws Exception {
    Configuration conf = new Configuration(false);
    conf.set("fs.jfs.cache.oss.accessKeyId", "id");
    conf.set("fs.jfs.cache.oss.accessKeySecret", "secret");
    conf.set("fs.jfs.cache.oss.bucket.b1.accessKeyId", "b1-id");
    conf.set("fs.jfs.cache.oss.bucket.b1.accessKeySecret", "b1-secret");
    assertEquals("b1-id:b1-secret:-", describe(ossCredentials(conf, BUCKET)));
    assertEquals("id:secret:-", describe(ossCredentials(conf, URI.create("oss://b2"))));

    conf.set("fs.jfs.ns.ns1.accessKeyId", "ns1-id");
    conf.set("fs.jfs.ns.ns1.accessKeySecret", "ns1-secret");
    conf.set("fs.jfs.ns.ns1.securityToken", "ns1-token");
    // Namespace keys under fs.jfs.ns.ns1 are propagated and then read with the JFS type, and the
    // security token makes them session credentials.
    Configuration nsConf = AuthUtils.propagateNamespaceOptions(conf, "ns1");
    assertEquals("ns1-id:ns1-secret:ns1-token", describe(AuthUtils
        .createAliyunCredentialProviderSet(URI.create("jfs://ns1"), nsConf, CredentialType.JFS)
        .getCredentials()));
  }

  @Test
  public void secretFromCredentialStore() throws Exception {
    // The store file is local to the temporary folder, so the test leaves nothing outside it.
    String store = "localjceks://file" + new File(tmp.getRoot(), "oss.jceks").getAbsolutePath();
    Configuration storeConf = new Configuration(false);
    storeConf.set(CredentialProviderFactory.CREDENTIAL_PROVIDER_PATH, store);
    CredentialProvider provider = CredentialProviderFactory.getProviders(storeConf).get(0);
    // The secret is stored under the same key that a bucket configuration would use; flush writes
    // it to the file so a fresh provider can read it.
    provider.createCredentialEntry("fs.jfs.cache.oss.bucket.b1.accessKeySecret",
        "stored-secret".toCharArray());
    provider.flush();

    Configuration conf = new Configuration(false);
    conf.set("fs.jfs.cache.oss.bucket.b1.security.credential.provider.path", store);
    conf.set("fs.jfs.cache.oss.accessKeyId", "id");
    conf.set("fs.jfs.cache.oss.accessKeySecret", "plain-secret");
    // The id comes from the plain key while the secret comes from the store, so the stored value
    // wins over plain-secret.
    assertEquals("id:stored-secret:-", describe(ossCredentials(conf, BUCKET)));
  }

  /** Prints the OSS credentials that a default provider list finds in a bare configuration. */
  public static void main(String[] args) throws IOException {
    // Prints exactly one line, which environmentVariables reads back from a child JVM whose
    // environment holds the keys.
    System.out.println(describe(ossCredentials(new Configuration(false), BUCKET)));
  }

  @Test
  public void environmentVariables() throws Exception {
    // The child runs this class's main with the same class path, so only its environment differs.
    ProcessBuilder pb = new ProcessBuilder(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), getClass().getName());
    // The id is padded with spaces yet expected back as env-id, so the surrounding spaces are
    // trimmed.
    pb.environment().put("ALIYUN_ACCESS_KEY_ID", " env-id ");
    pb.environment().put("ALIYUN_ACCESS_KEY_SECRET", "env-secret");
    pb.environment().put("ALIYUN_SECURITY_TOKEN", "env-token");
    // Stderr is discarded and only the last stdout line is kept, so logging cannot change the
    // value that is compared.
    pb.redirectError(ProcessBuilder.Redirect.DISCARD);
    Process process = pb.start();
    String last = null;
    try (BufferedReader out = new BufferedReader(
        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line = out.readLine(); line != null; line = out.readLine()) {
        last = line;
      }
    }
    assertEquals(0, process.waitFor());
    assertEquals("env-id:env-secret:env-token", last);
  }

  @Test
  public void commonKeysComeAfterTypeKeys() throws Exception {
    Configuration conf = new Configuration(false);
    conf.set("jindo.common.accessKeyId", "common-id");
    conf.set("jindo.common.accessKeySecret", "common-secret");
    // With only common keys set, they supply the credentials; once type keys are set they take
    // over, and their token gives session credentials.
    assertEquals("common-id:common-secret:-", describe(ossCredentials(conf, BUCKET)));
    conf.set("fs.jfs.cache.oss.accessKeyId", "id");
    conf.set("fs.jfs.cache.oss.accessKeySecret", "secret");
    conf.set("fs.jfs.cache.oss.securityToken", "token");
    assertEquals("id:secret:token", describe(ossCredentials(conf, BUCKET)));
  }

  @Test
  public void noKeysFailsAsTheFileSystemsDo() throws Exception {
    Configuration conf = new Configuration(false);
    AliyunCredentialProviderList providers =
        AuthUtils.createAliyunCredentialProviderSet(BUCKET, conf, CredentialType.OSS);
    // An empty configuration yields null from getCredentials rather than an exception, while the
    // provider lookup below throws.
    assertNull(providers.getCredentials());
    try {
      providers.getJindoCredentialsProvider();
      fail("no password-less provider either");
    } catch (IOException e) {
      assertEquals("ERROR: without login secrets configured.", e.getMessage());
    }
  }

  @Test
  public void missingSecretMovesOnToTheNextProvider() throws Exception {
    Configuration conf = new Configuration(false);
    // A comma plus a space separates the names; the simple provider has an id but no secret, so it
    // yields nothing and the common provider answers.
    conf.set("fs.jfs.cache.oss.credentials.provider",
        SimpleAliyunCredentialsProvider.NAME + ", " + JindoCommonCredentialsProvider.NAME);
    conf.set("fs.jfs.cache.oss.accessKeyId", "id-without-secret");
    conf.set("jindo.common.accessKeyId", "common-id");
    conf.set("jindo.common.accessKeySecret", "common-secret");
    assertEquals("common-id:common-secret:-", describe(ossCredentials(conf, BUCKET)));
  }

  /** The session provider takes keys only with their token. */
  @Test
  public void aSessionTokenIsRequiredWhereTheProviderSaysSo() throws Exception {
    Configuration conf = new Configuration(false);
    conf.set("fs.jfs.cache.oss.credentials.provider", TemporaryAliyunCredentialsProvider.NAME);
    conf.set("fs.jfs.cache.oss.accessKeyId", "id");
    conf.set("fs.jfs.cache.oss.accessKeySecret", "secret");
    // Without a token this provider yields null even though the id and secret are set.
    assertNull(ossCredentials(conf, BUCKET));
    conf.set("fs.jfs.cache.oss.securityToken", "token");
    assertEquals("id:secret:token", describe(ossCredentials(conf, BUCKET)));
  }

  @Test
  public void unknownOrWrongProviderClass() throws Exception {
    Configuration conf = new Configuration(false);
    // A class that does not exist and a class that is not a provider are both rejected with an
    // IOException that names the key and the class.
    for (String name : new String[] {"com.example.NoSuchProvider", "java.lang.String"}) {
      conf.set("fs.jfs.credentials.provider", name);
      try {
        // A null URI is accepted for the JFS type, so the failure comes from the provider class
        // alone.
        AuthUtils.createAliyunCredentialProviderSet(null, conf, CredentialType.JFS);
        fail(name + " accepted");
      } catch (IOException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("fs.jfs.credentials.provider"));
        assertTrue(e.getMessage(), e.getMessage().contains(name));
      }
    }
  }
}
