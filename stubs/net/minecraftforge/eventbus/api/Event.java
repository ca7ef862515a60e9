// Stand-in for Forge 47: the base event; any event may be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return true; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getName() + " cannot be cancelled");
        canceled = cancel;
    }
}
