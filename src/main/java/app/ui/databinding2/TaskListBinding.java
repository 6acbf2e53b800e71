/*
 * Abstract base binding for the task list. It holds the list's title text and the RecyclerView of
 * task rows, both passed in by a subclass and fixed for the binding's lifetime.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of the red-pack task list. */
public abstract class TaskListBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final RecyclerView taskRecv;

    public TaskListBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView titleView,
            RecyclerView taskRecv) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.taskRecv = taskRecv;
    }
}
