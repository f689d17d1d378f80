/*
 * Wraps a DFSInputStream and passes every InputStream call on to it, so subclasses only override
 * what they need to change. init must be called before reading: it stores the wrapped stream and
 * status and makes sure the two task engines exist. Both engines are static and shared by every
 * instance, and subclasses reach them through the protected getters.
 */
package org.apache.hadoop.hdfs;

import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.shade.fs._36ecf.hdfs.CacheRules;
import com.aliyun.emr.task.SimpleTaskEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configurable;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.ByteBufferReadable;
import org.apache.hadoop.fs.CanSetDropBehind;
import org.apache.hadoop.fs.CanSetReadahead;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.HasEnhancedByteBufferAccess;
import org.apache.hadoop.fs.HasFileDescriptor;
import org.apache.hadoop.fs.PositionedReadable;
import org.apache.hadoop.fs.Seekable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HdfsFilterInputStream extends InputStream
        implements Seekable, PositionedReadable,
        ByteBufferReadable, HasFileDescriptor, CanSetDropBehind, CanSetReadahead,
        HasEnhancedByteBufferAccess, ReadableByteChannel, Configurable
{
    public static final Logger LOG = LoggerFactory.getLogger(HdfsFilterInputStream.class);

    protected URI namenode;
    protected FileStatus status;
    protected String src;

    /**
     * Both engine fields are volatile so that the unlocked null check in initThreadsNumForIoTask
     * sees engines that are fully built.
     */
    private static volatile SimpleTaskEngine STEAM_TASK_ENGINE;
    private static volatile SimpleTaskEngine WRITE_TASK_ENGINE;

    protected Configuration conf;
    protected DFSInputStream dfsIn;

    public boolean init(DFSInputStream in, FileStatus status, int streamTaskMaxSize, int writeTaskMaxSize, AtomicInteger inputCounter, JfsStreamCache streamCache,
                        CacheRules cacheRules) throws IOException
    {
        this.dfsIn = in;

        this.status = status;
        initThreadsNumForIoTask(streamTaskMaxSize, writeTaskMaxSize);
        return true;
    }

    /**
     * Uses double-checked locking, so the first call that finds an engine missing sets its size.
     * Later calls with different sizes have no effect. Each engine is checked on its own, so a
     * missing one is still created if the other already exists.
     */
    private static void initThreadsNumForIoTask(int streamTaskMaxSize, int writeTaskMaxSize)
    {
        if (STEAM_TASK_ENGINE != null && WRITE_TASK_ENGINE != null)
        {
            return;
        }

        synchronized (HdfsFilterInputStream.class)
        {
            if (STEAM_TASK_ENGINE == null)
            {
                STEAM_TASK_ENGINE = new SimpleTaskEngine("JindoStreamEngine",
                        streamTaskMaxSize,
                        streamTaskMaxSize,
                        false);
            }
            if (WRITE_TASK_ENGINE == null)
            {
                // The write engine gets writeTaskMaxSize as its first size argument and
                // streamTaskMaxSize as its second.
                WRITE_TASK_ENGINE = new SimpleTaskEngine("JindoWriteEngine",
                        writeTaskMaxSize,
                        streamTaskMaxSize,
                        false);
            }
        }
    }

    protected SimpleTaskEngine getWriteTaskEngine()
    {
        return WRITE_TASK_ENGINE;
    }

    protected SimpleTaskEngine getStreamTaskEngine()
    {
        return STEAM_TASK_ENGINE;
    }

    @Override
    public void setConf(Configuration conf)
    {
        this.conf = conf;
    }

    public Configuration getConf()
    {
        return conf;
    }

    public DFSInputStream getWrappedStream()
    {
        return dfsIn;
    }

    public void setNamenode(URI namenode)
    {
        this.namenode = namenode;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    @Override
    public int read() throws IOException
    {
        return dfsIn.read();
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        // Goes through the three-argument read, so a subclass that overrides read(b, off, len)
        // also covers this form.
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return dfsIn.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException
    {
        return dfsIn.skip(n);
    }

    @Override
    public int available() throws IOException
    {
        return dfsIn.available();
    }

    @Override
    public void close() throws IOException
    {
        dfsIn.close();
    }

    @Override
    public synchronized void mark(int readlimit)
    {
        dfsIn.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException
    {
        dfsIn.reset();
    }

    @Override
    public boolean markSupported()
    {
        return dfsIn.markSupported();
    }
}
