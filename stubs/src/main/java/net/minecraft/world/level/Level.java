// Stand-in for Minecraft's Level: dimension, time, registries, damage sources, entities, and the
// sounds heard in it (kept where a run reads them).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.phys.*;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");

    public record Sound(Entity entity, SoundEvent sound, float volume, float pitch) {
    }

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registries;
    private final DamageSources damageSources;
    protected final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registries, boolean clientSide) {
        this.dimension = dimension;
        this.registries = registries;
        this.f_46443_ = clientSide;
        this.damageSources = new DamageSources(registries);
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(ResourceKey.<Level>createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public void m_8615_(long dayTime) { this.dayTime = dayTime; }
    /**
     * Night here is day time 13000 to 22999 within each 24000-tick cycle, so 37000 counts as
     * night; vanilla judges night by sky darkness.
     */
    public boolean m_46462_() { long time = dayTime % 24000L; return time >= 13000L && time < 23000L; }
    public RegistryAccess m_9598_() { return registries; }
    public DamageSources m_269111_() { return damageSources; }
    public MinecraftServer m_7654_() { return null; }
    public abstract RecipeManager m_7465_();
    public abstract List<? extends Player> m_6907_();

    /**
     * Always returns true; vanilla's server level can refuse an entity, such as one whose UUID is
     * already present.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(entity)).toList();
    }

    public void m_5594_(Entity entity, SoundEvent sound, float volume, float pitch) {
        sounds.add(new Sound(entity, sound, volume, pitch));
    }

    public static Registry<net.minecraft.world.damagesource.DamageType> damageTypes() {
        return new Registry<>(Registries.f_268580_, standin.Host::loadDamageType);
    }
}
