// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entity. It
// carries revelationfix's bypass-armor flag, which revelationfix mixes into it.
package net.minecraft.world.damagesource;

import com.mega.revelationfix.safe.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public class DamageSource implements DamageSourceInterface {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;
    private boolean bypassArmor;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public Entity m_7639_() { return causingEntity; }
    public Entity m_7640_() { return directEntity; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.key().equals(key); }
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.holds(type.key().location()); }

    @Override public void revelationfix$setBypassArmor(boolean bypass) { bypassArmor = bypass; }
    @Override public boolean revelationfix$isBypassArmor() { return bypassArmor; }

    /**
     * Gives the type's id here; Minecraft prints the message id inside "DamageSource (...)".
     */
    @Override
    public String toString() { return type.key().location().toString(); }
}
