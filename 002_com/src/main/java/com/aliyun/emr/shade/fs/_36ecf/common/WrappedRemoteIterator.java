package com.aliyun.emr.shade.fs._36ecf.common;

import java.io.IOException;
import java.util.function.Function;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.RemoteIterator;

/**
 * A RemoteIterator that passes each status of another iterator through a function as it is
 * consumed, e.g. to map paths of a mounted file system back into the caller's namespace.
 */
public class WrappedRemoteIterator<T extends FileStatus> implements RemoteIterator<T> {
    private final RemoteIterator<T> inner;
    private final Function<T, T> mapper;

    public WrappedRemoteIterator(RemoteIterator<T> inner, Function<T, T> mapper) {
        this.inner = inner;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() throws IOException {
        return inner.hasNext();
    }

    @Override
    public T next() throws IOException {
        return mapper.apply(inner.next());
    }
}
