// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;

public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        /**
         * Discards the comment; Forge attaches it to the next value.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { BooleanValue v = new BooleanValue(path, defaultValue); values.add(v); return v; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        public final String path;
        private final T defaultValue;
        private T value;
        ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }
        /**
         * Gives null before load, whereas Forge throws.
         */
        public T get() { return value; }
        /** Takes the file's value, or the default where the file has none of the right type. */
        @SuppressWarnings("unchecked") public void load(Object read) { value = defaultValue.getClass().isInstance(read) ? (T) read : defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
    }
}
