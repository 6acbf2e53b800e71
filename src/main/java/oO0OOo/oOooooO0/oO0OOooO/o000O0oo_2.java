package oO0OOo.oOooooO0.oO0OOooO;

/** A function of one argument. */
public interface o000O0oo_2 {
    Object invoke(Object p0);
}
