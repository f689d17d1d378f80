package org.apache.hadoop.fs.shell;

/**
 * STAND-IN for the shell plug-in interface of the Hadoop distribution that hosts this SDK (not in
 * Apache Hadoop): a provider names one command class, which the host's shell registers through the
 * class's static registerCommands(CommandFactory) after its own commands, so a provider's command
 * replaces a built-in one of the same name. Providers are found with java.util.ServiceLoader.
 */
public interface FsCommandProvider {
    Class<? extends FsCommand> getCommandClass();
}
