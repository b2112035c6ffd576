// The project's replacement for Meituan's Walle channel reader (not served by any registry here):
// reads the packaging channel that a channel tool wrote into the APK Signing Block of the app's
// own apk, as the JSON value {"channel": ...} under the block id 0x71777777.
package com.meituan.android.walle;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
    private static final int END_OF_CENTRAL_DIRECTORY_SIZE = 22;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private WalleChannelReader() {
    }

    /** The channel the apk carries, or null when it carries none or cannot be read. */
    @Nullable
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] value = readBlockValue(file, CHANNEL_BLOCK_ID);
            return value == null ? null : new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    /** The value stored under id in the apk's signing block, or null. */
    private static byte[] readBlockValue(RandomAccessFile file, int id) throws IOException {
        long centralDirectory = findCentralDirectoryOffset(file);
        if (centralDirectory < 32) {
            return null;
        }
        // The block ends, just before the central directory, with its size and the magic.
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!Arrays.equals(magic, SIGNING_BLOCK_MAGIC) || blockSize < 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        // Size again, then (length, id, value) pairs up to the footer.
        ByteBuffer block = read(file, centralDirectory - blockSize - 8, (int) (blockSize + 8 - 24));
        if (block.getLong() != blockSize) {
            return null;
        }
        while (block.remaining() >= 12) {
            long length = block.getLong();
            if (length < 4 || length > block.remaining()) {
                return null;
            }
            int pairId = block.getInt();
            byte[] value = new byte[(int) length - 4];
            block.get(value);
            if (pairId == id) {
                return value;
            }
        }
        return null;
    }

    /** The central directory's offset, read from the end-of-central-directory record, or -1. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        int tail = (int) Math.min(length, END_OF_CENTRAL_DIRECTORY_SIZE + 0xffff);
        ByteBuffer end = read(file, length - tail, tail);
        for (int at = tail - END_OF_CENTRAL_DIRECTORY_SIZE; at >= 0; at--) {
            int commentLength = end.getShort(at + 20) & 0xffff;
            if (end.getInt(at) == END_OF_CENTRAL_DIRECTORY && at + END_OF_CENTRAL_DIRECTORY_SIZE + commentLength == tail) {
                return end.getInt(at + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
