package oOOo0OOo.O00O.O00O.o0O0oooo;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Schedulers: oooo0 for blocking I/O. */
public final class O00O {
    private O00O() {
    }

    public static Scheduler oooo0() {
        return Schedulers.io();
    }
}
