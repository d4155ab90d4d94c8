package util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.core.AppContext;

/**
 * The app's small file, stream and colour helpers.
 */
public class AppUtils {

    /**
     * The app's writable folder, with a trailing "/".
     */
    public static String getWritableDir() {
        return AppContext.getInstance().application.getFilesDir().getAbsolutePath() + "/";
    }

    public static void makeDirs(String path) {
        // The boolean from mkdirs is dropped; a folder that already exists is fine.
        new File(path).mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    public static String readText(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // read blocks until there is at least one byte, or returns -1 at the end, so the loop
        // stops only at the end of the stream.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        // charset must be a name the JVM knows, or toString throws.
        return out.toString(charset);
    }

    /**
     * The colour's luminance, 0 for black to 1 for white.
     */
    public static float luminance(int color) {
        // Weights are 0.299, 0.587 and 0.114 on red, green and blue; alpha is ignored. For
        // example, 0xFFFF0000 gives 0.299.
        return (0.299f * ((color >> 16) & 0xff) + 0.587f * ((color >> 8) & 0xff) + 0.114f * (color & 0xff)) / 255f;
    }

    /**
     * The text shown for a refresh time; "" when there is none.
     */
    public static String refreshText(String date) {
        // date must not be null.
        return date.isEmpty() ? "" : "Refreshed at " + date;
    }
}
