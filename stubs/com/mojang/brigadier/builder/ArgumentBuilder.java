// Stand-in for Brigadier's argument builders: each builder is also its node in the command tree.
// A node without an argument type is a literal.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** How many of the words from index i this node takes (0 when they don't match it). */
    public int take(String[] words, int i, Map<String, String> arguments) {
        if (type == null) return words[i].equals(name) ? 1 : 0;
        int taken = type.greedy ? words.length - i : 1;
        arguments.put(name, String.join(" ", Arrays.copyOfRange(words, i, i + taken)));
        return taken;
    }
}
