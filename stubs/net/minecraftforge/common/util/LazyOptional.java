// Stand-in for Forge 47: an optional value made on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T value() {
        // When the supplier gives null, this stub counts as empty and asks the supplier again on
        // the next query; Forge throws IllegalStateException.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }
    public boolean isPresent() { return value() != null; }
    public T orElse(T other) { T v = value(); return v != null ? v : other; }
    public void ifPresent(Consumer<? super T> consumer) { T v = value(); if (v != null) consumer.accept(v); }
    public Optional<T> resolve() { return Optional.ofNullable(value()); }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
