/*
 * Backs an auto-complete list. The adapter starts with a copy of all cities, and each filter run
 * asks CityListManager.searchCities for the typed text and swaps in the result. Rows are plain
 * TextViews built in code, reusing the recycled view when it is one. When a suggestion is picked,
 * the box receives the city name.
 */
package citypicker.library.main.module.core.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import citypicker.library.main.module.core.data.CityListManager;
import citypicker.library.main.module.core.model.CityModel;
import citypicker.library.main.module.core.util.DensityUtil;

/** The search box's suggestions: the cities whose name holds the typed text or whose pinyin starts with it. */
public class CitySearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final CityListManager manager;
    private List<CityModel> results;

    public CitySearchAdapter(Context context, List<CityModel> cities, CityListManager manager) {
        this.context = context;
        this.manager = manager;
        this.results = new ArrayList<>(cities);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public CityModel getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever a new result replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dp2px(context, 12f);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(getItem(position).getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so searchCities reads the manager's lists
                // off the main thread; a null constraint gives an empty result rather than all
                // cities.
                List<CityModel> found = constraint == null ? new ArrayList<>() : manager.searchCities(constraint.toString());
                FilterResults filtered = new FilterResults();
                filtered.values = found;
                filtered.count = found.size();
                return filtered;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filtered) {
                // Back on the main thread the list is replaced and the view redrawn; an empty
                // result empties the suggestions.
                results = (List<CityModel>) filtered.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((CityModel) resultValue).getName();
            }
        };
    }
}
