package org.apache.hadoop.fs.shell;

import java.util.ServiceLoader;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FsShell;
import org.apache.hadoop.util.ToolRunner;

/**
 * STAND-IN for the shell of the Hadoop distribution that hosts this SDK: Hadoop's FsShell, plus the
 * command of each {@link FsCommandProvider} registered on the classpath
 * (META-INF/services/org.apache.hadoop.fs.shell.FsCommandProvider), added after the built-in ones.
 * Run as FsShell is: {@code bin/run org.apache.hadoop.fs.shell.ProvidedCommandsFsShell -conf ... -mv a b}.
 */
public class ProvidedCommandsFsShell extends FsShell {
    @Override
    protected void registerCommands(CommandFactory factory) {
        // FsShell registers its commands only for its own class, not for subclasses.
        factory.registerCommands(FsCommand.class);
        for (FsCommandProvider provider : ServiceLoader.load(FsCommandProvider.class)) {
            factory.registerCommands(provider.getCommandClass());
        }
    }

    public static void main(String[] argv) throws Exception {
        FsShell shell = new ProvidedCommandsFsShell();
        Configuration conf = new Configuration();
        conf.setQuietMode(false);
        shell.setConf(conf);
        int res;
        try {
            res = ToolRunner.run(shell, argv);
        } finally {
            shell.close();
        }
        System.exit(res);
    }
}
