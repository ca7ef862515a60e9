// Stand-in for Brigadier: a command tree that merges registrations and runs space-separated input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<int[]> tokens = tokenize(input);
        Map<String, Object> args = new HashMap<>();
        String[] error = {null};
        int[] errorAt = {-1};
        Command<S> command = walk(root, input, tokens, 0, source, args, error, errorAt);
        if (command == null)
            throw new CommandSyntaxException(error[0]);
        return command.run(new CommandContext<>(source, args));
    }

    private Command<S> walk(CommandNode<S> node, String input, List<int[]> tokens, int i, S source,
                            Map<String, Object> args, String[] error, int[] errorAt) {
        if (i == tokens.size()) {
            if (node.getCommand() != null)
                return node.getCommand();
            note(error, errorAt, i, "Unknown or incomplete command: " + input + "<--[HERE]");
            return null;
        }
        int[] tok = tokens.get(i);
        String text = input.substring(tok[0], tok[1]);
        // Brigadier tries only the literal when the next word names one, but this stub falls back
        // to the argument children when the literal path fails.
        CommandNode<S> literal = node.getChild(text);
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
            Command<S> found = walk(literal, input, tokens, i + 1, source, args, error, errorAt);
            if (found != null)
                return found;
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source))
                continue;
            boolean rest = argument.getType().takesRest();
            try {
                args.put(child.getName(), argument.getType().parse(rest ? input.substring(tok[0]).trim() : text));
            } catch (CommandSyntaxException e) {
                note(error, errorAt, i, e.getMessage());
                continue;
            }
            Command<S> found = walk(child, input, tokens, rest ? tokens.size() : i + 1, source, args, error, errorAt);
            if (found != null)
                return found;
            args.remove(child.getName());
        }
        note(error, errorAt, i, "Unknown or incomplete command: " + input.substring(0, tok[1]) + "<--[HERE]");
        return null;
    }

    private static void note(String[] error, int[] errorAt, int at, String message) {
        if (at > errorAt[0]) {
            errorAt[0] = at;
            error[0] = message;
        }
    }

    /**
     * Runs of spaces are skipped and greedy text is trimmed here, whereas Brigadier needs exactly
     * one space between arguments and keeps a greedy argument's trailing spaces.
     */
    private static List<int[]> tokenize(String input) {
        List<int[]> tokens = new ArrayList<>();
        int i = 0, n = input.length();
        while (i < n) {
            if (input.charAt(i) == ' ') {
                i++;
                continue;
            }
            int start = i;
            if (input.charAt(i) == '"') {
                int close = input.indexOf('"', i + 1);
                i = close < 0 ? n : close + 1;
            }
            while (i < n && input.charAt(i) != ' ')
                i++;
            tokens.add(new int[]{start, i});
        }
        return tokens;
    }
}
