// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private NonNullSupplier<T> supplier;
    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public boolean isPresent() { return supplier != null; }
    /**
     * Calls the supplier each time; Forge caches the first result.
     */
    public <X extends Throwable> T orElseThrow(NonNullSupplier<? extends X> error) throws X { if (supplier == null) throw error.get(); return supplier.get(); }
    public void invalidate() { supplier = null; }
}
