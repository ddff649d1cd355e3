// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final String name;
    public ServerPlayer(ServerLevel level, String name) { super(EntityType.PLAYER, level); this.name = name; }
    public String getScoreboardName() { return name; }
    /**
     * Gives the bare name, unlike Minecraft's fuller entity description.
     */
    @Override public String toString() { return name; }
}
