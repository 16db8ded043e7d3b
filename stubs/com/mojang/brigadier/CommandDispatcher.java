package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Brigadier's CommandDispatcher: the registered command trees, run word by word. */
public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	/** Walks the tree one word at a time and runs the command of the deepest node reached. */
	public int execute(String input, S source) {
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> level = roots;
		ArgumentBuilder<S, ?> node = null;
		for (String word : input.trim().split(" +")) {
			node = level.stream().filter(n -> n.accept(word, arguments)).findFirst().orElse(null);
			if (node == null) {
				break;
			}
			level = node.children;
		}
		if (node == null || node.command == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: /" + input);
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
