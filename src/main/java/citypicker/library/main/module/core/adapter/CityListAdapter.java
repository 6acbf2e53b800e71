/*
 * Feeds the city list to HeaderRecyclerAdapter. Each row is built in code as a vertical
 * LinearLayout holding a letter TextView and a name TextView. Binding shows the letter only when
 * it differs from the previous city's letter. That relies on the list being grouped by letter, as
 * CityListManager's pinyin sort leaves it.
 */
package citypicker.library.main.module.core.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.zz.citypicker.views.pull2refresh.HeaderRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import citypicker.library.main.module.core.model.CityModel;
import citypicker.library.main.module.core.util.DensityUtil;

/** The city rows under the header: each city, with its index letter above the first city of each letter. */
public class CityListAdapter extends HeaderRecyclerAdapter<CityModel> {
    private final Context context;
    private final int indexTextColor;
    /**
     * Starts empty so counts work before setCities. setCities keeps the caller's list itself and
     * doesn't notify, so the caller must refresh the adapter, and must not pass null.
     */
    private List<CityModel> cities = new ArrayList<>();

    public CityListAdapter(Context context, int indexTextColor) {
        this.context = context;
        this.indexTextColor = indexTextColor;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }

    @Override
    public int getItemCountWithoutHeaders() {
        return cities.size();
    }

    @Override
    public CityModel getItem(int index) {
        return cities.get(index);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        int padding = DensityUtil.dp2px(context, 12f);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView letter = new TextView(context);
        letter.setTextColor(indexTextColor);
        // 12 dp on each side; the letter row gets half of it, 6 dp, above and below.
        letter.setPadding(padding, padding / 2, padding, padding / 2);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setPadding(padding, padding, padding, padding);
        row.addView(letter);
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, CityModel city, int index) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView letter = (TextView) row.getChildAt(0);
        // Example: cities with letters A, A, B show the letter at indexes 0 and 2 only.
        boolean first = index == 0 || !cities.get(index - 1).getIndexLetter().equals(city.getIndexLetter());
        letter.setText(city.getIndexLetter());
        letter.setVisibility(first ? TextView.VISIBLE : TextView.GONE);
        ((TextView) row.getChildAt(1)).setText(city.getName());
    }
}
