package app.config;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.util.FileUtils;

/**
 * How downloaded chapters are kept: encrypted with secretKey (AES) in files under
 * StoragePaths.cacheDir.
 */
public final class CryptoConfig {
    public static byte[] secretKey = "novel-chapters-k".getBytes(StandardCharsets.UTF_8);

    public static class StoragePaths {
        /** Ends with a separator; a book's chapters are in cacheDir + bookId. */
        public static String cacheDir = FileUtils.getCachePath() + "chapters" + File.separator;
    }
}
