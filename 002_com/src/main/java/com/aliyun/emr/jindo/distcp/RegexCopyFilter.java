package com.aliyun.emr.jindo.distcp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads one regular expression a line from a local file (blank lines skipped); a path is left out
 * of the copy when any of them is found in it.
 */
public class RegexCopyFilter extends CopyFilter {
  private static final Logger LOG = LoggerFactory.getLogger(RegexCopyFilter.class);

  private final String filtersFilename;
  private final List<Pattern> filters = new ArrayList<>();

  public RegexCopyFilter(String filtersFilename) {
    this.filtersFilename = filtersFilename;
  }

  /**
   * An unreadable file is an error: copying everything instead would ignore the user's filters.
   */
  @Override
  public void initialize() {
    try {
      for (String line : Files.readAllLines(Paths.get(filtersFilename), StandardCharsets.UTF_8)) {
        if (!line.trim().isEmpty()) {
          filters.add(Pattern.compile(line.trim()));
        }
      }
    } catch (IOException e) {
      throw new IllegalArgumentException("Cannot read filters file " + filtersFilename, e);
    }
    LOG.info("Read {} filters from {}", filters.size(), filtersFilename);
  }

  @Override
  public boolean shouldCopy(Path path) {
    for (Pattern filter : filters) {
      if (filter.matcher(path.toString()).find()) {
        return false;
      }
    }
    return true;
  }
}
