// Stand-in for GeckoLib's RawAnimation.
package software.bernie.geckolib.core.animation;

import java.util.*;

public class RawAnimation {
    public final List<String> names = new ArrayList<>();
    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String name) { names.add(name); return this; }
    /**
     * Loop and play are recorded identically.
     */
    public RawAnimation thenPlay(String name) { names.add(name); return this; }
}
