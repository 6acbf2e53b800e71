/*
 * Supplies the lazy initializer for the view model's group list as one shared stateless instance.
 * Each call to invoke returns a new empty mutable ArrayList.
 */
package app.junk.viewmodel;

import java.util.ArrayList;
import java.util.List;

import app.junk.model.MenuJunkParent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JunkListInitializer extends Lambda<List<MenuJunkParent>> implements Function0<List<MenuJunkParent>> {
    public static final JunkListInitializer INSTANCE = new JunkListInitializer();

    public JunkListInitializer() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final List<MenuJunkParent> invoke() {
        return new ArrayList();
    }
}
