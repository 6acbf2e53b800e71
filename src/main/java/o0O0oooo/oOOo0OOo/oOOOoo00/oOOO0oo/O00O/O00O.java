package o0O0oooo.oOOo0OOo.oOOOoo00.oOOO0oo.O00O;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose completion can be listened to. */
public interface O00O<V> extends ListenableFuture<V> {
}
