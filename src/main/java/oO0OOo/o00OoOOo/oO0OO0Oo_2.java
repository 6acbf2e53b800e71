package oO0OOo.o00OoOOo;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.random.Random;

/** Collection helpers. */
public final class oO0OO0Oo_2 {
    private oO0OO0Oo_2() {
    }

    /** One element picked at random with the given source; an empty collection throws. */
    public static <T> T o00oooOo(Collection<? extends T> collection, Random random) {
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = random.nextInt(collection.size());
        Iterator<? extends T> it = collection.iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }
}
