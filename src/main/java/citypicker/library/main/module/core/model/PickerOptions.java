/*
 * Carries the picker's settings from the caller to the picker screen as a Parcelable. The Context
 * constructor fills every unset option at once. The Parcel constructor restores only the plain
 * values, in the order writeToParcel writes them, so the receiving side must call loadDefaults
 * with its own Context before it reads the drawables. An option counts as unset when it is null or
 * zero, so loadDefaults can run any number of times without overwriting values already chosen.
 */
package citypicker.library.main.module.core.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.hfandroidhy.jctctsspeed.jj.R;

/**
 * The city picker's options, passed under the extra "OPTIONS": where the cities come from, the hot
 * cities, how many history cities show, whether the located city shows, and the look of the title
 * bar, search box and index bar. Values left unset get their defaults in loadDefaults.
 */
public class PickerOptions implements Parcelable {
    /** The asset that lists the cities. */
    public static final String DEFAULT_DATA_SOURCE = "citypicker/cities.csv";

    private String dataSource;
    /**
     * These initial values hold for the Context constructor; the Parcel constructor overwrites
     * them with whatever the parcel carries.
     */
    private boolean locationEnabled = true;
    private String[] hotCities;
    private int historyCount = 8;
    private int indexTextColor;
    private float indexTextSize;
    private int searchTextColor;
    private float searchTextSize;
    private boolean statusBarTranslucent;
    // Drawables do not travel in the parcel; loadDefaults sets them on each side.
    private Drawable titleBackground;
    private Drawable searchBackground;
    private Drawable backIcon;

    public PickerOptions(Context context) {
        loadDefaults(context);
    }

    /**
     * Reads the same types in the same order as writeToParcel; each boolean comes back from an
     * int, and any nonzero value reads as true.
     */
    protected PickerOptions(Parcel in) {
        dataSource = in.readString();
        locationEnabled = in.readInt() != 0;
        hotCities = in.createStringArray();
        historyCount = in.readInt();
        indexTextColor = in.readInt();
        indexTextSize = in.readFloat();
        searchTextColor = in.readInt();
        searchTextSize = in.readFloat();
        statusBarTranslucent = in.readInt() != 0;
    }

    /** Gives every option that is unset its default. */
    public void loadDefaults(Context context) {
        if (dataSource == null) {
            dataSource = DEFAULT_DATA_SOURCE;
        }
        // Zero is the unset mark, so a color of 0 (fully transparent) is never kept and becomes
        // DKGRAY.
        if (indexTextColor == 0) {
            indexTextColor = Color.DKGRAY;
        }
        // A size of 0f also counts as unset and takes the fixed default.
        if (indexTextSize == 0f) {
            indexTextSize = 12f;
        }
        if (searchTextColor == 0) {
            searchTextColor = context.getResources().getColor(R.color.black);
        }
        if (searchTextSize == 0f) {
            searchTextSize = 15f;
        }
        if (titleBackground == null) {
            // A fixed opaque color, made as a new drawable for each options object.
            titleBackground = new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5));
        }
        if (searchBackground == null) {
            searchBackground = new ColorDrawable(Color.WHITE);
        }
        if (backIcon == null) {
            // Read from the app's resources, so the Context passed in must reach the app's
            // drawables.
            backIcon = context.getResources().getDrawable(R.drawable.city_picker_back);
        }
    }

    public String getDataSource() {
        return dataSource;
    }


    public boolean isLocationEnabled() {
        return locationEnabled;
    }


    /** Names of the hot cities; null or empty for those the data marks hot. */
    public String[] getHotCities() {
        return hotCities;
    }


    public int getHistoryCount() {
        return historyCount;
    }


    public int getIndexTextColor() {
        return indexTextColor;
    }

    public float getIndexTextSize() {
        return indexTextSize;
    }

    public int getSearchTextColor() {
        return searchTextColor;
    }

    public float getSearchTextSize() {
        return searchTextSize;
    }

    public boolean isStatusBarTranslucent() {
        return statusBarTranslucent;
    }

    public Drawable getTitleBackground() {
        return titleBackground;
    }

    public Drawable getSearchBackground() {
        return searchBackground;
    }

    public Drawable getBackIcon() {
        return backIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel's layout; a new field must be written here and read at the same
        // place in the Parcel constructor.
        dest.writeString(dataSource);
        dest.writeInt(locationEnabled ? 1 : 0);
        // writeStringArray accepts null, and createStringArray then gives null back, so
        // getHotCities keeps its null-or-empty meaning across the parcel.
        dest.writeStringArray(hotCities);
        dest.writeInt(historyCount);
        dest.writeInt(indexTextColor);
        dest.writeFloat(indexTextSize);
        dest.writeInt(searchTextColor);
        dest.writeFloat(searchTextSize);
        dest.writeInt(statusBarTranslucent ? 1 : 0);
    }

    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        @Override
        public PickerOptions createFromParcel(Parcel in) {
            return new PickerOptions(in);
        }

        @Override
        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };
}
