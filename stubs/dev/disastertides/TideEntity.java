// Stand-in for Disaster Tides' tide and its NPC API: moves, lives its time, hurts each touched entity once but its owner.
package dev.disastertides;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class TideEntity extends Projectile {
    static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "disastertides");
    static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "disastertides");
    public static final RegistryObject<EntityType<TideEntity>> TIDE = ENTITIES.register("tide",
            () -> EntityType.Builder.<TideEntity>m_20704_(TideEntity::new, MobCategory.MISC).m_20699_(2, 2).m_20712_("disastertides:tide"));
    static { SOUNDS.register("surge", () -> new SoundEvent(new ResourceLocation("disastertides", "surge"))); }
    private final Set<UUID> hit = new HashSet<>();
    private int attack, delay, time;

    public TideEntity(EntityType<TideEntity> type, Level level) { super(type, level); f_19794_ = true; }
    public static void init(IEventBus bus) { ENTITIES.register(bus); SOUNDS.register(bus); }

    public static void spawnNpc(LivingEntity owner, int attack, Vec3 origin, Vec3 velocity, int delay, int time, LivingEntity target) {
        TideEntity tide = new TideEntity(TIDE.get(), owner.m_9236_());
        tide.setOwner(owner); tide.attack = attack; tide.delay = delay; tide.time = time;
        tide.m_146884_(origin); tide.m_20256_(velocity);
        owner.m_9236_().m_7967_(tide);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > delay + time) { m_146870_(); return; }
        if (f_19797_ <= delay) return;
        m_146884_(m_20182_().m_82549_(m_20184_()));
        Entity owner = m_19749_();
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner && hit.add(e.m_20148_()))) e.m_6469_(m_9236_().damage("minecraft:mob_attack", this, this), 4 + attack);
    }
    @Override public boolean m_142391_() { return false; }
    @Override public String toString() { return super.toString() + " attack " + attack; }
}
