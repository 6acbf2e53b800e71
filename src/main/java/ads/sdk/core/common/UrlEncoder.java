/*
 * Encodes text for a URL query with UTF-8; for example, "a b&c" becomes "a+b%26c".
 */
package ads.sdk.core.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {
    /** The text as a URL query value (UTF-8). */
    public static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
