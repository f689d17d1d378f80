/*
 * Starts the copy tool. It logs the arguments joined by spaces, builds a Hadoop Configuration from
 * the config directory, and passes control to ToolRunner with a new JindoDistCp. The JVM then
 * exits with the tool's return code. Loading the configuration also reconfigures log4j when that
 * same directory holds a log4j.properties file.
 */
package com.aliyun.emr.jindo.distcp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.util.ToolRunner;
import org.apache.log4j.PropertyConfigurator;

public class Main {
  /**
   * Log entries go under the JindoDistCp category, not Main's.
   */
  private static final Log log = LogFactory.getLog(JindoDistCp.class);
  private static final String[] HADOOP_CONF_FILES = {"core-site.xml",
          "hdfs-site.xml",
          "yarn-site.xml",
          "mapred-site.xml"};
  private static final String HADOOP_CONF_DIR = "HADOOP_CONF_DIR";

  public static void main(String[] args) throws Exception {
    String str = "";
    if (args != null && args.length > 0) {
      StringBuilder sb = new StringBuilder();
      for (String s : args) {
        sb.append(s).append(" ");
      }
      str = sb.toString();
    }
    log.info("Running with args: " + str);
    Configuration conf = loadConfiguration();
    System.exit(ToolRunner.run(conf, new JindoDistCp(), args));
  }

  private static Configuration loadConfiguration() {
    Configuration conf = new Configuration();
    String hadoopConfDir = System.getenv(HADOOP_CONF_DIR);
    // When HADOOP_CONF_DIR is unset, the default directory is used instead.
    hadoopConfDir = (hadoopConfDir == null) ? "/etc/hadoop/conf" : hadoopConfDir;
    File dir = new File(hadoopConfDir).getAbsoluteFile();
    // If the directory is absent, the returned Configuration holds only Hadoop's built-in defaults
    // and log4j is left untouched.
    if (dir.exists()) {
      for (String file : HADOOP_CONF_FILES) {
        File f = new File(dir, file);
        if (f.exists()) {
          // Each listed file is added only if it exists, so a missing file is skipped without
          // warning.
          conf.addResource(new Path(f.getAbsolutePath()));
        }
      }
      Properties props = new Properties();
      try {
        try (FileInputStream in = new FileInputStream(new File(dir, "log4j.properties"))) {
          props.load(in);
        }
        PropertyConfigurator.configure(props);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return conf;
  }
}
