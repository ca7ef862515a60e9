// Stand-in for Brigadier: parses one space-separated token (or the rest of the input when greedy).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;

    default boolean takesRest() {
        return false;
    }
}
