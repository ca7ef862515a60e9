// Stand-in for Forge 47: delivers messages between the integrated client and server (encoded to bytes and decoded, then handled).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, unlike Forge, which uses it as the message's discriminator.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    /** Handled on the server as the client's player. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        // With no client player the sender is null, and the handler still runs.
        ServerPlayer sender = mc == null || mc.f_91074_ == null ? null : MinecraftServer.get().m_6846_().m_11259_(mc.f_91074_.m_20148_());
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** Handled on the integrated client when its player is among the targets. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;
        ServerPlayer local = MinecraftServer.get().m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (local != null && target.accepts(local)) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder.accept(message, buf);
        // Decoding reads back the buffer just written, and the handler runs at once on the
        // caller's thread; Forge sends the bytes over the connection instead.
        codec.handler.accept(codec.decoder.apply(buf), () -> context);
    }
}
