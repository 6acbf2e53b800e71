/*
 * The five result codes that AdStatus maps its statuses onto.
 */
package app.ad.core.data.result.model.entity;

/** What the caller of an ad show hears. */
public enum AdResultCode {
    SHOW_SUCCESS,
    CLICK,
    REWARD,
    CLOSE,
    ERROR
}
