// Stand-in for Minecraft's Brain: memories, and behaviours run on each brain tick.
package net.minecraft.world.entity.ai;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.*;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    public final List<BiConsumer<ServerLevel, E>> behaviors = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> void m_21879_(MemoryModuleType<U> type, U value) { memories.put(type, value); }
    public <U> void m_21936_(MemoryModuleType<U> type) { memories.remove(type); }

    public void tick(ServerLevel level, E entity) {
        behaviors.forEach(behavior -> behavior.accept(level, entity));
    }
}
