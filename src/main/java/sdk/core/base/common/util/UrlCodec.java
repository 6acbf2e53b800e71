/*
 * Percent-encodes query values with URLEncoder's form rules, so a space becomes a plus sign. UTF-8
 * always exists, so the checked exception is rethrown unchecked.
 */
package sdk.core.base.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlCodec {
    private UrlCodec() {
    }

    /** URL-encodes text as UTF-8 for a query value. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
