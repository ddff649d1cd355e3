// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    private final ItemLike item;
    /**
     * No count is kept, unlike Minecraft.
     */
    public ItemStack(ItemLike item) { this.item = item; }
    public ItemLike getItem() { return item; }
}
