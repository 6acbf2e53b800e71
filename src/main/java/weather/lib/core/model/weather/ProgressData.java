/*
 * Four text fields, each a MutableLiveData that starts at the empty string rather than null, so
 * observers get "" at once. DEFAULT is one shared instance: a value set through it reaches every
 * observer of DEFAULT.
 */
package weather.lib.core.model.weather;

import androidx.lifecycle.MutableLiveData;

/** The texts of the withdrawal progress bar. */
public final class ProgressData {
    public static final ProgressData DEFAULT = new ProgressData();

    private final MutableLiveData<String> currentText = new MutableLiveData<>("");
    private final MutableLiveData<String> percentText = new MutableLiveData<>("");
    private final MutableLiveData<String> leftText = new MutableLiveData<>("");
    private final MutableLiveData<String> maxText = new MutableLiveData<>("");

    public MutableLiveData<String> getCurrentText() {
        return currentText;
    }

    public MutableLiveData<String> getPercentText() {
        return percentText;
    }

    public MutableLiveData<String> getLeftText() {
        return leftText;
    }

    public MutableLiveData<String> getMaxText() {
        return maxText;
    }
}
