// Stand-in for Minecraft 1.20.1: a netty buffer with Minecraft's read/write helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    /** Stand-in: an independent copy of the readable bytes. */
    public FriendlyByteBuf copy() { return new FriendlyByteBuf(Unpooled.copiedBuffer(buf)); }

    public int readableBytes() { return buf.readableBytes(); }
    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }
    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeDouble(double v) { buf.writeDouble(v); return this; }
    public double readDouble() { return buf.readDouble(); }
    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public byte readByte() { return buf.readByte(); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { buf.writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        buf.writeByte(v);
        return this;
    }
    /**
     * Has no five-byte limit: Minecraft throws "VarInt too big" past it, but this keeps reading
     * while the high bit is set.
     */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do { b = buf.readByte(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return v;
    }
    /**
     * Writes three ints, 12 bytes, where Minecraft packs the position into one 8-byte long, so the
     * bytes differ from Minecraft's.
     */
    public FriendlyByteBuf m_130064_(BlockPos p) { buf.writeInt(p.m_123341_()).writeInt(p.m_123342_()).writeInt(p.m_123343_()); return this; }
    public BlockPos m_130135_() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }
    /**
     * Has no length check here, while Minecraft throws for strings over 32767 characters on both
     * write and read.
     */
    public FriendlyByteBuf m_130070_(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); buf.writeBytes(b); return this; }
    public String m_130277_() { byte[] b = new byte[m_130242_()]; buf.readBytes(b); return new String(b, StandardCharsets.UTF_8); }
}
