package oo0ooo00.oOo00Oo.O00O;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Turns a callback into a future: the resolver gets a completer and sets the result through it. */
public final class oooo0 {
    private oooo0() {
    }

    /** The resolver; its return value only labels the future. */
    public interface oO0OOooO<T> {
        Object O00O(O00O<T> completer);
    }

    /** Sets the future's result. */
    public static final class O00O<T> {
        private final CallbackToFutureAdapter.Completer<T> completer;

        private O00O(CallbackToFutureAdapter.Completer<T> completer) {
            this.completer = completer;
        }

        public boolean oO0OOooO(T value) {
            return completer.set(value);
        }
    }

    public static <T> o0O0oooo.oOOo0OOo.oOOOoo00.oOOO0oo.O00O.O00O<T> O00O(oO0OOooO<T> resolver) {
        ListenableFuture<T> future = CallbackToFutureAdapter.getFuture(completer -> resolver.O00O(new O00O<>(completer)));
        return new Adapted<>(future);
    }

    private static final class Adapted<T> implements o0O0oooo.oOOo0OOo.oOOOoo00.oOOO0oo.O00O.O00O<T> {
        private final ListenableFuture<T> future;

        Adapted(ListenableFuture<T> future) {
            this.future = future;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            future.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return future.isDone();
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return future.get();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }
    }
}
