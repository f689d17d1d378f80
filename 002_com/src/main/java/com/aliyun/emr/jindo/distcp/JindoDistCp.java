/*
 * Parses the command line into the job's own Configuration, so every key set here reaches the
 * reducers and CopyCommitter. It then derives the object-store and checksum flags and writes the
 * plan into a fresh work directory under hadoop.tmp.dir. Next it submits the job and copies its
 * counters. The work directory is always deleted, and the optional callback then receives the
 * outcome. Exit codes come from the error message and the COPY_FAILED counter.
 */
package com.aliyun.emr.jindo.distcp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.io.SequenceFile;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Counter;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.Mapper;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.SequenceFileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.util.Tool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The copy tool. Lists the files under the source through the CopyFilter, writes one FileInfo
 * record a file to a plan, sets the keys that CopyFilesReducer reads and runs a job over the plan
 * with an identity mapper, CopyFilesReducer and CopyOutputFormat. Returns 0 on success, 1 on a
 * usage error and 2 when the listing, the job or a copy fails. A failed run is reported through
 * TaskCompletionCallback when its settings are present.
 */
public class JindoDistCp extends Configured implements Tool {
  private static final Logger LOG = LoggerFactory.getLogger(JindoDistCp.class);

  /**
   * Keys are case-sensitive, and CopyCommitter reads this one and DEST_OSS_PATH under these exact
   * spellings.
   */
  private static final String DEST_DIR = "jindodistcp.copyfiles.destDir";
  private static final String OUTPUT_CODEC = "jindoDistCp.copyfiles.reducer.outputCodec";
  private static final String GROUP_BY = "jindoDistCp.listfiles.groupByPattern";
  private static final String BALANCE_PLAN = "jindoDistCp.type.balancePlan";
  private static final String DEST_OSS_PATH = "jindoDistCp.destdir.osspath";
  private static final String VERIFY_CHECKSUM = "jindoDistCp.copyFiles.verifyChecksum";

  /**
   * Options with a value: the option, the key it sets (none for the source and the filters file).
   */
  private static final String[][] VALUE_OPTIONS = {
      {"--src", null},
      {"--dest", DEST_DIR},
      {"--filters", null},
      {"--outputCodec", OUTPUT_CODEC},
      {"--groupBy", GROUP_BY},
      {"--targetSize", "jindoDistCp.copyfiles.reducer.targetSize"},
      {"--bandwidth", "jindoDistCp.job.bandwidth"},
      {"--policy", "jindodistcp.copyfiles.policy"},
      {"--bufferSize", "jindoDistCp.copyfiles.mapper.bufferSize"},
      {"--numRetries", "jindoDistCp.copyfiles.mapper.numRetries"},
  };

  /**
   * Options without a value: the option, the key it sets and the value it sets it to.
   */
  private static final String[][] FLAG_OPTIONS = {
      {"--appendToLastFile", "jindoDistCp.copyFiles.appendToLastFile", "true"},
      {"--numberFiles", "jindoDistCp.copyfiles.reducer.numberFiles", "true"},
      {"--deleteOnSuccess", "jindoDistCp.copyFiles.deleteFilesOnSuccess", "true"},
      {"--syncFolder", "jindoDistCp.sync.folder", "true"},
      {"--balancePlan", BALANCE_PLAN, "true"},
      {"--noCopyCommitter", "mapreduce.reduce.useCopyCommiter", "false"},
  };

  private static final String USAGE =
      "Usage: com.aliyun.emr.jindo.distcp.Main [generic options] --src <dir> --dest <dir> [options]\n"
      + "  --src <path>            source directory (or file); its files are copied below --dest\n"
      + "  --dest <path>           destination directory\n"
      + "  --filters <file>        local file of regexes, one a line; paths containing a match are skipped\n"
      + "  --outputCodec <codec>   keep (default, bytes as they are), none, gz, snappy or lzo\n"
      + "  --groupBy <regex>       copy only matching files, grouped by the regex's groups joined\n"
      + "  --appendToLastFile      with --groupBy: concatenate each group into numbered files\n"
      + "  --targetSize <bytes>    with --appendToLastFile: largest size of one output file\n"
      + "  --numberFiles           prefix each output name with the file's number in the plan\n"
      + "  --deleteOnSuccess       delete each source file once it is copied\n"
      + "  --bandwidth <MB/s>      limit each copy to this many MB a second\n"
      + "  --policy <class>        storage class of oss:// files (default Standard)\n"
      + "  --syncFolder            skip files whose copy has the same length and checksum\n"
      + "  --balancePlan           spread the files over the reducers by size\n"
      + "  --bufferSize <bytes>    copy buffer (default 1048576)\n"
      + "  --numRetries <n>        attempts to delete a source (default 10)\n"
      + "  --noCopyCommitter       write oss:// files directly instead of at job commit\n"
      + "Reducers: -D mapreduce.job.reduces=<n>. Checksums are verified for oss:// destinations\n"
      + "unless the output codec compresses or -D " + VERIFY_CHECKSUM + "=false.";

  @Override
  public int run(String[] args) throws Exception {
    // The same Configuration object is given to the job, so options written to it here become job
    // settings.
    Configuration conf = getConf();
    Map<String, String> values = new HashMap<>();
    for (int i = 0; i < args.length; i++) {
      // Flags are checked first, so a flag never consumes the next argument.
      String[] flag = find(FLAG_OPTIONS, args[i]);
      String[] option = find(VALUE_OPTIONS, args[i]);
      if (flag != null) {
        conf.set(flag[1], flag[2]);
      } else if (option != null && i + 1 < args.length) {
        // A repeated option overwrites the earlier value: with "--dest a --dest b", both the map
        // and the key hold b.
        values.put(option[0], args[++i]);
        if (option[1] != null) {
          conf.set(option[1], values.get(option[0]));
        }
      } else {
        System.err.println("Unknown option or missing value: " + args[i] + "\n" + USAGE);
        return 1;
      }
    }
    if (values.get("--src") == null || values.get("--dest") == null) {
      System.err.println(USAGE);
      return 1;
    }
    // The default is written back so the codec check below and the reducer both see "keep" when no
    // codec was given.
    conf.set(OUTPUT_CODEC, conf.get(OUTPUT_CODEC, "keep"));
    Path dest = new Path(values.get("--dest"));
    // Only an object-store destination writes through magic paths and has a checksum to check. Its
    // file system serves magic paths as such only with the magic committer enabled before it is
    // made. The reducer's CRC64 covers the bytes before the output codec, so a codec that
    // compresses leaves nothing to check.
    String scheme = dest.toUri().getScheme();
    boolean destOss = Utils.isOssSchema(scheme != null ? scheme : FileSystem.getDefaultUri(conf).getScheme());
    if (destOss && conf.getBoolean("mapreduce.reduce.useCopyCommiter", true)) {
      conf.setBoolean("fs.oss.committer.magic.enabled", true);
    }
    // Qualifying gives a full URI, so the reducers and CopyCommitter resolve the same file system
    // whatever their own default is.
    dest = dest.getFileSystem(conf).makeQualified(dest);
    conf.set(DEST_DIR, dest.toString());
    conf.setBoolean(DEST_OSS_PATH, destOss);
    // A codec name found in CopyFilesReducer.validCodecs, compared lower-cased, counts as
    // compressing.
    boolean compressing = CopyFilesReducer.validCodecs.contains(conf.get(OUTPUT_CODEC).toLowerCase());
    // Verification is on only when all three conditions hold; the user's key can turn it off but
    // never on for other destinations.
    conf.setBoolean(VERIFY_CHECKSUM, destOss && !compressing && conf.getBoolean(VERIFY_CHECKSUM, true));

    TaskCompletionCallback callback = new TaskCompletionCallback();
    try {
      // Only IllegalArgumentException marks missing settings; any other exception from init leaves
      // run. When settings are present, the callback is called after every run, with a null error
      // message on success.
      callback.init();
    } catch (IllegalArgumentException e) {
      LOG.debug("No monitoring settings, a failed job is not reported", e);
      callback = null;
    }
    long startTime = System.currentTimeMillis();
    Map<String, Long> counters = new HashMap<>();
    String errorMsg = null;
    String jobId = null;
    // A random UUID keeps concurrent runs from sharing the plan and output directories.
    Path workDir = new Path(conf.get("hadoop.tmp.dir"), "jindodistcp-" + UUID.randomUUID());
    try {
      Path plan = writePlan(conf, new Path(values.get("--src")), dest, values.get("--filters"),
          new Path(workDir, "plan"), counters);
      Job job = createJob(conf, plan, new Path(workDir, "output"));
      job.submit();
      // The id is taken right after submit so the callback still gets it when waitForCompletion
      // fails or throws.
      jobId = job.getJobID().toString();
      boolean success = job.waitForCompletion(true);
      // Counters are copied before the success check, so a failed job's partial counts still reach
      // the log and the callback.
      for (Counter counter : job.getCounters().getGroup(Constants.COUNTER_GROUP_NAME)) {
        counters.put(counter.getName(), counter.getValue());
      }
      if (!success) {
        errorMsg = "Job " + jobId + " failed: " + job.getStatus().getFailureInfo();
      }
    } catch (Exception e) {
      LOG.error("Copy failed", e);
      errorMsg = e.toString();
    } finally {
      // The plan and the job's text output live only under workDir, so this removes both on every
      // path.
      workDir.getFileSystem(conf).delete(workDir, true);
    }
    LOG.info("Counters: {}", counters);
    if (callback != null) {
      callback.doTaskCompletionCallback(Constants.JOB_TYPE_COPY, values.get("--src"),
          values.get("--dest"), startTime, errorMsg, jobId, counters);
    }
    // A job that succeeds while counting COPY_FAILED above zero still exits 2.
    if (errorMsg != null || counters.getOrDefault(DistcpCounter.COPY_FAILED.getName(), 0L) > 0) {
      return 2;
    }
    return 0;
  }

  /**
   * Linear scan with exact, case-sensitive matching; returns the whole row so callers read its key
   * and value by index, or null when nothing matches.
   */
  private static String[] find(String[][] options, String name) {
    for (String[] option : options) {
      if (option[0].equals(name)) {
        return option;
      }
    }
    return null;
  }

  /**
   * Writes (key, FileInfo) records for the files below src that the filter keeps. The key is the
   * path below src, the joined groups of the --groupBy match, or with a balance plan the number of
   * the reducer whose files are the smallest so far, largest files first.
   */
  private static Path writePlan(Configuration conf, Path src, Path dest, String filters,
      Path plan, Map<String, Long> counters) throws Exception {
    FileSystem srcFs = src.getFileSystem(conf);
    // Qualifying makes every FileInfo path a full URI that reducers can open.
    src = srcFs.makeQualified(src);
    Path root = srcFs.getFileStatus(src).isDirectory() ? src : src.getParent();
    CopyFilter filter = CopyFilter.getCopyFilter(filters);
    filter.initialize();
    Pattern groupBy = conf.get(GROUP_BY) == null ? null : Pattern.compile(conf.get(GROUP_BY));
    List<FileInfo> files = new ArrayList<>();
    List<String> keys = new ArrayList<>();
    long bytes = 0L;
    RemoteIterator<LocatedFileStatus> it = srcFs.listFiles(src, true);
    while (it.hasNext()) {
      LocatedFileStatus status = it.next();
      Path path = status.getPath();
      String relative = root.toUri().relativize(path.toUri()).getPath();
      String key = relative;
      if (groupBy != null) {
        // The regex runs against the full path string, and find() accepts a match anywhere; a file
        // with no match is left out of the plan.
        Matcher matcher = groupBy.matcher(path.toString());
        if (!matcher.find()) {
          continue;
        }
        // With no groups the whole match is the key; otherwise the groups are concatenated, an
        // unmatched optional group adding nothing. "([a-z]+)-(\d+)" on /in/web-7.log finds web-7
        // and gives key web7.
        StringBuilder groups = new StringBuilder(matcher.groupCount() == 0 ? matcher.group() : "");
        for (int g = 1; g <= matcher.groupCount(); g++) {
          groups.append(matcher.group(g) == null ? "" : matcher.group(g));
        }
        key = groups.toString();
      }
      // The filter runs after the groupBy test, so a planned file must pass both.
      if (!filter.shouldCopy(path)) {
        continue;
      }
      // fileUID is the list position at the moment of adding, 0 to n-1 in listing order; the
      // output name follows the relative path even when groupBy sets the key.
      files.add(new FileInfo(path.toString(), new Path(dest, relative).toString(), files.size(),
          status.getLen()));
      keys.add(key);
      bytes += status.getLen();
    }
    if (conf.getBoolean(BALANCE_PLAN, false)) {
      // Files are reordered before keys are rebuilt from them, so keys and files stay
      // index-aligned; each fileUID keeps its listing number.
      files.sort((a, b) -> Long.compare(b.fileSize.get(), a.fileSize.get()));
      PriorityQueue<UniformBucket> buckets = new PriorityQueue<>();
      // One bucket per reducer, numbered from 0; the reducer count comes from
      // mapreduce.job.reduces, default 1.
      for (int i = 0; i < conf.getInt("mapreduce.job.reduces", 1); i++) {
        buckets.add(new UniformBucket(i, 0L));
      }
      // With a balance plan the bucket number replaces any path or groupBy key.
      keys.clear();
      for (FileInfo file : files) {
        UniformBucket bucket = buckets.poll();
        bucket.setFilesize(file.fileSize.get());
        keys.add(Integer.toString(bucket.getBucketNum()));
        buckets.add(bucket);
      }
    }
    // Expected counts cover only the planned files, and they are recorded even when the job later
    // fails.
    counters.put(DistcpCounter.FILES_EXPECTED.getName(), (long) files.size());
    counters.put(DistcpCounter.BYTES_EXPECTED.getName(), bytes);
    LOG.info("Planned {} files, {} bytes, from {} to {}", files.size(), bytes, src, dest);
    // Try-with-resources closes the writer, so the plan is complete on disk before the job is
    // created.
    try (SequenceFile.Writer writer = SequenceFile.createWriter(conf,
        SequenceFile.Writer.file(plan), SequenceFile.Writer.keyClass(Text.class),
        SequenceFile.Writer.valueClass(FileInfo.class))) {
      for (int i = 0; i < files.size(); i++) {
        // Record i pairs key i with file i, which is why the two lists must stay aligned.
        writer.append(new Text(keys.get(i)), files.get(i));
      }
    }
    return plan;
  }

  private static Job createJob(Configuration conf, Path plan, Path output) throws Exception {
    // The identity Mapper passes plan records through unchanged, so the plan key alone decides how
    // files are grouped at the reducers.
    Job job = Job.getInstance(conf, "JindoDistCp to " + conf.get(DEST_DIR));
    job.setJarByClass(JindoDistCp.class);
    job.setInputFormatClass(SequenceFileInputFormat.class);
    FileInputFormat.addInputPath(job, plan);
    job.setMapperClass(Mapper.class);
    job.setMapOutputKeyClass(Text.class);
    job.setMapOutputValueClass(FileInfo.class);
    job.setReducerClass(CopyFilesReducer.class);
    // Without a balance plan, the job's default partitioner spreads keys over the reducers.
    if (conf.getBoolean(BALANCE_PLAN, false)) {
      job.setPartitionerClass(UniformPlanPartitioner.class);
    }
    job.setOutputFormatClass(CopyOutputFormat.class);
    job.setOutputKeyClass(Text.class);
    job.setOutputValueClass(Text.class);
    // The output path lies inside the work directory that run deletes after the job.
    FileOutputFormat.setOutputPath(job, output);
    return job;
  }
}
