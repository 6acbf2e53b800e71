/*
 * Static accessors only; the private constructor keeps the class from being instantiated. Every
 * method is pure and returns a constant literal, so repeated calls give equal strings and results
 * can be compared with equals. The literal is written separately from the method name, so renaming
 * a method leaves its value unchanged, while editing a literal changes the value every caller
 * sees.
 */
package app.strings.decoder;

/** Hidden strings: each member returns a fixed key made of its own name; nothing is decoded. */
public final class StringDecoder {
    /**
     * No instances: all members are static.
     */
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

    public static String decodeString015() {
        return "decodeString015";
    }

    public static String decodeString031() {
        return "decodeString031";
    }

    public static String decodeString067() {
        return "decodeString067";
    }

    public static String decodeString086() {
        return "decodeString086";
    }

    public static String decodeString101() {
        return "decodeString101";
    }

    public static String decodeString104() {
        return "decodeString104";
    }

    public static String decodeString116() {
        return "decodeString116";
    }

    public static String decodeString161() {
        return "decodeString161";
    }

    public static String decodeString169() {
        return "decodeString169";
    }

    public static String decodeString184() {
        return "decodeString184";
    }

    public static String decodeString189() {
        return "decodeString189";
    }

    public static String decodeString191() {
        return "decodeString191";
    }

    public static String decodeString196() {
        return "decodeString196";
    }

    public static String decodeString263() {
        return "decodeString263";
    }

    public static String decodeString264() {
        return "decodeString264";
    }

    public static String decodeString280() {
        return "decodeString280";
    }

    public static String decodeString281() {
        return "decodeString281";
    }

    public static String decodeString326() {
        return "decodeString326";
    }

    public static String decodeString337() {
        return "decodeString337";
    }

    public static String decodeString340() {
        return "decodeString340";
    }

    public static String decodeString344() {
        return "decodeString344";
    }

    public static String decodeString345() {
        return "decodeString345";
    }

    public static String decodeString364() {
        return "decodeString364";
    }

    public static String decodeString366() {
        return "decodeString366";
    }

    public static String resultAdClickKey() {
        return "resultAdClickKey";
    }

    public static String resultAdShownKey() {
        return "resultAdShownKey";
    }

    public static String resultExitKey() {
        return "resultExitKey";
    }

    public static String resultShownKey() {
        return "resultShownKey";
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
