/*
 * Declares read-only accessors for one response: identity strings, size and timestamp, state flags
 * and counters, string and JSON collections, and links to core configuration and origin objects.
 */
package app.sync.model;

import java.util.List;

import app.sync.core.CoreManagerHolder;
import app.sync.core.LaunchConfig;
import app.sync.core.OriginInfo;

import org.json.JSONObject;

public interface ResponseData {

    String getKey();
    String getName();
    String getType();
    String getLabel();
    String getToken();
    long getSize();
    long getTimestamp();
    /**
     * The value is typed as Object, so callers must check its type before casting it.
     */
    Object getValue();

    boolean isActive();
    boolean isReady();
    boolean isEnabled();
    int getRetryCount();
    int getPriority();
    LaunchConfig getStatus();

    int getCount();
    List<String> getItems();
    JSONObject getMetadata();
    JSONObject getOptions();
    JSONObject getHeaders();
    JSONObject getExtras();

    CoreManagerHolder getConfig();
    String getUrl();
    OriginInfo getOrigin();
}
