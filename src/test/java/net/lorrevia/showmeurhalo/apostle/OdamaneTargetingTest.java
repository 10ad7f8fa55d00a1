/*
 * Checks what the Halo of the End does to listed mobs near its wearer. spawn places a mob by
 * registry id at height 0, and cages collects the RevelationCageEntity visuals in the level. In
 * one tick, listed mobs within 16 blocks lose health, get cursed and have two attribute base
 * values set. Mobs that are too far away or not listed are left alone, one fire sound plays and a
 * single cage appears. The cage then follows the wearer and gets a longer life while hits land;
 * once the halo is off, it stops following and expires.
 */
package net.lorrevia.showmeurhalo.apostle;

import static net.lorrevia.showmeurhalo.World.stack;
import static net.lorrevia.showmeurhalo.World.wear;
import static org.junit.jupiter.api.Assertions.*;
import com.Polarice3.Goety.common.effects.*;
import com.mega.revelationfix.common.entity.binding.*;
import java.nio.file.*;
import java.util.*;
import net.lorrevia.showmeurhalo.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class OdamaneTargetingTest {
    @TempDir
    Path dir;

    private static LivingEntity spawn(ServerLevel level, String id, double x, double z) {
        LivingEntity entity = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id)).m_20615_(level);
        entity.m_6034_(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    private static List<RevelationCageEntity> cages(ServerLevel level) {
        return level.entities().stream().filter(RevelationCageEntity.class::isInstance).map(RevelationCageEntity.class::cast).toList();
    }

    @Test
    void anEndHaloWearerHurtsTheListedMobsWithinSixteenBlocks() {
        World world = new World(dir);
        ServerLevel level = world.server.m_129783_();
        ServerPlayer steve = world.join("Steve");
        wear(steve, "head", stack("goety_revelation:halo_of_the_end"));
        // Mobs at (10, 0), (0, 5) and (0, −5) are within 16 blocks of the wearer at the origin.
        // The seagull at (12, 12) is about 16.97 away, and the zombie is near but not listed.
        LivingEntity near = spawn(level, "alexsmobs:seagull", 10, 0);
        List<LivingEntity> hit = List.of(near, spawn(level, "alexsmobs:crimson_mosquito", 0, 5),
                spawn(level, "endermanoverhaul:end_enderman", 0, -5));
        List<LivingEntity> spared = List.of(spawn(level, "alexsmobs:seagull", 12, 12), spawn(level, "minecraft:zombie", 3, 0));
        world.tick(1);
        for (LivingEntity target : hit) {
            // The expected loss is three times maxHealth / 17 / 20 / 20 + 0.01. For a max health
            // of 20 that is 3 × (20 / 6800 + 0.01) ≈ 0.0388.
            assertEquals(target.m_21233_() - 3 * (target.m_21233_() / 17 / 20 / 20 + 0.01F), target.m_21223_(), 1e-4);
            assertTrue(target.m_21023_(GoetyEffects.CURSED.get()));
            assertEquals(0.25, target.m_21051_(Attributes.f_22279_).m_22115_());
            assertEquals(0.0, target.m_21051_(Attributes.f_22278_).m_22115_());
        }
        spared.forEach(target -> assertEquals(target.m_21233_(), target.m_21223_()));
        assertEquals("minecraft:block.fire.ambient", level.sounds.get(0).sound().location() + "");
        RevelationCageEntity cage = cages(level).get(0);
        // There is one cage, not one per mob hit.
        assertEquals(1, cages(level).size());

        steve.m_6034_(2, 0, 0);
        // After the wearer moves to x = 2, the same cage follows, no second cage is made, and its
        // max age has grown to 3.
        world.tick(3);
        assertEquals(2.0, cage.m_20185_());
        assertEquals(1, cages(level).size());
        assertEquals(3, cage.getMaxAge(), "raised while hits land");

        wear(steve, "head", ItemStack.f_41583_);
        steve.m_6034_(4, 0, 0);
        // With the halo off, the cage is gone within its max age and keeps its last x of 2.0 even
        // after the wearer moves to 4.
        world.tick(cage.getMaxAge());
        assertTrue(cages(level).isEmpty());
        assertEquals(2.0, cage.m_20185_(), "a stale visual no longer follows");
    }
}
