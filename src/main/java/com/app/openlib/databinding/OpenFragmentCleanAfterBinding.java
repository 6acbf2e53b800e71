/*
 * Inflates the after-clean page layout and holds its ad container, close icon and page-id text.
 * setPageId() stores the id and shows it at once, so executeBindings has nothing left to do.
 */
package com.app.openlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout open_fragment_clean_after; variable pageId shows in the page's id text. */
public class OpenFragmentCleanAfterBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final FrameLayout cleanAfterAdLayout;
    public final ImageView cleanAfterCloseIv;
    public final TextView cleanAfterPageTv;
    private String pageId;

    private OpenFragmentCleanAfterBinding(View root) {
        super(null, root, 0);
        // The constructor's view is taken as the layout's top FrameLayout.
        rootLayout = (FrameLayout) root;
        cleanAfterAdLayout = root.findViewById(R.id.clean_after_ad_layout);
        cleanAfterCloseIv = root.findViewById(R.id.clean_after_close_iv);
        cleanAfterPageTv = root.findViewById(R.id.clean_after_page_tv);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        setRootTag(root);
    }

    public static OpenFragmentCleanAfterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new OpenFragmentCleanAfterBinding(inflater.inflate(R.layout.open_fragment_clean_after, parent, attach));
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
        // A null pageId leaves the text view empty.
        cleanAfterPageTv.setText(pageId);
    }

    @Override
    public void executeBindings() {
    }

    /**
     * Always false, because every setter updates its view at once.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
