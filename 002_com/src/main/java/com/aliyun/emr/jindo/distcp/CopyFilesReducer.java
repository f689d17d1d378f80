/*
 * Copies the files grouped under each reduce key to destination paths, either one output per file
 * or, when appending with grouping, concatenated batches capped by a target size. setup reads
 * every option from the job configuration and must run first, and reduce stores the context that
 * progress and the counters use. reduce computes each output path with makeFinalPath, which reads
 * the outputSuffix field that reduce sets just before. copyFiles checks whether the copy can be
 * skipped, opens and wraps the streams by file suffix, copies while updating a CRC64, then
 * optionally compares that CRC with the stored file's checksum and deletes the sources.
 */
package com.aliyun.emr.jindo.distcp;

import com.aliyun.emr.shade.fs._36ecf.oss.JindoOssFileSystem;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.CommitUtilsWithMR;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.MagicCommitPaths;
import com.aliyun.emr.shade.google_guava.base.Strings;
import com.aliyun.emr.shade.google_guava.collect.Lists;
import com.hadoop.compression.lzo.LzopCodec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileChecksum;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.WritableUtils;
import org.apache.hadoop.io.compress.SnappyCodec;
import org.apache.hadoop.mapreduce.Reducer;

public class CopyFilesReducer extends Reducer<Text, FileInfo, Text, Text> {
    /**
     * Returned by checkUpdate; copyFiles only acts on SKIP, and APPEND and OVERWRITE both lead to
     * a full copy.
     */
    enum FileAction {
        SKIP,
        APPEND,
        OVERWRITE
    }

    private static final Log LOG = LogFactory.getLog(CopyFilesReducer.class);
    /**
     * Suffixes treated as compression codecs: determineOutputSuffix keeps only these under "keep",
     * and makeFinalPath replaces rather than appends a group id suffix found here.
     */
    static final List<String> validCodecs = Lists.newArrayList("snappy", "gz",
            "lzo", "lzop", "gzip");
    private Configuration conf;
    /**
     * Assigned on every reduce call, so progress and incrementCounter only work once reduce has
     * started.
     */
    private Reducer.Context context;
    private int bufferSize;
    private Path destDir;
    private boolean deleteOnSuccess;
    private boolean verifyChecksum;
    private boolean syncFolder;
    private int numTransferRetries;
    private String outputCodec;
    private String outputSuffix;
    private boolean appendToLastFile;
    private boolean group;
    private boolean numberFiles;
    /**
     * Byte cap for one batch when appending with grouping; the default of Long.MAX_VALUE puts a
     * whole key's files into one batch.
     */
    private long targetSize;
    private boolean isDestOssPath;
    private boolean enableBalancePlan = false;
    private String policy = "Standard";
    /**
     * -1 disables throttling; any other value is multiplied by 1024 * 1024 before it reaches
     * ThrottledInputStream.
     */
    private int bandwidth = -1;
    private boolean useCopyCommiter = true;
    /**
     * 2^64, added to a negative long so that its bits print as an unsigned number.
     */
    private static final BigInteger TWO_64 = BigInteger.ONE.shiftLeft(64);

    public boolean shouldDeleteOnSuccess() {
        return this.deleteOnSuccess;
    }

    public boolean shouldverifyChecksum() {
        return this.verifyChecksum;
    }

    /**
     * Configuration keys are case-sensitive, so each must be spelled exactly as here, including
     * the differing "jindodistcp" and "jindoDistCp" prefixes.
     */
    protected void setup(Reducer.Context context) throws IOException, InterruptedException {
        this.conf = context.getConfiguration();
        this.destDir = new Path(this.conf.get(
                "jindodistcp.copyfiles.destDir"));
        this.bufferSize = this.conf.getInt(
                "jindoDistCp.copyfiles.mapper.bufferSize", 1048576);
        this.deleteOnSuccess = this.conf.getBoolean(
                "jindoDistCp.copyFiles.deleteFilesOnSuccess", false);
        this.numTransferRetries = this.conf.getInt(
                "jindoDistCp.copyfiles.mapper.numRetries", 10);
        this.outputCodec = this.conf.get(
                "jindoDistCp.copyfiles.reducer.outputCodec").toLowerCase();
        this.appendToLastFile = this.conf.getBoolean(
                "jindoDistCp.copyFiles.appendToLastFile", false);
        this.numberFiles = this.conf.getBoolean(
                "jindoDistCp.copyfiles.reducer.numberFiles", false);
        // Only the key's presence matters; any value turns grouping on.
        this.group = (this.conf.get("jindoDistCp.listfiles.groupByPattern",
                null) != null);
        this.targetSize = this.conf.getLong(
                "jindoDistCp.copyfiles.reducer.targetSize", 9223372036854775807L);
        this.isDestOssPath = this.conf.getBoolean("jindoDistCp.destdir.osspath", true);
        this.enableBalancePlan = this.conf.getBoolean("jindoDistCp.type.balancePlan", false);
        this.policy = this.conf.get("jindodistcp.copyfiles.policy", "Standard");
        this.bandwidth = this.conf.getInt("jindoDistCp.job.bandwidth", -1);
        this.useCopyCommiter = this.conf.getBoolean("mapreduce.reduce.useCopyCommiter", true);
        this.verifyChecksum = this.conf.getBoolean("jindoDistCp.copyFiles.verifyChecksum", true);
        this.syncFolder = this.conf.getBoolean("jindoDistCp.sync.folder", false);
    }

    /**
     * Three modes: the balance plan (per file, group id taken from the input path), append with
     * grouping (size-capped batches), and the default (per file, group id taken from the reduce
     * key).
     */
    @Override
    protected void reduce(Text groupKey, Iterable<FileInfo> fileInfos, Context context)
            throws IOException, InterruptedException {
        this.context = context;
        // The reduce key is ignored here, and groupNum stays 0, so names never get an index.
        if (this.enableBalancePlan) {
            for (FileInfo fileInfo : fileInfos) {
                String path = new Path(fileInfo.inputFileName.toString()).toUri().getPath();
                // Removes the destination directory prefix first, e.g. destDir /data and input
                // /data/x/y.log leave /x/y.log.
                if (path.startsWith(destDir.toUri().getPath())) {
                    path = path.substring(destDir.toUri().getPath().length());
                }
                String groupId = Utils.cleanupColonsAndSlashes(path);
                int groupNum = 0;
                Path finalPath = null;
                this.outputSuffix = determineOutputSuffix(fileInfo);
                Path parentDir = (new Path(fileInfo.outputFileName
                        .toString())).getParent();
                Path tmpPath = new Path(makeFinalPath(
                        fileInfo.fileUID.get(), parentDir.toString(), groupId,
                        getGroupIndex(groupNum)));
                // With an OSS destination and the copy committer on, data is written to a magic
                // path from CommitUtilsWithMR and reaches tmpPath when the job commits.
                if (this.isDestOssPath && this.useCopyCommiter) {
                    finalPath = CommitUtilsWithMR.toCopyMagicPath(tmpPath, this.destDir, context);
                } else {
                    finalPath = tmpPath;
                }
                // Empty files are written straight to tmpPath, bypassing the magic path.
                if (fileInfo.fileSize.get() == 0) {
                    copyFiles(
                            Lists.newArrayList(new FileInfo[]{fileInfo}), tmpPath);
                } else {
                    copyFiles(
                            Lists.newArrayList(new FileInfo[]{fileInfo}), finalPath);
                }
            }
        } else {
            String groupId = Utils.cleanupColonsAndSlashes(groupKey.toString());
            int groupNum = 0;
            long curSize = 0L;
            List<FileInfo> curFiles = new ArrayList<>();
            // Worked example with targetSize 100 and sizes 60, 50, 30: 60 opens batch 1; 60 + 50
            // exceeds 100, so batch 1 is written and 50 opens batch 2; 50 + 30 = 80 fits, and
            // batch 2 is written after the loop. A single file larger than targetSize still forms
            // its own batch, because the flush needs a non-empty batch.
            if (this.appendToLastFile && this.group) {
                Path finalPath = null;
                for (FileInfo fileInfo : fileInfos) {
                    // The file that would take the running total past targetSize flushes the
                    // batch and starts the next one.
                    if (!curFiles.isEmpty() && curSize + fileInfo.fileSize.get() > this.targetSize) {
                        copyFiles(curFiles, finalPath);
                        curSize = 0L;
                        curFiles = new ArrayList();
                    }
                    if (curFiles.isEmpty()) {
                        // Incremented per batch before its path is built, so indices start at 1.
                        groupNum++;
                        // The batch's suffix, parent directory and fileUID all come from its first
                        // file.
                        this.outputSuffix = determineOutputSuffix(fileInfo);
                        Path parentDir = (new Path(fileInfo.outputFileName
                                .toString())).getParent();
                        Path tmpPath = new Path(makeFinalPath(
                                fileInfo.fileUID.get(), parentDir.toString(), groupId,
                                getGroupIndex(groupNum)));
                        if (this.isDestOssPath && this.useCopyCommiter) {
                            finalPath = CommitUtilsWithMR.toCopyMagicPath(tmpPath, this.destDir, context);
                        } else {
                            finalPath = tmpPath;
                        }
                    }
                    curSize += fileInfo.fileSize.get();
                    // Hadoop reuses the value object, so the batch keeps a copy.
                    curFiles.add(WritableUtils.clone(fileInfo, this.conf));
                }
                // The remaining batch goes to the path computed for its first file.
                if (!curFiles.isEmpty()) {
                    copyFiles(curFiles, finalPath);
                }
            } else {
                // Each file gets its own output; groupNum stays 0, so every file under this key
                // shares the same group id and unindexed name, differing only by parent directory
                // and, with numberFiles, by fileUID.
                for (FileInfo fileInfo : fileInfos) {
                    Path finalPath = null;
                    this.outputSuffix = determineOutputSuffix(fileInfo);
                    Path parentDir = (new Path(fileInfo.outputFileName
                            .toString())).getParent();
                    Path tmpPath = new Path(makeFinalPath(
                            fileInfo.fileUID.get(), parentDir.toString(), groupId,
                            getGroupIndex(groupNum)));
                    if (this.isDestOssPath && this.useCopyCommiter) {
                        finalPath = CommitUtilsWithMR.toCopyMagicPath(tmpPath, this.destDir, context);
                    } else {
                        finalPath = tmpPath;
                    }
                    if (fileInfo.fileSize.get() == 0) {
                        copyFiles(
                                Lists.newArrayList(new FileInfo[]{fileInfo}), tmpPath);
                    } else {
                        copyFiles(
                                Lists.newArrayList(new FileInfo[]{fileInfo}), finalPath);
                    }
                }
            }
        }
    }

    public Configuration getConf() {
        return this.conf;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public void progress() {
        this.context.progress();
    }

    public int getNumTransferRetries() {
        return this.numTransferRetries;
    }

    /**
     * 0 gives an empty index, so ungrouped names carry no number; for example 3 gives "3".
     */
    private String getGroupIndex(int groupNum) {
        if (groupNum == 0) {
            return "";
        }
        return Integer.toString(groupNum);
    }

    /**
     * Reads until read returns 0 or -1. The CRC covers exactly the bytes handed to outputStream,
     * which are the bytes before any output codec, and the count is of bytes read from the already
     * decoded input. Any exception, including from the codec streams, is rethrown as an
     * IOException.
     */
    private long copyStream(InputStream inputStream, OutputStream outputStream, CRC64 crc64) throws IOException {
        long bytesCopied = 0L;
        try {
            byte[] buffer = new byte[getBufferSize()];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
                if (shouldverifyChecksum()) crc64.update(buffer, len);
                progress();
                bytesCopied += len;
            }
        } catch (Exception e) {
            throw new IOException("Exception raised while copying data file", e);
        }
        return bytesCopied;
    }

    /**
     * One output stream serves the whole batch, so its inputs are concatenated in list order under
     * a single shared CRC. The output stream is closed before verifyChecksum runs. A failure
     * anywhere increments COPY_FAILED once and rethrows, so verification and source deletion are
     * never reached.
     */
    private void copyFiles(List<FileInfo> inputFiles, Path outputFile) throws IOException {
        if (this.checkUpdate(inputFiles, outputFile) == FileAction.SKIP) {
            return;
        }
        CRC64 crc64 = new CRC64();
        try (OutputStream outputStream =
                     decorateOutputStream(openOutputStream(inputFiles, outputFile), outputFile)) {
            for (FileInfo inputFile : inputFiles) {
                Path inputFilePath = new Path(inputFile.inputFileName.toString());
                try (InputStream inputStream = decorateInputStream(openInputStream(inputFilePath), inputFilePath)) {
                    long bytesCopied = 0L;
                    // bandwidth is an int, so the product is computed in int arithmetic.
                    if (bandwidth != -1) {
                        bytesCopied =
                                copyStream(new ThrottledInputStream(
                                        inputStream, this.bandwidth * 1024 * 1024), outputStream, crc64);
                    } else {
                        bytesCopied = copyStream(inputStream, outputStream, crc64);
                    }
                    // Counts the decoded bytes read, which can differ from the size of the source
                    // file on disk when it is compressed.
                    incrementCounter(DistcpCounter.BYTES_COPIED.getName(), bytesCopied);
                }
                incrementCounter(DistcpCounter.FILES_COPIED.getName(), 1L);
            }
        } catch (Exception e) {
            LOG.error(e.getMessage());
            incrementCounter(DistcpCounter.COPY_FAILED.getName(), 1L);
            throw new IOException("Exception raised while copying data file", e);
        }

        if (shouldverifyChecksum()) {
            verifyChecksum(outputFile, crc64);
        }

        if (shouldDeleteOnSuccess()) {
            deleteOnSuccess(inputFiles);
        }
    }

    /**
     * Renders the 64 bits as unsigned, e.g. -1 gives -1 + 2^64 = 18446744073709551615;
     * non-negative values print unchanged.
     */
    public String asUnsignedDecimalString(long value) {
        BigInteger unsigned = BigInteger.valueOf(value);
        if (unsigned.signum() < 0) {
            unsigned = unsigned.add(TWO_64);
        }
        return unsigned.toString();
    }

    /**
     * The destination must be a JindoOssFileSystem, or the cast throws. A mismatch is logged,
     * counted and thrown as an IOException, so the sources are not deleted.
     */
    private void verifyChecksum(Path outputFile, CRC64 crc64) throws IOException {
        FileSystem outputFs = outputFile.getFileSystem(getConf());
        JindoOssFileSystem ossFileSystem = (JindoOssFileSystem)outputFs;
        // The comparison is an exact string match against the string form of the store's checksum.
        String expectChecksum = asUnsignedDecimalString(crc64.getValue());
        String ossFsChecksum = ossFileSystem.getFileChecksum(outputFile).toString();
        if (!expectChecksum.equals(ossFsChecksum)) {
            LOG.error("verify checksum failed, " + outputFile + ", expectChecksum: " + expectChecksum + ", ossChecksum: " + ossFsChecksum);
            incrementCounter(DistcpCounter.COPY_FAILED.getName(), 1L);
            incrementCounter(DistcpCounter.CHECKSUM_DIFF.getName(), 1L);
            throw new IOException("verify checksum failed, " + outputFile);
        }
    }

    /**
     * A failed delete is logged and the remaining files are still tried; the copy itself is not
     * failed.
     */
    private void deleteOnSuccess(List<FileInfo> inputFiles) {
        for (FileInfo inputFile : inputFiles) {
            LOG.info("Deleting " + inputFile.inputFileName);
            Path inPath = new Path(inputFile.inputFileName.toString());
            try {
                deleteWithRetries(inPath, false);
            } catch (IOException e) {
                LOG.error("Failed to delete file " + inputFile.inputFileName + ". Skipping.", e);
            }
        }
    }

    /**
     * Makes up to numTransferRetries attempts with no pause between them; with 10, the tenth
     * IOException brings the count to 0 and is rethrown, and with 0 or less the first one is. It
     * returns delete's boolean, which deleteOnSuccess ignores.
     */
    private boolean deleteWithRetries(Path file, boolean recursive) throws IOException {
        int retriesRemaining = getNumTransferRetries();
        while (true){
            try {
                FileSystem outFs = file.getFileSystem(getConf());
                return outFs.delete(file, recursive);
            } catch (IOException e) {
                retriesRemaining--;
                LOG.warn("Exception raised while attempting to delete=" + file + " numRetriesRemaining=" + retriesRemaining, e);
                if (retriesRemaining <= 0) {
                    throw e;
                }
            }
        }
    }

    /**
     * Under "keep", an input a.GZ yields "gz" and a.txt yields null. Under "none" the result is
     * null, and any other setting is used as given; outputCodec is already lower-cased by setup.
     */
    private String determineOutputSuffix(FileInfo fileInfo) {
        if ("keep".equalsIgnoreCase(this.outputCodec)) {
            String currentSuffix = Utils.getSuffix(fileInfo.inputFileName.toString()).toLowerCase();
            if (!validCodecs.contains(currentSuffix)) {
                return null;
            }
            return currentSuffix;
        }
        if ("none".equalsIgnoreCase(this.outputCodec)) {
            return null;
        }
        return this.outputCodec.toLowerCase();
    }

    /**
     * Keeps only the last "/" segment of groupId and, with numberFiles, prefixes it with the
     * fileUID. The suffix is the group index followed by "." and outputSuffix, e.g. index "2" and
     * "gz" give "2.gz", while index "" and a null outputSuffix give "". A group id that ends in a
     * codec suffix has that suffix replaced; otherwise the suffix is appended. This check is
     * case-sensitive, unlike the lower-cased checks elsewhere.
     */
    private String makeFinalPath(long fileUid, String finalDir, String groupId, String groupIndex) {
        String[] groupIds = groupId.split("/");
        groupId = groupIds[groupIds.length - 1];
        if (this.numberFiles) {
            groupId = fileUid + groupId;
        }
        String suffix;
        if (!Strings.isNullOrEmpty(this.outputSuffix)) {
            suffix = groupIndex + "." + this.outputSuffix;
        } else {
            suffix = groupIndex;
        }
        String groupIdSuffix = Utils.getSuffix(groupId);
        if (!Strings.isNullOrEmpty(groupIdSuffix) && validCodecs.contains(groupIdSuffix)) {
            return finalDir + "/" +
                    Utils.replaceSuffix(groupId, suffix);
        }
        return finalDir + "/" +
                Utils.appendSuffix(groupId, suffix);
    }

    /**
     * Decodes by the input file's own suffix, while decorateOutputStream encodes by the output
     * name, so a .gz source written to a .snappy path is transcoded. Under "keep" the raw bytes
     * pass through unchanged.
     */
    public InputStream decorateInputStream(InputStream inputStream, Path inputFilePath) throws IOException {
        String suffix = Utils.getSuffix(inputFilePath.getName()).toLowerCase();
        if (this.outputCodec.equals("keep")) {
            return inputStream;
        }
        if ("gz".equals(suffix) || "gzip".equals(suffix)) {
            FileSystem inputFs = inputFilePath.getFileSystem(this.conf);
            // The gzip path makes an extra getFileStatus call to give ByteCounterInputStream the
            // file's length.
            return new GZIPInputStream(new ByteCounterInputStream(inputStream,
                    inputFs
                            .getFileStatus(inputFilePath).getLen()));
        }
        if ("snappy".equals(suffix)) {
            SnappyCodec codec = new SnappyCodec();
            codec.setConf(getConf());
            return codec.createInputStream(inputStream);
        }
        if ("lzop".equals(suffix) ||
                "lzo".equals(suffix)) {
            LzopCodec codec = new LzopCodec();
            codec.setConf(getConf());
            return codec.createInputStream(inputStream);
        }
        return inputStream;
    }

    public InputStream openInputStream(Path inputFilePath) throws IOException {
        FileSystem inputFs = inputFilePath.getFileSystem(this.conf);
        return inputFs.open(inputFilePath);
    }

    /**
     * The codec follows the output file's suffix, which makeFinalPath derived from outputSuffix;
     * names without a known codec suffix are written unchanged.
     */
    public OutputStream decorateOutputStream(OutputStream outputStream, Path outputFilePath) throws IOException {
        String suffix = Utils.getSuffix(outputFilePath.getName()).toLowerCase();
        if ("keep".equals(this.outputCodec)) {
            return outputStream;
        }
        if ("gz".equals(suffix) || "gzip".equals(suffix)) {
            return new GZIPOutputStream(outputStream);
        }
        if ("lzo".equals(suffix) || "lzop".equals(suffix)) {
            LzopCodec codec = new LzopCodec();
            codec.setConf(getConf());
            return codec.createOutputStream(outputStream);
        }
        if ("snappy".equals(suffix)) {
            SnappyCodec codec = new SnappyCodec();
            codec.setConf(getConf());
            return codec.createOutputStream(outputStream);
        }
        return outputStream;
    }

    public OutputStream openOutputStream(List<FileInfo> inputFiles, Path outputFilePath) throws IOException {
        String inputChecksum = "";
        // The source checksum is fetched only when verification is on and the batch holds one
        // file; otherwise it stays an empty string.
        if (this.verifyChecksum && inputFiles.size() == 1) {
            Path inputFilePath = new Path(inputFiles.get(0).inputFileName.toString());
            FileSystem inputFs = inputFilePath.getFileSystem(this.conf);
            FileChecksum checksum = inputFs.getFileChecksum(inputFilePath);
            // A store without checksums (the local file system) reports none.
            inputChecksum = checksum == null ? "" : checksum.toString();
        }
        FileSystem outputFs = outputFilePath.getFileSystem(this.conf);
        OutputStream outputStream = null;
        // OSS is detected from the destination URI's scheme, independent of the isDestOssPath
        // option.
        boolean isDestOss = Utils.isOssSchema(outputFilePath.getFileSystem(conf).getUri().getScheme());
        // Appending happens only off OSS, when the file already exists and appendToLastFile is
        // set; OSS outputs are always created with the storage policy and the source checksum.
        if (!isDestOss && outputFs.exists(outputFilePath) && this.appendToLastFile) {
            outputStream = outputFs.append(outputFilePath);
        } else if (isDestOss) {
            JindoOssFileSystem jindoFileSystem = (JindoOssFileSystem) outputFs;
            outputStream = jindoFileSystem.create(outputFilePath, this.policy, inputChecksum);
        } else {
            outputStream = outputFs.create(outputFilePath);
        }
        return outputStream;
    }

    /**
     * Only with syncFolder can a copy be skipped, and then only for a single-file batch. A missing
     * source or destination, or a failed canSkip, leads to a full copy. A skip adds 1 to
     * FILES_SKIPPED and the source length to BYTES_SKIPPED.
     */
    private FileAction checkUpdate(List<FileInfo> inputFiles, Path outputFilePath) throws IOException {
        if (!this.syncFolder) {
            return FileAction.OVERWRITE;
        }
        if (inputFiles.size() > 1) {
            return FileAction.APPEND;
        }
        Path inputFilePath = new Path(inputFiles.get(0).inputFileName.toString());
        FileSystem inputFs = inputFilePath.getFileSystem(this.conf);
        FileStatus sourceFileStatus = null;
        try {
            sourceFileStatus = inputFs.getFileStatus(inputFilePath);
        } catch (FileNotFoundException ignore) {
            LOG.debug("src is not found " + inputFilePath);
        }
        // A magic path is compared with the file it becomes when the job commits.
        if (MagicCommitPaths.isMagicCommitPath(outputFilePath)) {
            outputFilePath = MagicCommitPaths.pathOfFinalDestination(outputFilePath, outputFilePath.toUri().getAuthority());
        }
        FileSystem outputFs = outputFilePath.getFileSystem(this.conf);
        if (!outputFs.exists(outputFilePath)) {
            return FileAction.OVERWRITE;
        }
        FileStatus targetFileStatus = null;
        try {
            targetFileStatus = outputFs.getFileStatus(outputFilePath);
        } catch (FileNotFoundException ignore) {
            LOG.debug("dst is not found " + outputFilePath);
        }
        if (sourceFileStatus == null || targetFileStatus == null || !canSkip(sourceFileStatus, targetFileStatus)) {
            return FileAction.OVERWRITE;
        }
        incrementCounter(DistcpCounter.FILES_SKIPPED.getName(), 1L);
        incrementCounter(DistcpCounter.BYTES_SKIPPED.getName(), sourceFileStatus.getLen());
        return FileAction.SKIP;
    }

    /**
     * Lengths must match, and then one of the two checksum comparisons must both apply to these
     * paths and agree; a length mismatch returns false without any checksum being read.
     */
    private boolean canSkip(FileStatus source, FileStatus target) throws IOException {
        boolean sameLength = target.getLen() == source.getLen();
        if (sameLength) {
            if (JindoDistcpUtils.shouldCompareCheckSum(source.getPath(), target.getPath())
                    && JindoDistcpUtils.checkSumCompare(this.conf, source.getPath(), target.getPath())) {
                return true;
            }
            if (JindoDistcpUtils.shouldCompareCheckSum2(source.getPath(), target.getPath())
                    && JindoDistcpUtils.checkSumCompare2(this.conf, source.getPath(), target.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * All counters go into the single group Constants.COUNTER_GROUP_NAME through the context that
     * reduce stored.
     */
    private void incrementCounter(String counter, long value) {
        this.context.getCounter(Constants.COUNTER_GROUP_NAME, counter).increment(value);
    }
}
