/*
 * Checks RandomFileWriter's length, seek and write on a temporary file, and
 * ChannelReader.readTrailer on files built by hand. A channel name followed by its length and the
 * magic bytes at the end of the file yields the name. A file without them yields an empty string,
 * and a file that is too short or absent yields null.
 */
package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.channel.reader.ChannelReader;
import app.storage.file.RandomFileWriter;

public class FileAndChannelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writerWritesSeeksAndTruncates() throws Exception {
        File file = tmp.newFile();
        try (RandomFileWriter writer = new RandomFileWriter(file, 4096)) {
            // Extending the file to 6 bytes zero-fills it. Seeking to 2 and writing "abc" fills
            // offsets 2 to 4, leaving the last byte 0.
            writer.setLength(6);
            writer.seek(2);
            writer.write("abcdef".getBytes(), 0, 3);
        }
        assertArrayEquals(new byte[] {0, 0, 'a', 'b', 'c', 0}, Files.readAllBytes(file.toPath()));
        try (RandomFileWriter writer = new RandomFileWriter(file, 0)) {
            // A second writer over the same file, closed at length 3, cuts the file down from 6
            // bytes.
            writer.setLength(3);
        }
        assertEquals(3, file.length());
    }

    @Test
    public void readsChannelFromTrailerEmptyWithoutOneNullOnBadFile() throws Exception {
        File apk = tmp.newFile();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("zip-body".getBytes());
        byte[] channel = "store_01".getBytes(StandardCharsets.UTF_8);
        out.write(channel);
        // The length goes in two bytes, low byte first: "store_01" is 8 bytes long, so the bytes
        // are {8, 0}.
        out.write(new byte[] {(byte) channel.length, 0});
        out.write(ChannelReader.MAGIC);
        Files.write(apk.toPath(), out.toByteArray());
        assertEquals("store_01", ChannelReader.readTrailer(apk));

        File plain = tmp.newFile();
        Files.write(plain.toPath(), "a plain file with no trailer".getBytes());
        assertEquals("", ChannelReader.readTrailer(plain));

        File tiny = tmp.newFile();
        Files.write(tiny.toPath(), new byte[] {1, 2});
        // Two bytes are too few to hold a trailer, and that gives null rather than the empty
        // string.
        assertNull(ChannelReader.readTrailer(tiny));
        assertNull(ChannelReader.readTrailer(new File(tmp.getRoot(), "missing.apk")));
    }
}
