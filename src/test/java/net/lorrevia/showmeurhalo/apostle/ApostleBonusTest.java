/*
 * Checks what wearing an Apostle halo gives a player other than its converter. In the setup, steve
 * holds a diamond sword and has two attribute base values set to 10 and 4; he then wears the Halo
 * of the End and converts a monitored broken halo, so the stats recorded are his. alex wears the
 * converted halo in the necklace slot. The tests cover inherited attributes and the extra head
 * slot, how beneficial effects are copied, damage reduction by damage type and dimension, and
 * armor penetration on alex's hits. The helpers hurt and armored turn each expectation into plain
 * arithmetic on an 8.0 hit.
 */
package net.lorrevia.showmeurhalo.apostle;

import static net.lorrevia.showmeurhalo.World.stack;
import static net.lorrevia.showmeurhalo.World.wear;
import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.*;
import net.lorrevia.showmeurhalo.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import top.theillusivec4.curios.api.*;

class ApostleBonusTest {
    @TempDir
    Path dir;
    World world;
    ServerPlayer steve;
    ServerPlayer alex;
    /**
     * This is the same stack object alex wears, so the tests can read its apostle tag, including
     * the AscensionBoosted flag, while it is worn.
     */
    ItemStack halo;

    @BeforeEach
    void converterAndWearer() {
        world = new World(dir);
        steve = world.join("Steve");
        steve.m_150109_().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        steve.m_21051_(Attributes.f_22284_).m_22100_(10);
        steve.m_21051_(Attributes.f_22285_).m_22100_(4);
        // One tick before the halo goes on lets the sword's stats settle in, so the converter's
        // 7.0 attack damage is what convert records.
        world.tick(1);
        wear(steve, "head", stack("goety_revelation:halo_of_the_end"));
        halo = stack("goety_revelation:broken_halo");
        halo.m_41784_().m_128365_(ApostleHaloHandler.MONITOR, new CompoundTag());
        ApostleHaloHandler.convert(halo, steve);
        alex = world.join("Alex");
        wear(alex, "necklace", halo);
        world.tick(1);
    }

    /**
     * Measures one 8.0 hit as the health lost, then heals the victim back to full. Because it
     * zeroes f_19802_ first and restores health after, hits in a row don't block each other or
     * build on each other.
     */
    private float hurt(LivingEntity victim, ResourceKey<DamageType> type, Entity attacker) {
        float before = victim.m_21223_();
        victim.f_19802_ = 0;
        victim.m_6469_(victim.m_9236_().m_269111_().source(type, attacker, attacker), 8.0F);
        float lost = before - victim.m_21223_();
        victim.m_21153_(victim.m_21233_());
        return lost;
    }

    /**
     * This is the vanilla armor formula applied with alex's current attribute values. Writing
     * expectations in terms of it keeps them separate from the inherited armor.
     */
    private float armored(float damage) {
        return CombatRules.m_19272_(damage, (float) alex.m_21133_(Attributes.f_22284_), (float) alex.m_21133_(Attributes.f_22285_));
    }

    @Test
    void anotherWearerInheritsTheConvertersStatsUntilTheHaloComesOff() {
        // 2.05 is the base 1.0 (the value seen after removal) plus 15% of the converter's 7.0. The
        // 2.5 and 0.6 below are 25% of 10 and 15% of 4, matching the tooltip's "+2.5 Armor" and
        // "+0.6 Armor Toughness".
        assertEquals(2.05, alex.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(4.4, alex.m_21133_(Attributes.f_22283_), 1e-9);
        assertEquals(2.5, alex.m_21133_(Attributes.f_22284_), 1e-9);
        assertEquals(0.6, alex.m_21133_(Attributes.f_22285_), 1e-6);
        var curios = CuriosApi.getCuriosInventory(alex).resolve().orElseThrow();
        // While the halo is worn, alex gets a second head slot; this is where the Ascension Halo
        // goes below.
        assertEquals(2, curios.getCurios().get("head").getSlots());
        assertEquals(7.0, steve.m_21133_(Attributes.f_22281_), "the converter never benefits");

        wear(alex, "head", stack("goety_revelation:ascension_halo"));
        world.tick(1);
        // With the Ascension Halo the inherited part doubles: 1.0 + 2 × 1.05 = 3.1. The stack is
        // marked AscensionBoosted while both are worn.
        assertEquals(3.1, alex.m_21133_(Attributes.f_22281_), 1e-9);
        assertTrue(halo.m_41783_().m_128469_(ApostleHaloHandler.APOSTLE).m_128471_("AscensionBoosted"));

        // Putting the empty stack in the slot takes the halo off. After that the values drop back
        // to base, the extra head slot goes away and the flag is cleared.
        wear(alex, "necklace", ItemStack.f_41583_);
        world.tick(1);
        assertEquals(1.0, alex.m_21133_(Attributes.f_22281_));
        assertEquals(0.0, alex.m_21133_(Attributes.f_22284_));
        assertEquals(1, curios.getCurios().get("head").getSlots());
        assertFalse(halo.m_41783_().m_128469_(ApostleHaloHandler.APOSTLE).m_128471_("AscensionBoosted"));
    }

    @Test
    void theConvertersBeneficialEffectsAreCopiedOncePerInterval() {
        // Speed is beneficial and poison is not, so only speed is expected on alex after 20 ticks,
        // with its amplifier 1 kept.
        steve.m_7292_(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 400, 1));
        steve.m_7292_(new MobEffectInstance(MobEffects.POISON, 400, 0));
        world.tick(20);
        assertEquals(1, alex.m_21124_(MobEffects.MOVEMENT_SPEED).m_19564_());
        assertNull(alex.m_21124_(MobEffects.POISON));
        steve.m_7292_(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 400, 0));
        // Strength added between copies doesn't appear after 5 ticks. It appears only once the
        // next interval comes, 20 ticks after it was added.
        world.tick(5);
        assertNull(alex.m_21124_(MobEffects.DAMAGE_BOOST));
        world.tick(15);
        assertNotNull(alex.m_21124_(MobEffects.DAMAGE_BOOST));
    }

    @Test
    void theWearerIsProtectedByDamageKindAndDimension() {
        // Lava with no attacker is fully blocked. With steve as the source it still counts as
        // lava, but is reduced to 75% after armor.
        assertEquals(0.0F, hurt(alex, DamageTypes.LAVA, null));
        assertEquals(armored(8) * 0.75F, hurt(alex, DamageTypes.LAVA, steve), 1e-4);
        assertEquals(8.0F, hurt(alex, DamageTypes.f_268469_, null), 1e-4);
        // The expected loss is 8 × 0.75 × (1 − 0.333) ≈ 4.0. The nether check below divides out
        // the 1 − 0.333 factor to isolate the per-dimension factor.
        assertEquals(8 * 0.75F * (float) (1 - 0.333), hurt(alex, DamageTypes.f_268724_, null), 1e-4);
        // Arrows are reduced twice on top of armor: 8 after armor × 0.75 × 0.575.
        assertEquals(armored(8) * 0.75F * 0.575F, hurt(alex, DamageTypes.ARROW, null), 1e-4);
        assertEquals(8.0F, hurt(alex, DamageTypes.f_286979_, null), 1e-4);
        // steve, the converter, takes plain armored damage from lava: armor formula with 10 and 4,
        // no halo reduction.
        assertEquals(CombatRules.m_19272_(8, 10, 4), hurt(steve, DamageTypes.LAVA, null), 1e-4, "the converter is not protected");

        // The same halo copied onto a player in the nether gives 0.625 in place of the 0.75 seen
        // in the overworld.
        ServerPlayer nether = world.server.join("Nether", Level.f_46429_);
        ItemStack copy = halo.m_41777_();
        wear(nether, "necklace", copy);
        world.tick(1);
        assertEquals(8 * 0.625F, hurt(nether, DamageTypes.f_268724_, null) / (float) (1 - 0.333), 1e-4);
    }

    @Test
    void anApostlesHitsIgnoreHalfTheVictimsArmor() {
        // Raising steve's value to 20 shows the penetration. alex's hit is computed with 10 and 2,
        // half of 20 and half of 4, while a hit with no attacker uses the full 20 and 4.
        steve.m_21051_(Attributes.f_22284_).m_22100_(20);
        float penetrated = hurt(steve, DamageTypes.PLAYER_ATTACK, alex);
        assertEquals(CombatRules.m_19272_(8, 10, 2), penetrated, 1e-4);
        assertEquals(CombatRules.m_19272_(8, 20, 4), hurt(steve, DamageTypes.PLAYER_ATTACK, null), 1e-4);
        assertEquals(8.0F, hurt(steve, DamageTypes.MAGIC, alex), 1e-4, "damage that bypasses armor is not raised");
    }
}
