// Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework, not served): reads a stream as UTF-8 text.
package cn.qqtheme.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConvertUtils {

    /** The whole stream as UTF-8 text (closed afterwards); "" if it cannot be read. */
    public static String toString(InputStream is) {
        try (InputStream in = is; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
