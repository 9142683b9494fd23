// Stand-in for Brigadier's dispatcher: walks the registered trees word by word and runs the
// command of the node where the input ends.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> root) { roots.add(root); }

    /** Runs the input (without its slash); unknown or incomplete input throws and runs nothing. */
    public int execute(String input, S source) {
        String[] words = input.trim().split(" +");
        Map<String, String> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> at = null;
        for (int i = 0; i < words.length; ) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> node : nodes) {
                int taken = node.take(words, i, arguments);
                if (taken > 0) {
                    next = node;
                    i += taken;
                    break;
                }
            }
            if (next == null) break;
            at = next;
            nodes = next.children;
            if (i == words.length && at.command != null) return at.command.run(new CommandContext<>(source, arguments));
        }
        throw new IllegalArgumentException("Unknown or incomplete command: /" + input.trim());
    }
}
