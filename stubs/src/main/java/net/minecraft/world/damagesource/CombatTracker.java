// Stand-in for Minecraft's CombatTracker: the damage an entity recorded.
package net.minecraft.world.damagesource;

import java.util.*;

public class CombatTracker {
    public record Entry(DamageSource source, float damage) {
    }

    public final List<Entry> entries = new ArrayList<>();

    public void m_289194_(DamageSource source, float damage) {
        entries.add(new Entry(source, damage));
    }
}
