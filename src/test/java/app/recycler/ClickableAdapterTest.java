/*
 * Checks how SimpleClickableAdapter, registered for String rows in a MultiTypeAdapter, reports
 * clicks and long clicks on a whole row and on a listed child view, each with the row's adapter
 * position. setUp wires four recording listeners into calls and lays out a real RecyclerView. The
 * tests then press views directly and compare the recorded strings, including after items move or
 * vanish.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.recycler.adapter.SimpleClickableAdapter;
import app.ui.widget.recycler.listener.holder.ItemViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ClickableAdapterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * This is a mutable copy because the second test inserts and removes items and notifies the
     * adapter itself.
     */
    private final List<Object> items = new ArrayList<>(List.of("a", "b", "c"));
    private MultiTypeAdapter adapter;
    private RecyclerView list;

    @Before
    public void setUp() {
        SimpleClickableAdapter<String> binder = new SimpleClickableAdapter<String>(android.R.layout.simple_list_item_2) {
            @Override
            public ItemViewHolder<String> createViewHolder(View view) {
                return new ItemViewHolder<String>(view) {
                    @Override
                    public void bind(String data) {
                        ((TextView) itemView.findViewById(android.R.id.text1)).setText(data);
                    }
                };
            }
        };
        // Registering text1 as a child id is what makes the text view report its own clicks
        // separately from the row.
        binder.childIds.add(android.R.id.text1);
        // As the expected strings show, itemClickListener and itemLongClickCallback receive the
        // child events, while itemClickCallback and itemLongClickListener receive the row events.
        binder.itemClickListener = (a, v, p) -> calls.add("child click " + p);
        binder.itemLongClickCallback = (a, v, p) -> calls.add("child long " + p);
        // Appending a == adapter proves the callback receives the MultiTypeAdapter. The field is
        // read when the click happens, which is after it is assigned below.
        binder.itemClickCallback = (a, v, p) -> calls.add("item click " + p + (a == adapter));
        binder.itemLongClickListener = (a, v, p) -> calls.add("item long " + p);
        adapter = new MultiTypeAdapter();
        adapter.register(String.class, binder);
        adapter.setItems(items);
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // A RecyclerView outside a window lays out nothing on its own. An exact 400 by 2000 pass
        // binds all three rows, so findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
    }

    @Test
    public void itemAndChildViewsReportClicksAndLongClicksWithTheirPosition() {
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView text = row.findViewById(android.R.id.text1);
        assertEquals("b", text.getText().toString());
        row.performClick();
        row.performLongClick();
        text.performClick();
        text.performLongClick();
        assertEquals(List.of("item click 1true", "item long 1", "child click 1", "child long 1"), calls);
    }

    @Test
    public void aClickReadsThePositionLiveAndAnUnknownOneForARemovedItem() {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        items.add(0, "z");
        // Inserting "z" at 0 moves "b" from position 1 to 2. The layout pass applies the change,
        // so a click on the old holder reports 2.
        adapter.notifyItemInserted(0);
        layout();
        holder.itemView.performClick();
        items.remove(2);
        // Without another layout, the holder for the removed "b" reports RecyclerView.NO_POSITION,
        // so the callback must accept an unknown position.
        adapter.notifyItemRemoved(2);
        holder.itemView.performClick();
        assertEquals(List.of("item click 2true", "item click " + RecyclerView.NO_POSITION + "true"), calls);
    }
}
