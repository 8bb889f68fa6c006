package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stand-in for a Minecraft 1.20.1 dedicated server with Forge, not the game: it loads one mod jar
 * (or a folder of its compiled classes) as Forge would, lets one player join an overworld kept in
 * memory, and takes the console commands that the README lists. Its game folder is the working
 * folder when started from the command line.
 */
public class MinecraftServer {
    private static final Pattern ADVANCEMENT = Pattern.compile("data/([^/]+)/advancements/(.+)\\.json");
    private static final String USAGE = "Commands: advancement grant <id>, hit <damage> <mob health> [<mob multiplier>], respawn, attributes, stop";
    /** The one mob type here beside the player's. */
    public static final EntityType<LivingEntity> MOB = new EntityType<>();
    public final PrintStream out;
    public final Map<EntityType<? extends LivingEntity>, List<Attribute>> attributeSets = new LinkedHashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands;
    private final IEventBus forgeBus = new EventBus();
    public final ServerLevel overworld;
    public ServerPlayer player;

    public MinecraftServer(Path gameDir, Path mod, PrintStream out) throws Exception {
        this.out = out;
        commands = new Commands(out);
        // Each server swaps in its own bus here, whereas Forge's EVENT_BUS is one final bus for
        // the whole run.
        MinecraftForge.EVENT_BUS = forgeBus;
        FMLPaths.loadAbsolutePaths(gameDir);
        URLClassLoader loader = modFirst(mod);
        List<String> entries = entries(mod);
        Config modsToml = new TomlParser().parse(loader.findResource("META-INF/mods.toml"));
        Config modInfo = modsToml.<List<Config>>get("mods").get(0);
        String modId = modInfo.get("modId");
        boolean hasData = entries.contains("pack.mcmeta");
        List<Class<?>> classes = new ArrayList<>();
        for (String entry : entries) {
            Matcher advancement = ADVANCEMENT.matcher(entry);
            if (entry.endsWith(".class"))
                classes.add(Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, loader));
            else if (advancement.matches() && hasData) {
                ResourceLocation id = new ResourceLocation(advancement.group(1), advancement.group(2));
                // An advancement is made from its file name alone, whereas the game parses the
                // JSON and grants through its criteria.
                advancements.advancements.put(id, new Advancement(id));
            }
        }
        ModLoadingContext context = new ModLoadingContext(modId, new EventBus());
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no @Mod(\"" + modId + "\") class in " + mod));
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null)
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modEventBus : forgeBus).register(subscriber);
        }
        context.modEventBus.post(new RegisterEvent());
        attributeSets.put(EntityType.f_20532_, new ArrayList<>());
        attributeSets.put(MOB, new ArrayList<>());
        context.modEventBus.post(new EntityAttributeModificationEvent(attributeSets));
        for (ModConfig config : context.configs)
            config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        out.println("Loaded " + modId + " " + modInfo.get("version") + " from " + mod);
        overworld = new ServerLevel(this);
        forgeBus.post(new LevelEvent.Load(overworld));
        // Only the level load is posted here; in the game, Forge also posts PlayerLoggedInEvent
        // when a player joins.
        player = new ServerPlayer(this, overworld, "Dev", new PlayerAdvancements());
        out.println("Dev joined the game");
    }

    /** The mod's classes come from the mod first, so that each server has its own, also where the class path holds them too. */
    private static URLClassLoader modFirst(Path mod) throws IOException {
        return new URLClassLoader(new URL[] {mod.toUri().toURL()}, MinecraftServer.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null)
                        return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
    }

    private static List<String> entries(Path mod) throws IOException {
        if (Files.isDirectory(mod)) {
            try (Stream<Path> files = Files.walk(mod)) {
                return files.filter(Files::isRegularFile).map(file -> mod.relativize(file).toString().replace(File.separatorChar, '/')).toList();
            }
        }
        try (JarFile jar = new JarFile(mod.toFile())) {
            return jar.stream().map(JarEntry::getName).toList();
        }
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public Commands m_129892_() {
        return commands;
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        // The id comes straight after grant, whereas the game's command names targets and a mode
        // first, as in advancement grant @s only <id>.
        if (words[0].equals("advancement") && words.length == 3 && words[1].equals("grant")) {
            Advancement advancement = advancements.m_136041_(new ResourceLocation(words[2]));
            if (advancement == null) {
                out.println("Unknown advancement: " + words[2]);
            } else {
                player.m_8960_().m_135996_(advancement).done = true;
                out.println("Granted " + words[2] + " to Dev");
            }
        } else if (words[0].equals("hit") && (words.length == 3 || words.length == 4)) {
            LivingEntity mob = spawnMob(Float.parseFloat(words[2]));
            if (words.length == 4)
                mob.m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("skilltreemkp:multiplier"))).m_22100_(Double.parseDouble(words[3]));
            hurt(mob, player, Float.parseFloat(words[1]));
            out.println("Dev hit a mob, its health is now " + mob.m_21223_());
        } else if (line.trim().equals("respawn")) {
            ServerPlayer respawned = new ServerPlayer(this, overworld, "Dev", player.m_8960_());
            forgeBus.post(new PlayerEvent.Clone(respawned, player));
            player = respawned;
            out.println("Dev respawned");
        } else if (line.trim().equals("attributes")) {
            player.m_21204_().instances.forEach((attribute, instance) -> out.println(ForgeRegistries.ATTRIBUTES.getKey(attribute) + " = " + instance.m_22115_()));
        } else {
            out.println(USAGE);
        }
    }

    public LivingEntity spawnMob(float health) {
        return new LivingEntity(MOB, overworld, "Mob", health);
    }

    /** LivingHurtEvent is posted before the target's health drops, as in the game. */
    public void hurt(LivingEntity target, Entity attacker, float amount) {
        forgeBus.post(new LivingHurtEvent(target, new DamageSource(attacker), amount));
        // Health drops by the amount given, whatever a handler set on the event. In the game, the
        // event's amount after any change or cancel, and then armor, decide the damage.
        target.health = Math.max(0, target.health - amount);
    }

    /** Saves each dirty saved data of the world. */
    public void stop() {
        overworld.m_8895_().save(out);
        out.println("Stopped");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs.jar <mod jar>");
            System.exit(2);
        }
        MinecraftServer server = new MinecraftServer(Path.of(""), Path.of(args[0]), System.out);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.command(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }
}
