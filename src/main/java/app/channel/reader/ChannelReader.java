/*
 * Reads a string stored at the tail of a file, laid out as content bytes, then a two-byte
 * little-endian length, then the MAGIC bytes at the very end. readTrailer checks MAGIC with
 * hasMagic, reads the length with readShortLE, then reads that many bytes and decodes them as
 * UTF-8.
 */
package app.channel.reader;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChannelReader {

    public final static byte[] MAGIC = {108, 116, 108, 111, 118, 101, 122, 104};

    /**
     * 读取文件尾部，提取渠道信息
     *
     * @param file 文件
     * @return 渠道信息
     */
    public static String readTrailer(File file) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fileLength = raf.length();
            //验证幻数(magic number)是否存在,判断是否含有渠道信息
            byte[] buffer = new byte[MAGIC.length];
            // Example: a 100-byte file has MAGIC at 92 to 99 and the length at 90 and 91; with
            // length 10, the content sits at 80 to 89.
            raf.seek(fileLength - buffer.length);
            raf.readFully(buffer);
            if (!hasMagic(buffer)) {
                return "";
            }
            raf.seek(fileLength - buffer.length - 2);
            int length = readShortLE(raf);
            /** 判断长度*/
            if (length <= 0) {
                return "";
            }
            raf.seek(fileLength - buffer.length - 2 - length);
            byte[] temp = new byte[length];
            raf.readFully(temp);
            return new String(temp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a caught exception, so null means the read failed while an empty
        // string means no trailer.
        return null;
    }

    /**
     * 判断是否含有信息，通过判断幻数
     */
    public static boolean hasMagic(byte[] magic) {
        // An array of any other length is rejected without comparing bytes.
        if (magic.length == MAGIC.length) {
            for (int i = 0; i < MAGIC.length; i++) {
                if (magic[i] != MAGIC[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * RandomAccessFile的readShort()读到的是大端，这里需要小端。
     * 所以只能先读两个字节，再转成short。
     */
    public static short readShortLE(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        // Example: bytes 0x0A, 0x00 read as 10 in little-endian order, where readShort would give
        // 2560.
        ByteBuffer bb = ByteBuffer.wrap(b);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getShort(0);
    }

}
