// Stand-in for Forge 47: a capability handle, one per type name.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
