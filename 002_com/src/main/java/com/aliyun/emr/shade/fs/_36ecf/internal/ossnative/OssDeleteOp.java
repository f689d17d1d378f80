/*
 * Deletes a path through the filelet system held by the operation context, sending the caller's
 * credential context with each request.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssDeleteOp {

    static final Logger LOG = LoggerFactory.getLogger(com.aliyun.emr.shade.fs._36ecf.internal.oss.OssDeleteOp.class);
    /**
     * Supplies the filelet system that carries out each delete request.
     */
    private final OssOpContext context;
    private final FileSystem fs;
    private final OssCredentialContext ossContext;

    public OssDeleteOp(OssOpContext context, FileSystem fs, OssCredentialContext ossContext) {
        this.context = context;
        this.fs = fs;
        this.ossContext = ossContext;
    }

    /**
     * Deletes recursively, without versions.
     */
    public boolean delete(Path f, final OssCredentialContext ossContext) throws IOException {
        return delete(f, true, false, ossContext);
    }


    public boolean delete(Path f, boolean recurse, boolean deleteWithVersions,
                          final OssCredentialContext ossContext) throws IOException {
        // The request path is built from the path string plus the credentials given to this call;
        // a FileNotFoundException becomes false, while other IOExceptions reach the caller.
        try {
            return context.ossFileletSystem.delete(new JindoRequestPath(f.toString(), ossContext), recurse, deleteWithVersions);
        } catch (FileNotFoundException e) {
            // a missing path counts as not deleted
        }
        return false;
    }
}
