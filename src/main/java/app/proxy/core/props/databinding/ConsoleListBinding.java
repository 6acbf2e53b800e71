/*
 * Binds the console_list layout. inflate always inflates the view tree unattached and adds it to
 * the parent itself when asked, and the constructor looks up the title and list views once.
 * setTitle stores the string and pushes it straight into the title view, so getTitle returns the
 * last value set, or null before any call.
 */
package app.proxy.core.props.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout console_list: a title over the rows. */
public class ConsoleListBinding extends ViewDataBinding {
    public final TextView consoleTitle;
    public final RecyclerView list;
    private String title;

    private ConsoleListBinding(View root) {
        super(null, root, 0);
        consoleTitle = root.findViewById(R.id.console_title);
        list = root.findViewById(R.id.list);
    }

    public static ConsoleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.console_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConsoleListBinding(root);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        consoleTitle.setText(title);
    }
}
