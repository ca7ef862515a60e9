// Stand-in for Forge 47: the physical side; this host is a client with an integrated server.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
