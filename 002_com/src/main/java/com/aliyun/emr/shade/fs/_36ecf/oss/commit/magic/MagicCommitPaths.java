package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.fs.Path;

/**
 * Paths of the magic committer. A file written under a "__magic" directory goes to its final
 * destination as an unfinished upload; the committer makes it visible later.
 */
public final class MagicCommitPaths {
  public static final String MAGIC = "__magic";
  public static final String BASE = "__base";

  private MagicCommitPaths() {
  }

  private static List<String> elements(Path path) {
    List<String> elements = new ArrayList<>();
    for (String element : path.toUri().getPath().split("/")) {
      if (!element.isEmpty()) {
        elements.add(element);
      }
    }
    return elements;
  }

  /**
   * True when one element of the path is "__magic".
   */
  public static boolean isMagicCommitPath(Path path) {
    return elements(path).contains(MAGIC);
  }

  /**
   * The elements before "__magic", then those after "__base" when there is one, else the last
   * element alone: "/out/__magic/job/task/__base/a/b" gives "/out/a/b" and "/out/__magic/job/f"
   * gives "/out/f". The result keeps the magic path's scheme and takes the given authority.
   */
  public static Path pathOfFinalDestination(Path magicPath, String authority) {
    List<String> elements = elements(magicPath);
    int magic = elements.indexOf(MAGIC);
    int base = elements.indexOf(BASE);
    List<String> dest = new ArrayList<>(elements.subList(0, magic));
    dest.addAll(base > magic ? elements.subList(base + 1, elements.size())
        : Arrays.asList(elements.get(elements.size() - 1)));
    return new Path(magicPath.toUri().getScheme(), authority, "/" + String.join("/", dest));
  }
}
