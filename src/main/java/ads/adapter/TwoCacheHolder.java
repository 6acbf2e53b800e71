/*
 * Holds no fields; its constructor just creates two empty SparseArrays.
 */
package ads.adapter;

import android.util.SparseArray;

public class TwoCacheHolder {

    public TwoCacheHolder(){
        new SparseArray<>();
        new SparseArray<>();
    }
}
