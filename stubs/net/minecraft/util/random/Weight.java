// Stand-in for Minecraft's Weight.
package net.minecraft.util.random;

public record Weight(int value) {
    public int m_146281_() { return value; }
}
