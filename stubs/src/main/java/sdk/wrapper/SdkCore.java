package sdk.wrapper;
import android.content.Context;
import app.base.AppContextHolder;
public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    public static SdkCore getInstance() { return INSTANCE; }
    public Context getContext() { return AppContextHolder.INSTANCE.getContext(); }
}
