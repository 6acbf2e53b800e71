// Stand-in: the vimedia SDK's native ad data, the base that each source's native ad data extends. bindView
// hands the host's ad view and its click views to the source through the callback the subclass registers.
package com.vimedia.ad.nat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class NativeData {
    public interface RegisterViewListener {
        void onRegisterView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface BindCallback {
        void onBind(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface RenderCallback {
        void onRender(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface RegisterListener {
        void onRegister(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    protected ViewGroup boundContainer;
    protected List<View> boundClickViews;

    /** Keeps the bound views and passes them on to {@link #onBindView}. */
    public void bindView(ViewGroup container, List<View> clickViews, ViewGroup.LayoutParams params) {
        boundContainer = container;
        boundClickViews = clickViews;
        onBindView(container, clickViews, params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params : null);
    }

    /** The source's hook: a subclass calls its registered callback here. */
    protected void onBindView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
    }
}
