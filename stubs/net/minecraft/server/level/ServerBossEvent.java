// Stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.BossEvent;

/**
 * Only logs viewer and progress changes, where Minecraft's ServerBossEvent sends update packets to
 * the players viewing the bar.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }
    @Override public void m_142711_(float progress) { if (progress != this.progress && !players.isEmpty()) log("progress " + progress); super.m_142711_(progress); }
    public void m_6543_(ServerPlayer player) { if (players.add(player)) log("shown to " + player); }
    public void m_6539_(ServerPlayer player) { if (players.remove(player)) log("hidden from " + player); }
    public void m_7706_() { List.copyOf(players).forEach(this::m_6539_); }
    private void log(String what) { Main.log("boss bar " + name.getString() + " (" + color + ") " + what); }
}
