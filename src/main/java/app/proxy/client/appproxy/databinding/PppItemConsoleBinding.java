/*
 * A hand-built data binding for a console row. inflate creates the row and finds its two text
 * views, and setItem stores the item and marks the binding dirty. executeBindings writes the
 * item's label and summary into the views when the framework rebinds, and a null item clears both
 * texts.
 */
package app.proxy.client.appproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.props.console.AbsConsoleFragment;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout ppp_item_console: a console row shows its item's label and summary. */
public class PppItemConsoleBinding extends ViewDataBinding {
    public final TextView consoleLabel;
    public final TextView consoleSummary;
    private AbsConsoleFragment.ConsoleItem item;
    private boolean dirty;

    private PppItemConsoleBinding(View root) {
        // No binding component and no observed fields, so the views change only through setItem.
        super(null, root, 0);
        consoleLabel = root.findViewById(R.id.console_label);
        consoleSummary = root.findViewById(R.id.console_summary);
    }

    public static PppItemConsoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off and added by hand, so the row itself is returned rather
        // than the parent.
        View root = inflater.inflate(R.layout.ppp_item_console, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PppItemConsoleBinding(root);
    }

    public AbsConsoleFragment.ConsoleItem getItem() {
        return item;
    }

    public void setItem(AbsConsoleFragment.ConsoleItem item) {
        this.item = item;
        dirty = true;
        // requestRebind schedules executeBindings for the next frame instead of running it here,
        // so several setItem calls lead to one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void executeBindings() {
        dirty = false;
        consoleLabel.setText(item == null ? null : item.getLabel());
        consoleSummary.setText(item == null ? null : item.getSummary());
    }
}
