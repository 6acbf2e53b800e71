package oO0OOo.oOooooO0.oOOOoo00;

/** Base of a function object: it knows how many arguments it takes. */
public abstract class oOOo0OOo_2 {
    private final int arity;

    protected oOOo0OOo_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
