// Stand-in for Forge's ForgeSpawnEggItem.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final int background, highlight;
    /**
     * The type supplier is dropped here, while Forge keeps it for getType.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight, Item.Properties props) { super(props); this.background = background; this.highlight = highlight; }
    public int m_43211_(int tint) { return tint == 0 ? background : highlight; }
}
