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

    public static String cleanAfterTag() {
        return "cleanAfterTag";
    }

    public static String cleanAfterShowEvent() {
        return "cleanAfterShowEvent";
    }

    public static String cleanAfterAdId() {
        return "cleanAfterAdId";
    }

    public static String adResultLogPrefix() {
        return "adResultLogPrefix";
    }

    public static String cleanAfterAdShowEvent() {
        return "cleanAfterAdShowEvent";
    }

    public static String cleanAfterAdClickEvent() {
        return "cleanAfterAdClickEvent";
    }

    public static String cleanAfterExitEvent() {
        return "cleanAfterExitEvent";
    }
}
