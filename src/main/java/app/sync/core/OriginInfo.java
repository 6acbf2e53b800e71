package app.sync.core;

/**
 * A part of a sync response (ResponseData).
 */
public class OriginInfo {
}
