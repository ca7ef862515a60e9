// Stand-in for Minecraft 1.20.1: a creative tab with a title, an icon and a generator of its display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.title = b.title;
        this.icon = b.icon;
        this.generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    public ItemStack m_40787_() { return icon.get(); }
    /** Stand-in: the tab's title. */
    public Component title() { return title; }

    /** Stand-in: runs the display-items generator and returns what it put out. */
    public List<ItemStack> displayItems() {
        List<ItemStack> out = new ArrayList<>();
        generator.m_257865_(new ItemDisplayParameters(), out::add);
        return out;
    }

    public static class Builder {
        /**
         * A tab built without a title has a null title in this stub, unlike Minecraft, whose
         * builder starts with an empty component.
         */
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (params, output) -> {};

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public static class ItemDisplayParameters {}

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }
}
