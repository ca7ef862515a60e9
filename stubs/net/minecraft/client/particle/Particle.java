// Stand-in for Minecraft 1.20.1: a client particle with position, velocity, age/lifetime, gravity, friction and simple block collision.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Keeps the given velocity exactly; Minecraft's constructor adds random spread, rescales
        // the speed and adds 0.1 upward.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
        if (f_107218_) { f_107215_ *= 0.7F; f_107217_ *= 0.7F; }
    }

    public void m_6257_(double dx, double dy, double dz) {
        double ox = dx, oy = dy, oz = dz;
        // Tests only whether the block holding the moved point is non-air, where Minecraft
        // collides the particle's bounding box against block collision shapes.
        if (f_107219_) {
            if (dy != 0 && solidAt(f_107212_, f_107213_ + dy, f_107214_)) {
                double top = Math.floor(f_107213_ + dy) + 1;
                dy = dy < 0 && top <= f_107213_ ? top - f_107213_ : 0;
            }
            if (dx != 0 && solidAt(f_107212_ + dx, f_107213_ + dy, f_107214_)) dx = 0;
            if (dz != 0 && solidAt(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz)) dz = 0;
        }
        f_107212_ += dx; f_107213_ += dy; f_107214_ += dz;
        f_107218_ = oy != dy && oy < 0;
        if (ox != dx) f_107215_ = 0;
        if (oz != dz) f_107217_ = 0;
    }

    private boolean solidAt(double x, double y, double z) {
        return !f_107208_.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))).m_60795_();
    }

    public void m_107274_() { f_107220_ = true; }

    public boolean isAlive() { return !f_107220_; }

    public abstract ParticleRenderType m_7556_();

    public String describe() {
        return String.format("%s at %.2f %.2f %.2f age=%d/%d", getClass().getSimpleName(), f_107212_, f_107213_, f_107214_, f_107224_, f_107225_);
    }
}
