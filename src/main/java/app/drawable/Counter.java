/*
 * A mutable int holder that ShapeDrawables passes through createDrawable calls to count the
 * drawables built.
 */
package app.drawable;

public final class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }

    public final void increment() {
        count++;
    }

    public final boolean isZero() {
        return count == 0;
    }

    public final int getCount() {
        return count;
    }
}
