/*
 * Maps HDFS nameservices to a cache rule read from configuration, and answers whether a
 * nameservice is cached and under which namespace. The constructor loads the none list, then the
 * local list, then each custom list into one map keyed by nameservice with a trailing slash.
 * Lookups add the same slash, and unmatched nameservices fall back to the default rule, which is
 * "local" unless configured.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import com.alibaba.jboot._36ecf.protocols.JniRequestWrapper;
import com.google.common.annotations.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.DFSInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheRules {
  public static final Logger LOG = LoggerFactory.getLogger(CacheRules.class);

  private final String defaultRule;
  /**
   * Nameservice, always ending in "/", mapped to a rule name: "none", "local" or a custom
   * namespace name.
   */
  private final HashMap<String, String> rules;

  public CacheRules(Configuration conf) {
    defaultRule = conf.get("fs.hdfs.cache.default.namespace", "local");
    rules = new HashMap<>();

    initCacheRules(conf);
  }

  @VisibleForTesting
  String getDefaultRule() {
    return defaultRule;
  }

  private void initCacheRules(Configuration conf) {
    // Order matters: putIfAbsent keeps the first rule seen, so a nameservice listed under both
    // none and local stays none, and custom lists never override either.
    loadDfsCacheRuleByNamespace("none", conf.getStrings("fs.hdfs.cache.none.srcs"));
    loadDfsCacheRuleByNamespace("local", conf.getStrings("fs.hdfs.cache.local.srcs"));

    // Keys are the suffix after the prefix, so fs.hdfs.cache.custom.namespace.srcs.ns2 names the
    // namespace ns2, and its comma-separated value lists that namespace's nameservices.
    Map<String, String> customNsConf = conf.getPropsWithPrefix(
      "fs.hdfs.cache.custom.namespace.srcs.");
    if (customNsConf != null && customNsConf.size() > 0) {
      for (String customNs : customNsConf.keySet()) {
        loadDfsCacheRuleByNamespace(
          customNs,
          conf.getStrings("fs.hdfs.cache.custom.namespace.srcs." + customNs));

      }
    }
  }

  /**
   * load dfs cache strategy rule configured.
   */
  private void loadDfsCacheRuleByNamespace(String namespace, String[] cacheNameservices) {
    // An unset property gives null from getStrings and adds no rules.
    if (cacheNameservices != null && cacheNameservices.length > 0) {
      for (String ns : cacheNameservices) {
        if (!ns.endsWith("/")) {
          ns += "/";
        }
        rules.putIfAbsent(ns, namespace);
      }
    }
  }

  /**
   * Determine whether to read cache by result of rule matching.
   */
  public boolean needReadCache(String nameservice, String path, DFSInputStream in) {
    // in must be non-null, because its file length is read for the log arguments even when debug
    // logging is off.
    boolean cached = needCache(nameservice);
    LOG.debug("StreamCache is {} for input, nameservice:{}, path:{}, size:{} .",
              cached ? "enabled" : "skipped", nameservice, path, in.getFileLength());

    return cached;
  }

  /**
   * Determine whether to cache or not by result of rule matching.
   */
  public boolean needCache(String nameservice) {
    if (!nameservice.endsWith("/")) {
      nameservice += "/";
    }

    if (rules.containsKey(nameservice)) {
      return !"none".equals(rules.get(nameservice));
    } else {
      return !"none".equals(defaultRule);
    }
  }

  /**
   * Return cache system namespace name.
   */
  public String getCacheNs(String namenodeUri) {
    if(!namenodeUri.endsWith("/")) {
      namenodeUri += "/";
    }
    String nsName = rules.get(namenodeUri);
    // Here an empty rule counts as unset and falls back to the default.
    if (nsName == null || nsName.isEmpty()) nsName = defaultRule;

    // local maps to the stream cache's own namespace name, and custom names are returned
    // unchanged; none has no namespace, so callers check needCache first.
    if ("local".equals(nsName)) {
      nsName = JniRequestWrapper.STREAM_CACHE_MODE_NS_NAME;
    } else if ("none".equals(nsName)) {
      throw new IllegalArgumentException("NONE Mode don't have Namespace.");
    }

    return nsName;
  }
}
