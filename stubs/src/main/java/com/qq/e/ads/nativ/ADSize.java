// Stand-in: the GDT SDK's template ad size in dp (FULL_WIDTH / AUTO_HEIGHT let the view decide); the stand-in's
// template views take the size their container gives them.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are dropped here; the real class keeps them.
     */
    public ADSize(int width, int height) {
    }
}
