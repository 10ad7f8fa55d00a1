// Stand-in for the integrated mods' own registrations (Goety, Goety Revelation, revelationfix,
// Star Fantasy, Touhou Little Maid, Alex's Mobs, Enderman Overhaul): their items, effects, entity
// types, curio renderers, player layers and tick handlers, for the mods a run loads.
package standin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import com.mega.revelationfix.common.entity.binding.*;
import com.mega.revelationfix.common.odamane.client.*;
import com.mega.revelationfix.safe.*;
import com.starfantasy.goety.client.*;
import java.util.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.common.*;
import top.theillusivec4.curios.api.client.*;
import z1gned.goetyrevelation.client.layer.*;

public final class Content {
    private static final List<String> INTEGRATED = List.of("goety", "goety_revelation", "revelationfix", "starfantasy_goety",
            "touhou_little_maid", "alexsmobs", "endermanoverhaul");

    private Content() {
    }

    public static class RevelationItem extends Item {
        public RevelationItem(Properties properties) {
            super(properties);
        }

        @Override
        public void m_7373_(ItemStack stack, List<net.minecraft.network.chat.Component> tooltip) {
            tooltip.add(Component.m_237115_("tooltip.goety_revelation.tip13"));
        }
    }

    static void register(Set<String> loaded) {
        for (Registry<?> registry : List.of(BuiltInRegistries.f_257033_, BuiltInRegistries.f_256974_, BuiltInRegistries.f_256780_,
                BuiltInRegistries.f_256769_)) {
            registry.unregisterIf(id -> INTEGRATED.contains(id.m_135827_()) || id.m_135827_().equals("showmeurhalo"));
        }
        CuriosRendererRegistry.clear();
        BuiltInRegistries.f_256769_.register(new ResourceLocation("crafting_shapeless"), new ShapelessRecipe.Serializer());
        // The zombie here is a plain Mob with the shared attribute set: 20 health, 0.25 speed, 2
        // attack damage and no armor. Vanilla's zombie differs: it moves at 0.23 and has 3 attack
        // damage and 2 armor.
        BuiltInRegistries.f_256780_.register(new ResourceLocation("zombie"), mob(20.0));
        BuiltInRegistries.f_256780_.register(new ResourceLocation("player"), net.minecraft.world.entity.player.Player.TYPE);
        BuiltInRegistries.f_256780_.register(new ResourceLocation("item"), net.minecraft.world.entity.item.ItemEntity.TYPE);
        BuiltInRegistries.f_256780_.register(new ResourceLocation("arrow"), net.minecraft.world.entity.projectile.Arrow.TYPE);
        if (loaded.contains("goety")) {
            item("goety", "unholy_hat", new Item(new Item.Properties().m_41487_(1)));
            item("goety", "unholy_hat_halo", new Item(new Item.Properties().m_41487_(1)));
            BuiltInRegistries.f_256974_.register(new ResourceLocation("goety", "cursed"), new MobEffect(MobEffect.Category.HARMFUL));
        }
        if (loaded.contains("goety_revelation")) {
            for (String halo : List.of("broken_halo", "halo_of_the_end", "ascension_halo")) {
                item("goety_revelation", halo, new RevelationItem(new Item.Properties().m_41487_(1)));
            }
            item("goety_revelation", "valettein", new RevelationItem(new Item.Properties().m_41487_(1)));
            item("goety_revelation", "bow_of_revelation", new BowItem(new Item.Properties().m_41487_(1)));
        }
        if (loaded.contains("starfantasy_goety")) {
            item("starfantasy_goety", "halo_of_hades", new Item(new Item.Properties().m_41487_(1)));
        }
        if (loaded.contains("revelationfix")) {
            BuiltInRegistries.f_256780_.register(new ResourceLocation("revelationfix", "revelation_cage"),
                    new EntityType<RevelationCageEntity>((type, level) -> new RevelationCageEntity(type, level, null), Map.of()));
            MinecraftForge.EVENT_BUS.register(OdamanePlayerExpandedContext.class);
        }
        if (loaded.contains("touhou_little_maid")) {
            BuiltInRegistries.f_256780_.register(new ResourceLocation("touhou_little_maid", "maid"),
                    new EntityType<EntityMaid>(EntityMaid::new, attributes(20.0)));
        }
        if (loaded.contains("alexsmobs")) {
            BuiltInRegistries.f_256780_.register(new ResourceLocation("alexsmobs", "seagull"), mob(8.0));
            BuiltInRegistries.f_256780_.register(new ResourceLocation("alexsmobs", "crimson_mosquito"), mob(10.0));
        }
        if (loaded.contains("endermanoverhaul")) {
            BuiltInRegistries.f_256780_.register(new ResourceLocation("endermanoverhaul", "end_enderman"), mob(40.0));
        }
        if (loaded.contains("curios")) {
            renderer("goety_revelation", "halo_of_the_end", new OdamaneHaloLayer(), loaded.contains("revelationfix"));
            renderer("starfantasy_goety", "halo_of_hades", new HaloCurioRenderer(), true);
            for (String hat : List.of("unholy_hat", "unholy_hat_halo")) {
                renderer("goety", hat, new HaloCurioRenderer(), true);
            }
        }
    }

    static void addLayers(PlayerRenderer renderer, Set<String> loaded) {
        if (loaded.contains("goety_revelation")) {
            renderer.m_115326_(new PlayerHaloLayer(renderer));
        }
    }

    private static void item(String namespace, String name, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation(namespace, name), item);
    }

    private static void renderer(String namespace, String name, top.theillusivec4.curios.api.client.ICurioRenderer renderer, boolean when) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(namespace, name));
        if (item != null && when) {
            CuriosRendererRegistry.register(item, () -> renderer);
        }
    }

    private static Map<Attribute, Double> attributes(double health) {
        return Map.of(Attributes.f_22276_, health, Attributes.f_22279_, 0.25, Attributes.f_22278_, 0.0,
                Attributes.f_22281_, 2.0, Attributes.f_22284_, 0.0, Attributes.f_22285_, 0.0);
    }

    private static EntityType<Mob> mob(double health) {
        return new EntityType<>(Mob::new, attributes(health));
    }
}
