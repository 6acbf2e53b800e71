/*
 * Holds one shared integer constant, a batch size of 16.
 */
package app.junk;

/**
 * 垃圾清理相关配置
 */
public class JunkConfig {

    public static final int BATCH_SIZE = 16;
}
