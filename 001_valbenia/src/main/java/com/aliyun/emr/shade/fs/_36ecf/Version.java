package com.aliyun.emr.shade.fs._36ecf;

/**
 * Provides version information.
 *
 * This class is immutable.
 */
public final class Version {
  /** SmartData EMR release version */
  public final static String smartdata_version = "3.1.1";

  /** Version in git repository when SmartData was compiled. */
  protected static final String build_number = "${git.commit.id}";
  /** Username in git repository when SmartData was compiled. */
  protected static final String build_user = "${git.build.user.name}";
  /** Date in git repository when SmartData was compiled. */
  protected static final String build_time = "${git.build.time}";
  /** Version in git repository when SmartData was compiled. */
  protected static final String build_number_short = "${git.commit.id.abbrev}";

  /**
   * Result looks like "EMR/3.1.1/" followed by build_number_short.
   */
  public static final String getAgentVersion() {
    return "EMR/" + smartdata_version + "/" + build_number_short;
  }

  /**
   * Main entrance for debuging.
   */
  public static void main(String[] args) {
    // Prints the release version, the build details and the agent string.
    System.out.println("EMR-SmartData " + smartdata_version);
    System.out.println("Subversion ${git.commit.id}");
    System.out.println("Compiled by ${git.build.user.name} on ${git.build.time}");
    System.out.println("User-Agent is " + getAgentVersion());
  }
}
