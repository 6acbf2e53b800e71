/*
 * The two-valued outcome that SdkCore hands to its config callback for each channel type.
 */
package sdk.wrapper;

/** The outcome of loading one channel type's config. */
public enum ConfigResult {
    SUCCESS,
    FAIL
}
