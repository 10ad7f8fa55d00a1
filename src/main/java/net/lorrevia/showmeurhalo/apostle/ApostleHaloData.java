/*
 * Keeps, for each entity UUID, a Snapshot of four attribute-derived numbers and stores them as
 * server saved data under the name "showmeurhalo_end_apostles". update captures a fresh Snapshot
 * from a living entity and stores it, calling m_77762_, only when some value differs from the
 * stored one. m_7176_ writes the map as a "Converters" list of UUID plus "Attributes" entries, and
 * load reads that same layout back. Snapshot.capture does its arithmetic on new AttributeInstance
 * objects built with no-op callbacks rather than on the entity's own instances.
 */
package net.lorrevia.showmeurhalo.apostle;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public final class ApostleHaloData extends SavedData {
    /**
     * Keyed by entity UUID; in the shown code entries are replaced whole and never removed.
     */
    private final Map<UUID, Snapshot> converters = new HashMap<>();

    /**
     * Passes load for existing data and the no-argument constructor for a new instance to
     * m_164861_, under a fixed key string.
     */
    public static ApostleHaloData get(MinecraftServer server) {
        return server.m_129783_()
                .m_8895_()
                .m_164861_(ApostleHaloData::load, ApostleHaloData::new, "showmeurhalo_end_apostles");
    }

    public Snapshot get(UUID converterUuid) {
        return converters.get(converterUuid);
    }

    public void update(LivingEntity converter) {
        Snapshot current = Snapshot.capture(converter);
        // Record equality compares all four doubles, so an unchanged entity stores nothing and
        // skips m_77762_; on a first sighting the comparison is against null, so the snapshot is
        // always stored.
        if (!current.equals(converters.get(converter.m_20148_()))) {
            converters.put(converter.m_20148_(), current);
            m_77762_();
        }
    }

    public static ApostleHaloData load(CompoundTag tag) {
        ApostleHaloData data = new ApostleHaloData();
        for (Tag element : tag.m_128437_("Converters", Tag.f_178203_)) {
            CompoundTag converterTag = (CompoundTag) element;
            // Entries without a "UUID" key are skipped rather than failing the whole load.
            if (converterTag.m_128403_("UUID")) {
                data.converters.put(
                        converterTag.m_128342_("UUID"),
                        Snapshot.load(converterTag.m_128469_("Attributes")));
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag converterList = new ListTag();
        converters.forEach((uuid, snapshot) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("UUID", uuid);
            entry.m_128365_("Attributes", snapshot.save());
            converterList.add(entry);
        });
        tag.m_128365_("Converters", converterList);
        return tag;
    }

    public record Snapshot(double attackDamage, double attackSpeed, double armor, double armorToughness) {
        /**
         * Each component is clamped by positive, so NaN, infinities, zero and negatives all become
         * 0.0, both when capturing and when loading; for example, an armor of -2.5 is kept as 0.0.
         */
        public Snapshot {
            attackDamage = positive(attackDamage);
            attackSpeed = positive(attackSpeed);
            armor = positive(armor);
            armorToughness = positive(armorToughness);
        }

        public static Snapshot capture(LivingEntity entity) {
            // Attack speed is the f_22283_ value with held-item modifiers stripped, or 0.0 when
            // the entity has no such attribute.
            AttributeInstance unarmedAttackSpeed = unarmedAttribute(entity, Attributes.f_22283_);
            return new Snapshot(
                    strongestWeaponDamage(entity),
                    unarmedAttackSpeed == null ? 0.0D : unarmedAttackSpeed.m_22135_(),
                    value(entity, Attributes.f_22284_),
                    value(entity, Attributes.f_22285_));
        }

        // Highest attack damage among carried weapons, or the unarmed value if none carries damage modifiers
        private static double strongestWeaponDamage(LivingEntity entity) {
            AttributeInstance unarmedAttackDamage = unarmedAttribute(entity, Attributes.f_22281_);
            if (unarmedAttackDamage == null) {
                return 0.0D;
            }
            // -1.0 means no weapon was found, because weaponDamage returns -1.0 for stacks without
            // f_22281_ modifiers and clamps every real result to at least 0.0.
            double strongest = -1.0D;
            if (entity instanceof Player player) {
                // Players have every inventory slot from 0 to m_6643_() - 1 scanned, while other
                // entities have only m_21205_() checked; both then also have m_21206_() checked.
                for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                    strongest = Math.max(strongest, weaponDamage(
                            unarmedAttackDamage, player.m_150109_().m_8020_(slot)));
                }
            } else {
                strongest = weaponDamage(unarmedAttackDamage, entity.m_21205_());
            }
            strongest = Math.max(strongest, weaponDamage(unarmedAttackDamage, entity.m_21206_()));
            // Example: a player carrying nothing with damage modifiers keeps -1.0 and gets the
            // stripped unarmed value, while one whose best stack yields 7.0 gets 7.0.
            return strongest < 0.0D ? unarmedAttackDamage.m_22135_() : strongest;
        }

        private static double weaponDamage(AttributeInstance unarmedAttackDamage, ItemStack stack) {
            Collection<AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND)
                    .get(Attributes.f_22281_);
            if (modifiers.isEmpty()) {
                return -1.0D;
            }
            // Starts from a copy of the stripped attribute and applies only this stack's MAINHAND
            // modifiers, so each stack is measured alone; each modifier goes through m_22120_ by
            // its m_22209_() and then m_22118_, in that order.
            AttributeInstance weaponAttribute = new AttributeInstance(Attributes.f_22281_, ignored -> {});
            weaponAttribute.m_22102_(unarmedAttackDamage);
            for (AttributeModifier modifier : modifiers) {
                weaponAttribute.m_22120_(modifier.m_22209_());
                weaponAttribute.m_22118_(modifier);
            }
            return positive(weaponAttribute.m_22135_());
        }

        // Copy of the entity's attribute with the held items' modifiers removed
        private static AttributeInstance unarmedAttribute(LivingEntity entity, Attribute attribute) {
            AttributeInstance attributeInstance = entity.m_21051_(attribute);
            if (attributeInstance == null) {
                return null;
            }
            AttributeInstance unarmed = new AttributeInstance(attribute, ignored -> {});
            unarmed.m_22102_(attributeInstance);
            // Each hand's modifiers are looked up for its own slot: MAINHAND for m_21205_() and
            // OFFHAND for m_21206_().
            for (AttributeModifier modifier : entity.m_21205_()
                    .m_41638_(EquipmentSlot.MAINHAND)
                    .get(attribute)) {
                unarmed.m_22120_(modifier.m_22209_());
            }
            for (AttributeModifier modifier : entity.m_21206_()
                    .m_41638_(EquipmentSlot.OFFHAND)
                    .get(attribute)) {
                unarmed.m_22120_(modifier.m_22209_());
            }
            return unarmed;
        }

        private static double positive(double value) {
            return Double.isFinite(value) && value > 0.0D ? value : 0.0D;
        }

        private static double value(LivingEntity entity, Attribute attribute) {
            // Checking for the attribute first gives 0.0 for entities that lack it instead of
            // calling m_21133_.
            return entity.m_21051_(attribute) == null ? 0.0D : entity.m_21133_(attribute);
        }

        public static Snapshot load(CompoundTag tag) {
            // These key names must stay identical to the ones written in save.
            return new Snapshot(
                    tag.m_128459_("AttackDamage"),
                    tag.m_128459_("AttackSpeed"),
                    tag.m_128459_("Armor"),
                    tag.m_128459_("ArmorToughness"));
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128347_("AttackDamage", attackDamage);
            tag.m_128347_("AttackSpeed", attackSpeed);
            tag.m_128347_("Armor", armor);
            tag.m_128347_("ArmorToughness", armorToughness);
            return tag;
        }
    }
}
