/*
 * Re-exports the R.layout ids of the picker's main layout and its header layout.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids of the city picker. */
public final class Layouts {
    public static final int city_picker = R.layout.city_picker;
    public static final int city_picker_header = R.layout.city_picker_header;

    private Layouts() {
    }
}
