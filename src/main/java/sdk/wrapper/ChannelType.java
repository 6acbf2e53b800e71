/*
 * Declares four channel type constants, with no fields or behavior.
 */
package sdk.wrapper;

public enum ChannelType {
    CTYPE_MM,
    CTYPE_AD,
    CTYPE_XYX,
    CTYPE_GAME
}
