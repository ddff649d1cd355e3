// Stand-in for Minecraft's Level: a flat world, solid below y = 0.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.*;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRIES = new RegistryAccess() {};
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    public long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; f_46443_ = clientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * A fixed window of day time, so 37000 gives 13000, night; Minecraft derives night from sky
     * darkness and dimension.
     */
    public boolean m_46462_() { long t = dayTime % 24000; return t >= 13000 && t < 23000; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return REGISTRIES; }
    /**
     * Plays nothing here.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public DamageSource damage(String type, Entity direct, Entity causing) {
        return new DamageSource(m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), direct, causing);
    }
    /** The floor is the only block: a segment crossing y = 0 downward stops there. */
    public BlockHitResult m_45547_(ClipContext c) {
        Vec3 a = c.from, b = c.to;
        if (a.f_82480_ < 0) return new BlockHitResult(a, false);
        if (b.f_82480_ >= 0) return new BlockHitResult(b, true);
        return new BlockHitResult(a.m_165921_(b, a.f_82480_ / (a.f_82480_ - b.f_82480_)), false);
    }
    public List<Entity> entities() { return List.copyOf(entities.values()); }
    public List<ServerPlayer> players() { return entities.values().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(e)).toList();
    }
    /** Adds the entity; each player in the level sees it, and a new player sees every entity. */
    public boolean m_7967_(Entity entity) {
        // A same-UUID entity is overwritten silently; Minecraft refuses duplicates and returns
        // false.
        entities.put(entity.m_20148_(), entity);
        Main.log("added " + entity + " at " + entity.m_20182_());
        for (Entity o : entities()) if (o != entity) { if (o instanceof ServerPlayer p) entity.m_6457_(p); if (entity instanceof ServerPlayer p) o.m_6457_(p); }
        return true;
    }
    public void removeEntity(Entity entity) {
        if (entities.get(entity.m_20148_()) != entity) return;
        entities.remove(entity.m_20148_());
        Main.log("removed " + entity);
        for (Entity o : entities()) { if (o instanceof ServerPlayer p) entity.m_6452_(p); if (entity instanceof ServerPlayer p) o.m_6452_(p); }
    }
}
