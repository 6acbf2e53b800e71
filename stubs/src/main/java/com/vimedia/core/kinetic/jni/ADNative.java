// Stand-in: the vimedia SDK's native (JNI) ad engine bridge. There is no native engine here: it keeps the last
// event JSON and the status of each source item, as the engine would.
package com.vimedia.core.kinetic.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ADNative {
    public static volatile String lastEvent;
    public static final Map<Integer, Integer> itemStatus = new ConcurrentHashMap<>();
    public static final Map<Integer, Integer> lockStatus = new ConcurrentHashMap<>();

    public static void nativeEventChanged(String json) {
        lastEvent = json;
    }

    public static void nativeSetSourceItemStatus(int id, int status) {
        itemStatus.put(id, status);
    }

    public static void nativeLockStatusChange(int id, int status) {
        lockStatus.put(id, status);
    }
}
