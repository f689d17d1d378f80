package com.aliyun.emr.shade.fs._36ecf.internal.oss;

/**
 * The products whose endpoint follows from a region and a network type: inside a VPC the
 * "-internal" host of the region, elsewhere its public one.
 */
public enum EndpointEnum {
  OSS("oss");

  private static final String DOMAIN = ".aliyuncs.com";

  private final String product;

  EndpointEnum(String product) {
    this.product = product;
  }

  /**
   * For example ("oss", "cn-hangzhou", "vpc") gives "oss-cn-hangzhou-internal.aliyuncs.com". Null
   * when the region is unknown or the product is not listed.
   */
  public static String getEndpoint(String product, String region, String networkType) {
    for (EndpointEnum endpoint : values()) {
      if (endpoint.product.equalsIgnoreCase(product) && region != null) {
        return endpoint.product + "-" + region
            + ("vpc".equalsIgnoreCase(networkType) ? "-internal" : "") + DOMAIN;
      }
    }
    return null;
  }
}
