/*
 * Implements the stream hook by sending an HTTP POST before every read and write, and waiting for
 * the reply. The size of the request body scales with the requested byte count. A request is
 * retried until the configured status code comes back or the retry budget runs out. setConf loads
 * the server address, divisor, retry count, expected status and logging flag from the Hadoop
 * configuration; the server address starts out empty and is set only there. Reads and writes share
 * one HTTP client, which is created with the object and released by close.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.commons.lang.StringUtils;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.HttpResponse;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.NameValuePair;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.client.HttpClient;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.client.entity.UrlEncodedFormEntity;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.client.methods.HttpPost;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.impl.client.HttpClients;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.message.BasicNameValuePair;
import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.http.util.EntityUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoHttpControlStreamHook implements JindoHdfsStreamHook {

  public static final Logger LOG = LoggerFactory.getLogger(JindoHttpControlStreamHook.class);
  public static final String HTTP_SERVER_KEY = "fs.hdfs.cache.hook.http.server";
  public static final String HTTP_FACTOR_KEY = "fs.hdfs.cache.hook.http.factor";
  public static final int HTTP_FACTOR_DEFAULT = 100;
  public static final String HTTP_RETRIES_KEY = "fs.hdfs.cache.hook.http.retries";
  public static final int HTTP_RETRIES_DEFAULT = 10;
  public static final String HTTP_EXPECT_RESULT_KEY = "fs.hdfs.cache.hook.http.expect-result";
  public static final int HTTP_EXPECT_RESULT_DEFAULT = 200;
  public static final String HTTP_LOG_KEY = "fs.hdfs.cache.hook.http.log";
  public static final boolean HTTP_LOG_DEFAULT = true;

  public String httpControlServer = "";
  /**
   * Divisor that turns the requested byte count into the length of the POST body.
   */
  public int factor = HTTP_FACTOR_DEFAULT;
  public int retries = HTTP_RETRIES_DEFAULT;
  public int expect_result = HTTP_EXPECT_RESULT_DEFAULT;
  public boolean logged = true;
  Configuration conf;
  /**
   * Created once for each hook and shared by every request this hook sends.
   */
  HttpClient client = HttpClients.createDefault();

  @Override
  public void doBeforeRead(HdfsFileContext context, long requestSize) throws IOException {
    request(context, requestSize);
  }

  @Override
  public void doBeforeWrite(HdfsFileContext context, long requestSize) throws IOException {
    request(context, requestSize);
  }

  @Override
  public void close() {
    if (client instanceof Closeable) {
      try {
        ((Closeable) client).close();
      } catch (IOException e) {
        LOG.warn("Failed to close http client", e);
      }
    }
  }

  private String generatePostData(long bufferSize) {
    // Integer division truncates: with factor 100, a request of 1,048,576 bytes gives 10,485
    // characters, and any request smaller than factor gives an empty value. A factor of 0 throws
    // ArithmeticException.
    int dataSize = (int) (bufferSize / factor);
    return StringUtils.repeat("0", dataSize);
  }

  private void request(HdfsFileContext context, long requestSize) throws IOException {
    int currentRetried = 0;
    int returnCode = -1;
    // returnCode starts at -1 so the first attempt always runs, unless retries is 0 or less, in
    // which case nothing is sent. For example, with retries 10 and a server that always answers
    // 503, ten posts go out and the method returns normally without throwing.
    while (currentRetried < retries && returnCode != expect_result) {
      HttpPost httpPost = new HttpPost(httpControlServer);
      httpPost.setHeader("Content-Type", "Application/EMR");
      List<NameValuePair> params = new ArrayList<>();
      // The body is rebuilt for each attempt.
      String value = generatePostData(requestSize);
      params.add(new BasicNameValuePair("sample", value));
      httpPost.setEntity(new UrlEncodedFormEntity(params));
      StopWatch stopWatch = new StopWatch().start();

      // An IOException from execute ends the loop and propagates to the read or write caller.
      HttpResponse response = client.execute(httpPost);
      long costTime = stopWatch.stop().now(TimeUnit.MILLISECONDS);
      returnCode = response.getStatusLine().getStatusCode();
      // Reading the entity to a string consumes the response body before the next attempt.
      String responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
      if (logged) {
        LOG.info(
            "Took {}ms to request remote stream:{}, request_size:{}/{}, retried:{}, return_code:{}，response:{}",
            costTime, context.pathKey, requestSize, factor, currentRetried, returnCode,
            responseStr);
      }
      // The counter includes the first attempt, so retries is the total number of posts.
      currentRetried++;
    }
  }

  @Override
  public void setConf(Configuration conf) {
    this.conf = conf;
    // Configuration.get returns null when the key is unset.
    httpControlServer = conf.get(HTTP_SERVER_KEY);
    factor = conf.getInt(HTTP_FACTOR_KEY, HTTP_FACTOR_DEFAULT);
    retries = conf.getInt(HTTP_RETRIES_KEY, HTTP_RETRIES_DEFAULT);
    expect_result = conf.getInt(HTTP_EXPECT_RESULT_KEY, HTTP_EXPECT_RESULT_DEFAULT);
    logged = conf.getBoolean(HTTP_LOG_KEY, HTTP_LOG_DEFAULT);
  }

  @Override
  public Configuration getConf() {
    return conf;
  }
}
