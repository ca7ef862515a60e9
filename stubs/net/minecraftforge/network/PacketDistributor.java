// Stand-in for Forge 47: chooses which players' clients receive a message.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * PLAYER is the only target here; it accepts just the identical ServerPlayer object.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> p -> p == s.get());

    private final Function<Supplier<T>, Predicate<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, Predicate<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(targets.apply(input)); }

    public static class PacketTarget {
        private final Predicate<ServerPlayer> accepts;

        PacketTarget(Predicate<ServerPlayer> accepts) { this.accepts = accepts; }

        /** Stand-in: whether this player's client receives the message. */
        public boolean accepts(ServerPlayer player) { return accepts.test(player); }
    }
}
