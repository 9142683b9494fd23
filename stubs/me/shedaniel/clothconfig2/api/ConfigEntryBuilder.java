// Stand-in for Cloth Config's entry builder. Each entry takes new values as text of its type and
// refuses other text, an int outside its min/max, and an unknown enum name.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {

    public Entry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new Entry<>(label, value, text -> text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : null);
    }

    public <E extends Enum<E>> Entry<E> startEnumSelector(class_2561 label, Class<E> type, E value) {
        return new Entry<>(label, value, text -> {
            for (E constant : type.getEnumConstants()) if (constant.name().equalsIgnoreCase(text)) return constant;
            return null;
        });
    }

    public Entry<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return startIntField(label, value).setMin(min).setMax(max);
    }

    public Entry<Integer> startIntField(class_2561 label, int value) {
        return new Entry<>(label, value, text -> {
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
        });
    }

    public Entry<String> startStrField(class_2561 label, String value) {
        return new Entry<>(label, value, text -> text);
    }

    /** Builder and built entry in one. */
    public static class Entry<T> {
        public final class_2561 label;
        public T value;
        public T defaultValue;
        private final Function<String, T> parse;
        private int min = Integer.MIN_VALUE, max = Integer.MAX_VALUE;
        private Consumer<T> saveConsumer;

        Entry(class_2561 label, T value, Function<String, T> parse) {
            this.label = label;
            this.value = value;
            this.parse = parse;
        }

        public Entry<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /** Tooltips show on hover only, and nothing hovers here. */
        public Entry<T> setTooltip(class_2561 tooltip) { return this; }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> setMin(int min) {
            this.min = min;
            return this;
        }

        public Entry<T> setMax(int max) {
            this.max = max;
            return this;
        }

        public Entry<T> build() { return this; }

        /** Changes the value from text; false, with nothing changed, when the text is refused. */
        public boolean set(String text) {
            T parsed = parse.apply(text);
            if (parsed == null || parsed instanceof Integer i && (i < min || i > max)) return false;
            value = parsed;
            return true;
        }

        void save() {
            if (saveConsumer != null) saveConsumer.accept(value);
        }
    }
}
