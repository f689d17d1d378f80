/*
 * Posts an alert event over HTTP to a cloud monitoring endpoint when a copy or compare job ends
 * badly. init must run first: it fills the region, credentials, token and optional endpoint from
 * cmsConfig.properties in the working directory, or from environment variables if that file is
 * absent. doTaskCompletionCallback then turns the job's counters into a JSON summary. The static
 * helpers derive the URL, the Basic authorization header and the alert body, and postCMSAlert
 * sends them. Errors raised while building or sending are logged rather than thrown back to the
 * job.
 */
package com.aliyun.emr.jindo.distcp;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskCompletionCallback {
    private static final Logger LOG = LoggerFactory.getLogger(TaskCompletionCallback.class);

    /**
     * These fields stay null until init assigns them; doTaskCompletionCallback reads all of them.
     */
    private String region;
    private String accessKeyId;
    private String accessSecret;
    private String cmsToken;
    /**
     * Optional cmsEndpoint setting; when set it replaces the endpoint built from the region.
     */
    private String endpoint;

    /**
     * A null or empty region picks a fixed endpoint. Any other region is spliced into the host
     * name between the fixed prefix and domain.
     */
    public static String buildEndPoint(String region) {
        if (region == null || region.length() == 0) {
            return "https://pre-metrichub-cms.aliyuncs.com/";
        } else {
            return "https://metrichub-cms-" + region + ".aliyuncs.com";
        }
    }

    /**
     * The token is inserted as given with no encoding, so it must already be valid in a query
     * string.
     */
    public static String buildUrl(String endpoint, String token) {
        return endpoint + "/event/notify?" + "token=" + token + "&level=INFO";
    }

    /**
     * Base64-encodes "id:secret" as UTF-8 behind the Basic scheme. For example, id "a" and secret
     * "b" become "a:b", then "YTpi", giving "Basic YTpi".
     */
    public static String buildAuthentication(String accessKeyId, String accessSecret)
            throws UnsupportedEncodingException {
        // build basic Authentication
        String encoding = Base64.getEncoder().encodeToString((accessKeyId + ":" + accessSecret).getBytes("UTF-8"));
        String authentication = "Basic " + encoding;
        return authentication;
    }

    /**
     * The message argument is already a JSON string, so the counter summary ends up nested as an
     * escaped string value, not as an object.
     */
    public static String buildAlert(String ruleName, String title, String message) {
        JSONObject obj = new JSONObject();
        obj.put("ruleName", ruleName);
        obj.put("title", title);
        obj.put("message", message);
        return obj.toString();
    }

    /**
     * The properties file wins whenever it exists and is readable. The endpoint is read without
     * trim and may stay null, in which case the region-derived endpoint is used later.
     */
    public void init() {
        try {
            File propertiesFile;
            if ((propertiesFile = new File("cmsConfig.properties")).exists() && propertiesFile.canRead()) {
                Properties prop = new Properties();
                try (FileInputStream fis = new FileInputStream(propertiesFile)) {
                    prop.load(fis);
                    // A missing required key returns null, so trim throws a NullPointerException,
                    // which the catch below wraps in IllegalArgumentException.
                    this.accessKeyId = prop.getProperty("cmsAccessKeyId").trim();
                    this.accessSecret = prop.getProperty("cmsAccessSecret").trim();
                    this.region = prop.getProperty("cmsRegion").trim();
                    this.cmsToken = prop.getProperty("cmsToken").trim();
                    this.endpoint = prop.getProperty("cmsEndpoint");
                }
            } else {
                // Any unset required variable fails in the same way, through the null trim.
                this.accessKeyId = System.getenv("cmsAccessKeyId").trim();
                this.accessSecret = System.getenv("cmsAccessSecret").trim();
                this.region = System.getenv("cmsRegion").trim();
                this.cmsToken = System.getenv("cmsToken").trim();
                this.endpoint = System.getenv("cmsEndpoint");
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    "check cms config cmsAccessKeyId, cmsAccessSecret, cmsRegion, cmsGroupId", e);
        }
    }

    /**
     * Opens a POST, writes the UTF-8 body, logs it, then logs each line of the response. Any
     * exception, including an HTTP error status surfacing as an IOException from getInputStream,
     * is logged and swallowed. The connection is disconnected in every case.
     */
    public static void postCMSAlert(String urlStr, String params, String authentication) {
        HttpURLConnection httpURLConnection = null;
        try{
            URL url = new URL(urlStr);
            URLConnection connection = url.openConnection();
            httpURLConnection = (HttpURLConnection) connection;
            // set connection RequestProperty
            httpURLConnection.setRequestMethod("POST");
            // This must be set before getOutputStream can be called to write the request body.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            // build basic Authentication
            httpURLConnection.setRequestProperty("Authorization", authentication);
            // write content
            try (DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream())) {
                byte[] t = params.getBytes("utf-8");
                dataOutputStream.write(t);
                dataOutputStream.flush();
            }
            LOG.info("Alert content:\n{}", params);
            // get response
            InputStream inputStream = null;
            // This is where the request completes and the status is checked, so a server error is
            // thrown from this line.
            inputStream = httpURLConnection.getInputStream();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    LOG.info("Alert Response:{}", line);
                }
            }
        } catch (Exception  e) {
            LOG.error("Post alert to cms failed:", e);
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * The job type is compared case-insensitively with the copy type; every other value takes the
     * compare-counter branch. Counters absent from the map count as 0.
     */
    public void doTaskCompletionCallback(String jobType,
                                         String srcPath,
                                         String destPath,
                                         long jobStartTime,
                                         String errorMsg,
                                         String applicationId,
                                         Map<String, Long> jindoDistCpCounters) {
        try {
            //other counters
            long copyFailed = jindoDistCpCounters.getOrDefault(DistcpCounter.COPY_FAILED.getName(), 0L);
            long diffFiles = jindoDistCpCounters.getOrDefault(DistcpCounter.DIFF_FILES.getName(), 0L);

            // only when error happen , upload event.
            if (errorMsg != null || copyFailed > 0 || diffFiles > 0) {
                JSONObject jsonObject = new JSONObject();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The range runs from the job start to now, both formatted in the JVM's default
                // time zone.
                jsonObject.put("JobTime", dateFormat.format(new Date(jobStartTime)) + "~" + dateFormat.format(new Date()));
                jsonObject.put("SrcPath", srcPath);
                jsonObject.put("DestPath", destPath);
                // A null application id leaves the key out entirely.
                if (applicationId != null) {
                    jsonObject.put("ApplicationId", applicationId);
                }

                //COMMON Counter
                JSONObject counterObject = new JSONObject();
                long filesExpected = jindoDistCpCounters.getOrDefault(DistcpCounter.FILES_EXPECTED.getName(), 0L);
                counterObject.put(DistcpCounter.FILES_EXPECTED.getName(), filesExpected);
                // A null jobType throws here; the outer catch logs it and nothing is posted.
                if (jobType.equalsIgnoreCase(Constants.JOB_TYPE_COPY)) {
                    long filesCopied = jindoDistCpCounters.getOrDefault(DistcpCounter.FILES_COPIED.getName(), 0L);
                    long filesSkipped = jindoDistCpCounters.getOrDefault(DistcpCounter.FILES_SKIPPED.getName(), 0L);
                    long bytesSkipped = jindoDistCpCounters.getOrDefault(DistcpCounter.BYTES_SKIPPED.getName(), 0L);
                    long checksumDiff = jindoDistCpCounters.getOrDefault(DistcpCounter.CHECKSUM_DIFF.getName(), 0L);

                    counterObject.put(DistcpCounter.FILES_COPIED.getName(), filesCopied);
                    counterObject.put(DistcpCounter.FILES_SKIPPED.getName(), filesSkipped);
                    counterObject.put(DistcpCounter.BYTES_SKIPPED.getName(), bytesSkipped);
                    counterObject.put(DistcpCounter.COPY_FAILED.getName(), copyFailed);
                    counterObject.put(DistcpCounter.CHECKSUM_DIFF.getName(), checksumDiff);
                } else {
                    // For non-copy jobs, SAME_FILES counts files that matched, reported next to
                    // the mismatch and failure counters.
                    long success = jindoDistCpCounters.getOrDefault(DistcpCounter.SAME_FILES.getName(), 0L);
                    //diffFiles duplicate value
                    long lengthDiff = jindoDistCpCounters.getOrDefault(DistcpCounter.LENGTH_DIFF.getName(), 0L);
                    long checksumDiff = jindoDistCpCounters.getOrDefault(DistcpCounter.CHECKSUM_DIFF.getName(), 0L);
                    long destMiss = jindoDistCpCounters.getOrDefault(DistcpCounter.DST_MISS.getName(), 0L);
                    long diffFailed = jindoDistCpCounters.getOrDefault(DistcpCounter.DIFF_FAILED.getName(), 0L);

                    counterObject.put(DistcpCounter.SAME_FILES.getName(), success);
                    counterObject.put(DistcpCounter.DIFF_FILES.getName(), diffFiles);
                    counterObject.put(DistcpCounter.LENGTH_DIFF.getName(), lengthDiff);
                    counterObject.put(DistcpCounter.CHECKSUM_DIFF.getName(), checksumDiff);

                    counterObject.put(DistcpCounter.DST_MISS.getName(), destMiss);
                    counterObject.put(DistcpCounter.DIFF_FAILED.getName(), diffFailed);
                }
                jsonObject.put("Counter", counterObject);

                jsonObject.put("errorMsg", errorMsg);

                //post cms alert
                String endpoint = this.endpoint != null ? this.endpoint : buildEndPoint(region);
                String url = buildUrl(endpoint, cmsToken);
                String authentication = buildAuthentication(accessKeyId, accessSecret);
                String title = "JindoDistCp " + jobType + " job finished";
                String rule = "JindoDistCpCounter";
                String alertContent = buildAlert(rule, title, jsonObject.toString());
                postCMSAlert(url, alertContent, authentication);
            } else {
                LOG.info("no need to upload event");
            }
        } catch (Exception e) {
            LOG.error("execute task completion callback failed", e);
        }
    }
}
