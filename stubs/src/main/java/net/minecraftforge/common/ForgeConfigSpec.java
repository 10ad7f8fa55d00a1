// Stand-in for Forge's ForgeConfigSpec: a spec of typed, ranged values under dotted paths, bound to
// a loaded night-config config; values read the config live.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import java.util.*;
import java.util.function.*;

public final class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedConfig config;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
        values.values().forEach(value -> value.spec = this);
    }

    public boolean isCorrect(UnmodifiableConfig config) {
        return values.entrySet().stream().allMatch(entry -> entry.getValue().valid.test(config.get(entry.getKey())));
    }

    /**
     * Resets failing spec values and counts them, but leaves keys missing from the spec, which
     * Forge removes.
     */
    public int correct(CommentedConfig config) {
        int changed = 0;
        for (Map.Entry<List<String>, ConfigValue<?>> entry : values.entrySet()) {
            if (!entry.getValue().valid.test(config.get(entry.getKey()))) {
                config.set(entry.getKey(), entry.getValue().defaultValue);
                changed++;
            }
        }
        comments.forEach(config::setComment);
        return changed;
    }

    public void acceptConfig(CommentedConfig config) {
        this.config = config;
        if (config != null && !isCorrect(config)) {
            correct(config);
            if (config instanceof FileConfig file) {
                file.save();
            }
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            Object raw = spec.config.get(path);
            if (!valid.test(raw)) {
                return defaultValue;
            }
            return defaultValue instanceof Double ? (T) (Double) ((Number) raw).doubleValue() : (T) raw;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, Boolean.class::isInstance);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, value -> value instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }

    public static final class Builder {
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * push and define keep a dotted name as one path element; Forge splits it on dots.
         */
        public Builder push(String path) {
            current.add(path);
            takeComment(List.copyOf(current));
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(current);
            path.add(name);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.put(value.path, value);
            takeComment(value.path);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(path, " " + comment);
                comment = null;
            }
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }
    }
}
