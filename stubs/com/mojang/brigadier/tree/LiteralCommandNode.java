package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/** Stand-in for Brigadier's LiteralCommandNode: a registered root command, as register gives it back. */
public record LiteralCommandNode<S>(LiteralArgumentBuilder<S> builder) {
}
