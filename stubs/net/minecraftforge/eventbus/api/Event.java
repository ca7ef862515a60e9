// Stand-in for Forge 47: the base event; nothing here cancels one, so none ends cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean isCanceled() { return false; }
}
