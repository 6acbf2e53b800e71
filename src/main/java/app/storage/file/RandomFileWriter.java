/*
 * Writes bytes at chosen file offsets through a buffered stream that shares one descriptor with a
 * RandomAccessFile. Seeks and length changes go to the RandomAccessFile, bytes go through the
 * buffer, and flush then sync push them to the operating system and on to storage.
 */
package app.storage.file;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;
import app.lib.core.io.storage.util.StreamUtils;
import app.lib.core.io.storage.error.StorageException;

public class RandomFileWriter implements Closeable {
    public RandomAccessFile file;
    public BufferedOutputStream output;
    public FileDescriptor fileDescriptor;

    public RandomFileWriter(File file, int bufferSize) throws StorageException {
        try {
            this.file = new RandomAccessFile(file, "rw");
            this.fileDescriptor = this.file.getFD();
            if (bufferSize > 0) {
                // A positive buffer size is clamped to 8 KiB..128 KiB
                if (bufferSize < 8192) {
                    bufferSize = 8192;
                } else if (bufferSize > 131072) {
                    bufferSize = 131072;
                }
                // Both objects use one descriptor and so one file position, so buffered bytes are
                // written wherever that position stands when they are flushed.
                this.output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()), bufferSize);
            } else {
                // A size of zero or less falls back to the stream's default buffer size.
                this.output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
            }
        } catch (IOException e) {
            throw new StorageException(1039, e);
        }
    }

    /**
     * Flush first if bytes are still buffered, or they will be written at the new offset instead
     * of the old one.
     */
    public void seek(long offset) throws IOException {
        file.seek(offset);
    }

    public void write(byte[] b, int offset, int length) throws IOException {
        output.write(b, offset, length);
    }

    @Override
    public void close() throws IOException {
        // The buffer goes first, so its bytes are flushed while the file is still open.
        StreamUtils.closeAll(output, file);
    }

    public void setLength(long length) throws IOException {
        file.setLength(length);
    }

    /**
     * The flush must come before the sync, because a sync only forces bytes the operating system
     * already holds.
     */
    public void flushAndSync() throws IOException {

        if (Objects.nonNull(output)) {
            output.flush();
        }

        if (Objects.nonNull(fileDescriptor)) {
            fileDescriptor.sync();
        }
    }

    public void flush() throws IOException {
        if (Objects.nonNull(output)) {
            output.flush();
        }
    }

    public void sync() throws IOException {
        if (Objects.nonNull(fileDescriptor)) {
            fileDescriptor.sync();
        }
    }
}
