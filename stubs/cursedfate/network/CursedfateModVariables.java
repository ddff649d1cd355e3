// Stand-in for Cursed Fate's player variables and their capability.
package cursedfate.network;

import net.minecraftforge.common.capabilities.Capability;

public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("cursedfate:player_variables");

    public static class PlayerVariables {
        public double CursedEnegry, Output, InnateMastery, DamageValue, AbilityToCast, DismantleNum, MaximumMeteorSize;
        public boolean Flow, Chant, MaximumOutput, MaximumMeteorDone;
    }
}
