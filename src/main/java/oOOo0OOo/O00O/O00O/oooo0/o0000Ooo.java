/*
 * Wraps any MaybeSource as a Maybe that subscribes straight through to it, and adds mapNotNull.
 */
package oOOo0OOo.O00O.O00O.oooo0;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;


/** An asynchronous result of at most one value. */
public final class o0000Ooo<T> extends Maybe<T> {
    private final MaybeSource<T> source;

    public o0000Ooo(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Maps the value through the function; a null result completes without a value. */
    public final <R> o0000Ooo<R> mapNotNull(Function<? super T, ? extends R> mapper) {
        // RxJava does not allow null values, so flatMap turns a null mapping into an empty Maybe:
        // mapping to null completes without emitting anything.
        return new o0000Ooo<>(flatMap(value -> {
            R result = mapper.apply(value);
            return result == null ? Maybe.<R>empty() : Maybe.just(result);
        }));
    }
}
