/*
 * Holds no fields; its constructor just creates three empty SparseArrays.
 */
package ads.adapter;

import android.util.SparseArray;

public class ThreeCacheHolder {


    public ThreeCacheHolder(){
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();

    }
}
