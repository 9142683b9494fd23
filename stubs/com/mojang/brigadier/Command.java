// Stand-in for Brigadier's command: what a node runs when the input ends there.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public interface Command<S> {
    int run(CommandContext<S> context);
}
