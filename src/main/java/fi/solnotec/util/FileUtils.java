package fi.solnotec.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File utility.
 */
public class FileUtils
{
    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readFully(InputStream in) throws IOException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Returns the extension of the last name in the path, with or without its dot, or "" when
     * there is none (also for a null path).
     */
    public static String getExtension(String path, boolean withDot)
    {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash + 1) return "";
        return path.substring(withDot ? dot : dot + 1);
    }
}
