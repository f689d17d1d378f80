/*
 * Checks how CacheRules picks, for a source URI, between bypassing the cache, the default
 * namespace cache_ns and a named custom namespace, depending on which configuration lists name the
 * source. The tests give overlapping source lists and assert the results of needCache and
 * getCacheNs, including for sources that no list names.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.hadoop.conf.Configuration;
import org.junit.Test;

/**
 * Which source goes to which cache namespace.
 */
public class CacheRulesTest {

  @Test
  public void firstRuleOfNoneLocalCustomWins() {
    // Passing false loads no default resources, so only the keys set below shape the rules.
    Configuration conf = new Configuration(false);
    conf.set("fs.hdfs.cache.none.srcs", "hdfs://a,hdfs://b/");
    conf.set("fs.hdfs.cache.local.srcs", "hdfs://b,hdfs://c");
    conf.set("fs.hdfs.cache.custom.namespace.srcs.ns1", "hdfs://c,hdfs://d");
    CacheRules rules = new CacheRules(conf);
    assertFalse(rules.needCache("hdfs://a"));
    assertFalse(rules.needCache("hdfs://b/"));
    assertEquals("cache_ns", rules.getCacheNs("hdfs://c"));
    assertEquals("ns1", rules.getCacheNs("hdfs://d/"));
    assertTrue(rules.needCache("hdfs://d"));
    // a source with no rule takes the default namespace
    assertEquals("cache_ns", rules.getCacheNs("hdfs://e"));
  }

  @Test
  public void defaultNamespaceAppliesToOtherSources() {
    Configuration conf = new Configuration(false);
    // With the default set to none, any source that no rule names bypasses the cache.
    conf.set("fs.hdfs.cache.default.namespace", "none");
    conf.set("fs.hdfs.cache.custom.namespace.srcs.ns2", "hdfs://x");
    CacheRules rules = new CacheRules(conf);
    assertFalse(rules.needCache("hdfs://y"));
    assertTrue(rules.needCache("hdfs://x"));
    assertEquals("ns2", rules.getCacheNs("hdfs://x"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void noneHasNoNamespace() {
    Configuration conf = new Configuration(false);
    conf.set("fs.hdfs.cache.none.srcs", "hdfs://a");
    // A source that bypasses the cache has no namespace to report, so getCacheNs throws.
    new CacheRules(conf).getCacheNs("hdfs://a");
  }
}
