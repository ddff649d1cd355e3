// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private final LookControl lookControl;
    private LivingEntity target;
    private boolean noAi, persistent;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21342_ = new MoveControl(this); f_21344_ = new PathNavigation(this, level); lookControl = new LookControl(this);
        if (!level.f_46443_) m_8099_();
    }
    protected void m_8099_() {}
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    public void m_21530_() { persistent = true; }
    /**
     * Folds the persistence flag in, where Minecraft's returns true and checks persistence
     * separately.
     */
    public boolean m_6785_(double distance) { return !persistent; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return f_21342_; }
    public PathNavigation m_21573_() { return f_21344_; }
    @Override protected void aiStep() { f_21346_.tick(); f_21345_.tick(); f_21344_.tick(); f_21342_.tick(); lookControl.tick(); }
}
