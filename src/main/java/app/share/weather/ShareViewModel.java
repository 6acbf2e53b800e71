package app.share.weather;

import app.framework.core.base.arch.state.StateLiveData;
import app.framework.core.base.arch.state.ViewState;
import com.app.arch.mvvm.base.BaseViewModel;

/**
 * Status of the share screen: Loading ("ing") while a share is being prepared, and Success ("ok")
 * when the fragment resumes or a share cannot be handed on.
 */
public final class ShareViewModel extends BaseViewModel {

    public final StateLiveData<Object> status = new StateLiveData<>();

    public final void showLoading() {
        this.status.setState(new ViewState.Loading<>("ing"));
    }

    public final void showSuccess() {
        this.status.setState(new ViewState.Success<>("ok"));
    }
}
