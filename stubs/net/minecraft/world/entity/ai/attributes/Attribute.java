// Stand-in for Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class Attribute {
    public static final Map<String, Attribute> BY_NAME = new LinkedHashMap<>();
    public final String name;
    public final double defaultValue;
    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; BY_NAME.put(name, this); }
}
