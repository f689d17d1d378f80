/*
 * Provides the shell's "mv" command and changes how it behaves when the destination filesystem is
 * in JFS block mode, as reported by Utils.isJfsBlockMode. processOptions runs first: it needs at
 * least two arguments, resolves the destination into dst and sets the isJfsRename flag. That flag
 * then steers the later steps. expandArgument decides how each source pattern is expanded,
 * getTargetPath decides whether the destination is used as is, and processPath checks that source
 * and target are on the same filesystem before renaming each source.
 */
package org.apache.hadoop.fs.shell;

import com.aliyun.emr.shade.fs._36ecf.common.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathExistsException;
import org.apache.hadoop.fs.PathIOException;
import org.apache.hadoop.fs.PathNotFoundException;

public class JfsRename implements FsCommandProvider
{
    @Override
    public Class<? extends FsCommand> getCommandClass()
    {
        return Rename.class;
    }

    public static class Rename extends CommandWithDestination
    {
        /**
         * Stays false until processOptions runs, so the overrides below act like the plain Hadoop
         * command until then.
         */
        boolean isJfsRename = false;
        public static final String NAME = "mv";
        public static final String USAGE = "<src> ... <dst>";
        public static final String DESCRIPTION =
                "Move files that match the specified file pattern <src> " +
                        "to a destination <dst>.  When moving multiple files, the " +
                        "destination must be a directory.";

        public static void registerCommands(CommandFactory factory)
        {
            factory.addClass(Rename.class, "-" + NAME);
        }

        @Override
        protected void processOptions(LinkedList<String> args) throws IOException
        {
            // The minimum of 2 arguments means at least one source plus the destination, with no
            // upper limit.
            CommandFormat cf = new CommandFormat(2, Integer.MAX_VALUE);
            cf.parse(args);
            // Takes the last argument off args and stores it in dst, so the remaining arguments
            // are the sources.
            getRemoteDestination(args);
            isJfsRename = Utils.isJfsBlockMode(dst.fs);
        }

        @Override
        protected void processPath(PathData src, PathData target) throws IOException
        {
            String srcUri = src.fs.getUri().getScheme() + "://" + src.fs.getUri().getHost();
            String dstUri = target.fs.getUri().getScheme() + "://" + target.fs.getUri().getHost();
            if (!srcUri.equals(dstUri))
            {
                throw new PathIOException(src.toString(), "Does not match target filesystem");
            }

            // mv in hadoop fs will not overwrite in any case
            if ((!isJfsRename && target.exists) || (isJfsRename && target.stat != null && !target.stat.isDirectory()
                    && target.exists))
            {
                throw new PathExistsException(target.toString());
            }
            if (!target.fs.rename(src.path, target.path))
            {
                // we have no way to know the actual error...
                throw new PathIOException(src.toString());
            }
        }

        @Override
        protected PathData getTargetPath(PathData src) throws IOException
        {
            if (isJfsRename)
            {
                // Each source is renamed onto the destination path itself, with no source name
                // added to it.
                return dst;
            }
            else
            {
                return super.getTargetPath(src);
            }
        }

        @Override
        protected List<PathData> expandArgument(String oarg) throws IOException
        {
            if (isJfsRename)
            {
                boolean tailingWithStar = false;
                String commonName = "";
                String arg = oarg;
                if (arg.endsWith("*"))
                {
                    tailingWithStar = true;
                    Path path = new Path(arg);
                    arg = path.getParent().toString();
                    commonName = path.getName();
                }

                if (tailingWithStar && commonName.indexOf("*") == commonName.lastIndexOf("*"))
                {
                    PathData[] items = PathData.expandAsGlob(arg, getConf());
                    if (items.length == 0)
                    {
                        throw new PathNotFoundException(arg);
                    }
                    else
                    {
                        List<PathData> ret = new ArrayList<>(items.length);
                        for (PathData pd : items)
                        {
                            PathData npd = new PathData(new Path(pd.path, commonName).toString(), getConf());
                            // These entries are marked as existing, with an empty FileStatus,
                            // without ever being looked up on the filesystem.
                            npd.exists = true;
                            npd.stat = new FileStatus();
                            ret.add(npd);
                        }
                        return ret;
                    }
                }
            }
            return super.expandArgument(oarg);
        }
    }
}
