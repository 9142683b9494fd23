// Stand-in for Minecraft's registry entry, with its registry key and the key's id nested.
package net.minecraft;

import java.util.Optional;

public class class_6880<T> {
    private final Key<T> key;

    public class_6880(Key<T> key) { this.key = key; }
    public Optional<Key<T>> method_40230() { return Optional.of(key); }

    public record Key<T>(Id id) {
        /** From an id such as minecraft:deep_dark. */
        public static <T> Key<T> of(String id) { return new Key<>(new Id(id.substring(id.indexOf(':') + 1))); }
        public Id method_29177() { return id; }
    }

    public record Id(String path) {
        public String method_12832() { return path; }
    }
}
