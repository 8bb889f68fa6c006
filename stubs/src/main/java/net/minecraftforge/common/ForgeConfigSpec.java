package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

/** Stand-in for Forge's ForgeConfigSpec: values defined through a Builder and loaded from a toml file. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Each value is the file's where the file holds it with the default's type, else the default. */
    public void load(Path file) {
        // A missing file reads as empty, so every value takes its default and nothing is written;
        // Forge instead creates the file with the defaults.
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) {
            Object read = config.get(value.path);
            value.value = read != null && value.accepts.test(read) ? read : value.defaultValue;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments go only into a written file, and this stand-in writes none. */
        public Builder comment(String comment) {
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, defaultValue.getClass()::isInstance));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, read -> read instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <T> ConfigValue<T> add(ConfigValue<T> value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> accepts;
        private Object value;

        private ConfigValue(String path, T defaultValue, Predicate<Object> accepts) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.accepts = accepts;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            return (T) value;
        }
    }
}
