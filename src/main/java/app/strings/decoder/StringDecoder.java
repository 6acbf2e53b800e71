package app.strings.decoder;

/** Hidden strings: each member returns a fixed key made of its own name; nothing is decoded. */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decodeString056() {
        return "decodeString056";
    }

    public static String decodeString228() {
        return "decodeString228";
    }

    public static String decodeString359() {
        return "decodeString359";
    }

    public static String plaqueEventName() {
        return "plaqueEventName";
    }

    public static String resultLogLabel() {
        return "resultLogLabel";
    }

    public static String decodeString135() {
        return "decodeString135";
    }

    public static String decodeString382() {
        return "decodeString382";
    }

    public static String decodeTagPrefix() {
        return "decodeTagPrefix";
    }
}
