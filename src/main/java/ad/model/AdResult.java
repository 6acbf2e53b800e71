/*
 * Two-valued outcome marker: an operation either succeeded or failed.
 */
package ad.model;

public enum AdResult {
    SUCCESS,
    FAIL
}
