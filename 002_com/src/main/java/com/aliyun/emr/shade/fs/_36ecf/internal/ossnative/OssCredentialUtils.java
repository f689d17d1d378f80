/*
 * Builds the credential and endpoint information needed to reach object storage from a path, the
 * Hadoop configuration and a chain of credential providers. obtainOssCredentialContext chooses a
 * credential type by scheme, and for jfs by namespace mode. It then builds a context through
 * createCredentialContext and createOssCredentialContext and caches it in a static field shared by
 * the whole JVM. Credentials embedded in an oss URI win over provider credentials, field by field.
 * When no key pair results, the context carries the Jindo provider's STS endpoint and token format
 * instead. createFinallyURI folds a context back into a URI authority, and createOtsCredential
 * applies the same provider logic for OTS.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentials;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AliyunSessionCredentials;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.fs.auth.JindoCredentialsProvider;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsFileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.OssAtomicRenameContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;
import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.oss.Constants;
import com.aliyun.emr.shade.google_guava.base.Strings;

import java.io.IOException;
import java.net.URI;

import org.apache.hadoop.conf.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OssCredentialUtils {
    public static final Logger LOG = LoggerFactory.getLogger(
            OssCredentialUtils.class);
    /**
     * Filled once by obtainOssCredentialContext; volatile so the unlocked first check sees a
     * context published by the thread that built it.
     */
    public volatile static OssCredentialContext cachedCredentialContext;
    public volatile static boolean needInitCredential = true;

    // A jfs schema keeps the uri unchanged; otherwise credentials and endpoint go into the authority.
    public static URI createFinallyURI(URI uri, Configuration conf, String schema,
                                        OssCredentialContext ossContext) {
        if (schema.equals("jfs")) {
            return uri;
        }
        // The bucket is the host up to its first dot, or the whole host when it has no dot; host
        // 'bkt.ep.example' gives 'bkt'.
        String bucket = null;
        String host = uri.getHost();
        if (!StringUtils.isEmpty(host) && !host.contains(".")) {
            bucket = host;
        } else if (!StringUtils.isEmpty(host)) {
            bucket = host.substring(0, host.indexOf("."));
        }

        StringBuilder strBuilder = new StringBuilder();

        // User info is added only when both key id and secret are set, with the token as an
        // optional third colon-separated part; id 'k', secret 's' and no token give the prefix
        // 'k:s@'.
        if (ossContext.accessKeyId != null && ossContext.accessKeySecret != null) {
            strBuilder.append(ossContext.accessKeyId).append(":").append(
                    ossContext.accessKeySecret);

            if (ossContext.securityToken != null) {
                strBuilder.append(":").append(ossContext.securityToken);
            }
            strBuilder.append("@");
        }

        strBuilder.append(bucket);

        String actualEndpoint = getEndpoint(conf, uri);
        if (actualEndpoint != null) {
            strBuilder.append(".").append(actualEndpoint);
        }

        String authority = strBuilder.toString();
        // Only scheme and authority are kept, so the path, query and fragment of the input are
        // dropped.
        return URI.create(uri.getScheme() + "://" + authority);
    }

    public static OssCredentialContext obtainOssCredentialContext(String path,
            Configuration configuration) throws IOException {
        // Double-checked locking: the first caller builds the context, and every later caller gets
        // that cached one, whatever path or configuration it passes.
        if(cachedCredentialContext == null) {
            synchronized (OssCredentialUtils.class) {
                if(cachedCredentialContext == null) {
                    URI uri = URI.create(path);
                    // Namespace mode 1 selects JFS credentials and any other mode OSS credentials;
                    // a scheme that is neither jfs nor oss leaves the cache null, and null is
                    // returned.
                    if(uri.getScheme().equalsIgnoreCase("jfs")) {
                        JfsFileletSystem fileletSystem = new JfsFileletSystem();
                        NamespaceInfo namespaceInfo = fileletSystem.getNamespaceInfo(uri.getAuthority());
                        if(namespaceInfo.mode() == 1) {
                            cachedCredentialContext = createCredentialContext(path, configuration, AliyunCredentialsProvider.CredentialType.JFS);
                        } else {
                            cachedCredentialContext = createCredentialContext(path, configuration, AliyunCredentialsProvider.CredentialType.OSS);
                        }
                    } else if(uri.getScheme().equalsIgnoreCase("oss")) {
                        cachedCredentialContext = createCredentialContext(path, configuration, AliyunCredentialsProvider.CredentialType.OSS);
                    }
                }
            }
        }
        return cachedCredentialContext;
    }

    public static OssCredentialContext createCredentialContext(String path,
                                                               Configuration configuration,
                                                               AliyunCredentialsProvider.CredentialType type) throws IOException {
        URI uri = URI.create(path);
        if(uri.getAuthority() != null) {
            uri = URI.create(uri.getScheme() + "://" + uri.getAuthority());
        } else {
            uri = URI.create(uri.getScheme() + ":///");
        }
        return createOssCredentialContext(configuration, uri,
        AuthUtils.createAliyunCredentialProviderSet(uri, configuration, type));
    }

    public static OssCredentialContext createOssCredentialContext(
            Configuration conf,
            URI uri, AliyunCredentialProviderList providers) throws IOException {
        String actualAccessKeyId = null;
        String actualAccessKeySecret = null;
        String actualSecurityToken = null;

        // User info is split on colons: 'id:secret' sets key id and secret, 'id:secret:token' also
        // sets the token, a single part sets nothing, and four or more parts set only id and
        // secret.
        if (uri.getScheme().equals("oss")) {
            String userInfo = uri.getUserInfo();
            if (userInfo != null) {
                String[] ossCredentials = userInfo.split(":");
                if (ossCredentials.length >= 2) {
                    actualAccessKeyId = ossCredentials[0];
                    actualAccessKeySecret = ossCredentials[1];
                }
                if (ossCredentials.length == 3) {
                    actualSecurityToken = ossCredentials[2];
                }
            }
        }

        String accessKeyId = null;
        String accessKeySecret = null;
        String securityToken = null;

        // Provider credentials only fill the fields the URI left null; a security token comes only
        // from session credentials.
        AliyunCredentials credentials = providers.getCredentials();
        if (credentials != null) {
            accessKeyId = credentials.getAccessKeyId();
            accessKeySecret = credentials.getAccessKeySecret();
            boolean hasSessionCreds = credentials instanceof AliyunSessionCredentials;
            if (hasSessionCreds) {
                AliyunSessionCredentials sessionCredentials = (AliyunSessionCredentials) credentials;
                securityToken = sessionCredentials.getSecurityToken();
            }
        }

        if (actualAccessKeyId == null) {
            actualAccessKeyId = accessKeyId;
        }
        if (actualAccessKeySecret == null) {
            actualAccessKeySecret = accessKeySecret;
        }
        if (actualSecurityToken == null) {
            actualSecurityToken = securityToken;
        }

        OssCredentialContext ossContext = new OssCredentialContext();
        ossContext.accessKeyId = actualAccessKeyId;
        ossContext.accessKeySecret = actualAccessKeySecret;
        ossContext.securityToken = actualSecurityToken;

        // Without a usable key pair, the context gets the Jindo provider's STS URL and token
        // format; format stays 0 when the list has no such provider.
        if (Strings.isNullOrEmpty(actualAccessKeyId) ||
                Strings.isNullOrEmpty(actualAccessKeySecret)) {
            JindoCredentialsProvider provider = providers.getJindoCredentialsProvider();
            byte format = 0;
            if (provider != null) {
                ossContext.providerEndpoint = getProviderEndpoint(provider);
                format = getTokenFormat(provider.getTokenFormat());
            }
            ossContext.format = format;
        }

        ossContext.endpoint = getEndpoint(conf, uri);

        return ossContext;
    }

    /**
     * Resolution order: for oss, the host after its first dot, then fs.jfs.cache.oss.endpoint or
     * its deprecated key; for jfs, fs.jfs.endpoint; for any scheme, jindo.common.oss.endpoint
     * last; otherwise null.
     */
    private static String getEndpoint(Configuration conf, URI uri) {
        String actualEndpoint = null;
        if (uri.getScheme().equals("oss")) {
            String host = uri.getHost();
            if (!StringUtils.isEmpty(host) && host.contains(".")) {
                actualEndpoint = host.substring(host.indexOf(".") + 1);
            }
            String endpoint = getOSSConfig(conf, "fs.jfs.cache.oss.endpoint",
                    Constants.DEPRECATED_OSS_ENDPOINT);
            if (actualEndpoint == null) {
                actualEndpoint = endpoint;
            }
        } else if (uri.getScheme().equals("jfs")) {
            actualEndpoint = getOSSConfig(conf, "fs.jfs.endpoint");
        }

        if (actualEndpoint == null) {
            actualEndpoint = getOSSConfig(conf, "jindo.common.oss.endpoint");
        }
        return actualEndpoint;
    }



    /**
     * Rethrows a lookup failure as a new IOException that carries only the message, and rejects a
     * null or empty URL, so callers get a non-empty URL or an exception.
     */
    private static String getProviderEndpoint(JindoCredentialsProvider provider)
            throws IOException {
        String url;
        try {
            url = provider.getStsProviderUrl();
        } catch (IOException e) {
            throw new IOException(
                    "ERROR: fail to get endpoint from provider. " + e.getMessage());
        }
        if (Strings.isNullOrEmpty(url)) {
            throw new IOException(
                    "ERROR: the endpoint of provider: " + provider.getClass() + " is null.");
        }

        return url;
    }

    /**
     * Returns the trimmed value of key, else the first deprecated key that has a value (logging a
     * warning), else null; with no deprecated keys the varargs array is empty and the loop does
     * nothing.
     */
    private static String getOSSConfig(Configuration conf, String key,
                                       String... deprecatedKeys) {
        String value = conf.getTrimmed(key);
        boolean keyExists = value != null;
        boolean hasDeprecatedKeys = deprecatedKeys != null;
        if (!keyExists & hasDeprecatedKeys) {
            for (int i = 0; i < deprecatedKeys.length; ++i) {
                value = conf.getTrimmed(deprecatedKeys[i]);
                keyExists = value != null;
                if (keyExists) {
                    LOG.warn("{} is deprecated, please use: {}", deprecatedKeys[i], key);
                    return value;
                }
            }
        }

        return value;
    }

    /**
     * PLAIN maps to 0 and JSON to 1; any other value logs a warning and falls back to 1.
     */
    private static byte getTokenFormat(
            JindoCredentialsProvider.CredentialsTokenFormat format) {
        byte result;
        switch (format) {
            case PLAIN:
                result = 0;
                break;
            case JSON:
                result = 1;
                break;
            default:
                LOG.warn(
                        "unknown format: " + format + " . use the default format " + 1);
                result = 1;
        }
        return result;
    }

    /**
     * Uses providers of type OTS created without a URI; keys are copied only when both id and
     * secret are non-empty, otherwise only the provider endpoint and token format are set.
     */
    public static OssAtomicRenameContext.OtsOptions createOtsCredential(Configuration conf) throws IOException {
        OssAtomicRenameContext.OtsOptions otsOptions = new OssAtomicRenameContext.OtsOptions();

        AliyunCredentialProviderList providers =
                AuthUtils.createAliyunCredentialProviderSet(null, conf, AliyunCredentialsProvider.CredentialType.OTS);

        String accessKeyId = null;
        String accessKeySecret = null;
        String securityToken = null;

        AliyunCredentials credentials = providers.getCredentials();
        if (credentials != null) {
            accessKeyId = credentials.getAccessKeyId();
            accessKeySecret = credentials.getAccessKeySecret();
            boolean hasSessionCreds = credentials instanceof AliyunSessionCredentials;
            if (hasSessionCreds) {
                AliyunSessionCredentials sessionCredentials = (AliyunSessionCredentials) credentials;
                securityToken = sessionCredentials.getSecurityToken();
            }
        }

        if (Strings.isNullOrEmpty(accessKeyId) ||
                Strings.isNullOrEmpty(accessKeySecret)) {
            JindoCredentialsProvider provider = providers.getJindoCredentialsProvider();
            byte format = 0;
            if (provider != null) {
                otsOptions.providerEndpoint = getProviderEndpoint(provider);
                format = getTokenFormat(provider.getTokenFormat());
            }
            otsOptions.format = format;
        } else {
            otsOptions.accessKeyId = accessKeyId;
            otsOptions.accessKeySecret = accessKeySecret;
            otsOptions.securityToken = securityToken;
        }

        return otsOptions;
    }
}
