// Stand-in for Minecraft's WeightedEntry.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();
    class IntrusiveBase implements WeightedEntry {
        private final Weight weight;
        /**
         * Negative weights are accepted here, unlike Minecraft's Weight.of, which throws.
         */
        public IntrusiveBase(int weight) { this.weight = new Weight(weight); }
        public Weight m_142631_() { return weight; }
    }
}
