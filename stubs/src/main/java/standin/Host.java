// Stand-in for the game itself (Minecraft with Forge and the integrated mods): loads the mods of
// the run, constructs each @Mod class with its mod event bus, registers its
// @Mod.EventBusSubscriber classes, fires the load events (registries, config, client setup, layer
// definitions, key mappings), registers the integrated mods' content, and drives the integrated
// server and the client (ticks, key presses, one rendered frame).
package standin;

import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.network.simple.*;
import net.minecraftforge.registries.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import com.google.gson.*;

public final class Host {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    public final List<ModConfig> configs = new ArrayList<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private Host() {
    }

    public static Host load(Path gameDir, Set<String> integrated) {
        Set<String> loaded = new HashSet<>(integrated);
        loaded.add("showmeurhalo");
        ModList.set(new ModList(loaded));
        MinecraftForge.EVENT_BUS = BusBuilder.builder();
        Content.register(loaded);
        Host host = new Host();
        FMLPaths.loadAbsolutePaths(gameDir);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_167973_().roots.clear();
        minecraft.m_167973_().roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        try {
            for (Path root : Resources.roots("META-INF/mods.toml")) {
                host.scan(root.getParent().getParent(), loaded);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host.modBuses.values().forEach(bus -> {
            // RegisterEvent goes out only for these four registries, with each mod bus taking all
            // four in turn; Forge posts one event per registry to every mod before moving on to
            // the next registry, and does so for all registries.
            for (Registry<?> registry : List.of(BuiltInRegistries.f_257033_, BuiltInRegistries.f_256974_,
                    BuiltInRegistries.f_256780_, BuiltInRegistries.f_256769_)) {
                bus.post(new RegisterEvent(registry));
            }
        });
        host.configs.forEach(config -> ConfigFileTypeHandler.load(config, host.modBuses.get(config.getModId())));
        host.modBuses.values().forEach(bus -> {
            bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.m_167973_().roots));
            bus.post(new RegisterKeyMappingsEvent(host.keyMappings));
            // Forge posts FMLCommonSetupEvent before client setup, but no common setup event is
            // posted here.
            bus.post(new FMLClientSetupEvent());
        });
        PlayerRenderer renderer = new PlayerRenderer(new PlayerModel<>(minecraft.m_167973_().m_171103_(ModelLayers.f_171162_), false));
        Content.addLayers(renderer, loaded);
        minecraft.m_91290_().playerRenderer = renderer;
        return host;
    }

    private void scan(Path root, Set<String> loaded) throws IOException, ReflectiveOperationException {
        List<ClassNode> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                classes.add(node);
            }
        }
        for (ClassNode node : classes) {
            Map<String, Object> mod = annotation(node, MOD);
            if (mod != null && loaded.contains((String) mod.get("value"))) {
                String modId = (String) mod.get("value");
                IEventBus bus = BusBuilder.builder();
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, bus);
                ModLoadingContext.set(context);
                modBuses.put(modId, bus);
                mods.put(modId, Class.forName(Type.getObjectType(node.name).getClassName()).getDeclaredConstructor().newInstance());
                configs.addAll(context.getConfigs());
            }
        }
        for (ClassNode node : classes) {
            Map<String, Object> subscriber = annotation(node, SUBSCRIBER);
            // Dists and bus are enum values ({descriptor, name}); absent means both dists and the Forge bus.
            if (subscriber != null && (!subscriber.containsKey("value")
                    || ((List<?>) subscriber.get("value")).stream().anyMatch(dist -> ((String[]) dist)[1].equals("CLIENT")))) {
                // A mod-bus subscriber must name its modid here or no bus is found for it; Forge
                // falls back to the id of the mod whose jar holds the class.
                boolean modBus = subscriber.containsKey("bus") && ((String[]) subscriber.get("bus"))[1].equals("MOD");
                String name = Type.getObjectType(node.name).getClassName();
                (modBus ? modBuses.get((String) subscriber.get("modid")) : MinecraftForge.EVENT_BUS).register(Class.forName(name));
            }
        }
    }

    private static Map<String, Object> annotation(ClassNode node, String descriptor) {
        for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
            if (annotation.desc.equals(descriptor)) {
                Map<String, Object> values = new HashMap<>();
                for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
                    values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
                }
                return values;
            }
        }
        return null;
    }

    public MinecraftServer startServer(Path worldDir) {
        return new MinecraftServer(worldDir);
    }

    public ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = server.join(name, Level.f_46428_);
        SimpleChannel.connection = player;
        return player;
    }

    public void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void renderFrame(ClientLevel level, Camera camera, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = level;
        PoseStack poses = new PoseStack();
        // Only the AFTER_SKY and AFTER_ENTITIES stages are posted, where Forge posts every stage
        // of the frame.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, poses, partialTick, camera));
        for (AbstractClientPlayer player : level.m_6907_()) {
            if (player == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
                continue;
            }
            poses.m_85836_();
            poses.m_85837_(player.m_20185_() - camera.m_90583_().f_82479_, player.m_20186_() - camera.m_90583_().f_82480_,
                    player.m_20189_() - camera.m_90583_().f_82481_);
            minecraft.m_91290_().playerRenderer.m_7392_(player, 0.0F, partialTick, poses, minecraft.m_110104_(),
                    minecraft.m_91290_().m_114394_(player, partialTick));
            poses.m_85849_();
        }
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poses, partialTick, camera));
    }

    public static DamageType loadDamageType(ResourceLocation id) {
        var json = Resources.json("data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json");
        if (json == null) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // Only message_id and exhaustion are read; scaling, effects and death_message_type in the
        // file are ignored.
        return new DamageType(object.get("message_id").getAsString(), object.get("exhaustion").getAsFloat());
    }
}
