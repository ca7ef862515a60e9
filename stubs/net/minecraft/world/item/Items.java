// Stand-in for Minecraft 1.20.1: the vanilla items the code names, registered under minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42579_ = register("beef");
    public static final Item f_42485_ = register("porkchop");
    public static final Item f_42658_ = register("mutton");
    public static final Item f_42697_ = register("rabbit");
    public static final Item f_42581_ = register("chicken");
    public static final Item f_42526_ = register("cod");
    public static final Item f_42527_ = register("salmon");
    public static final Item f_42528_ = register("tropical_fish");
    public static final Item f_42529_ = register("pufferfish");
    public static final Item f_42583_ = register("rotten_flesh");

    private Items() {}

    private static Item register(String name) {
        // Every item gets default properties, so unlike Minecraft, beef, fish and the rest carry
        // no food values here.
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
