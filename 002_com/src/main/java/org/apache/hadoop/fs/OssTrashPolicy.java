package org.apache.hadoop.fs;

/**
 * The trash policy that the oss:// file system (JindoOssFileSystem) sets through
 * {@code fs.trash.classname} for {@code moveToAppropriateTrash}. It keeps
 * {@link TrashPolicyDefault}'s rules: with {@code fs.trash.interval} above 0 a path is moved, by
 * mkdirs and rename on its own file system, under {@code <trash root>/Current}; with 0 nothing is
 * moved and false is returned.
 */
public class OssTrashPolicy extends TrashPolicyDefault {
}
