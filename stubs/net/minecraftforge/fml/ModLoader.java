// Stand-in for Forge 47: finds the mods on the classpath (META-INF/mods.toml + @Mod classes), constructs them with their own mod bus,
// registers @Mod.EventBusSubscriber classes, then fires the registry and setup events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.entity.EntityType"};
    private static ModLoader instance;

    private final ClassLoader loader = ModLoader.class.getClassLoader();
    private final Map<String, List<String>> dependencies = new LinkedHashMap<>();
    private final Map<String, Class<?>> modClasses = new TreeMap<>();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private final Map<String, IEventBus> modBuses = new LinkedHashMap<>();

    public static ModLoader get() { return instance; }

    /** Loads every mod once per JVM; later calls return the same loader. */
    public static synchronized ModLoader loadMods() {
        if (instance == null) {
            instance = new ModLoader();
            instance.load();
        }
        return instance;
    }

    /** Ids of the loaded mods, dependencies first. */
    public Set<String> modIds() { return modBuses.keySet(); }
    public IEventBus modBus(String modid) { return modBuses.get(modid); }

    /** Posts the event on every mod bus, dependencies first. */
    public void postEvent(Event event) { modBuses.values().forEach(bus -> bus.post(event)); }

    private void load() {
        try {
            Set<Path> roots = new LinkedHashSet<>();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) { readToml(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()).getParent().getParent());
            }
            for (URL url : Collections.list(loader.getResources(""))) if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()));
            for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator))
                if (!entry.isEmpty() && Files.isDirectory(Paths.get(entry))) roots.add(Paths.get(entry).toAbsolutePath());
            for (Path root : roots) scan(root);
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException(e);
        }
        for (String name : VANILLA) {
            try { Class.forName(name, true, loader); } catch (ClassNotFoundException ignored) { }
        }
        List<String> order = new ArrayList<>();
        modClasses.keySet().forEach(id -> visit(id, order, new LinkedHashSet<>()));
        for (String id : order) construct(id);
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            if (sub.bus() == Mod.EventBusSubscriber.Bus.FORGE) MinecraftForge.EVENT_BUS.register(c);
            else {
                IEventBus bus = modBuses.get(sub.modid().isEmpty() ? modOfPackage(c) : sub.modid());
                if (bus != null) bus.register(c);
            }
        }
        // Only registry, attribute, spawn placement and client setup events are posted; Forge also
        // fires FMLCommonSetupEvent, the inter-mod comms events and FMLLoadCompleteEvent.
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) postEvent(new RegisterEvent(registry));
        postEvent(new EntityAttributeCreationEvent());
        postEvent(new SpawnPlacementRegisterEvent());
        postEvent(new FMLClientSetupEvent());
    }

    /**
     * Every modId under a [[dependencies.x]] header becomes a load-before dependency of x,
     * whatever its mandatory, ordering or side keys say; Forge orders mods only by the ordering
     * key.
     */
    private void readToml(String toml) {
        String current = null;
        for (String line : toml.split("\\R")) {
            line = line.trim();
            Matcher m = Pattern.compile("^modId\\s*=\\s*\"([^\"]+)\"").matcher(line);
            Matcher d = Pattern.compile("^\\[\\[dependencies\\.([^\\]]+)\\]\\]").matcher(line);
            if (line.startsWith("[[mods]]")) current = null;
            if (d.find()) current = d.group(1).trim();
            else if (m.find()) {
                if (current == null) dependencies.computeIfAbsent(m.group(1), k -> new ArrayList<>());
                else dependencies.computeIfAbsent(current, k -> new ArrayList<>()).add(m.group(1));
            }
        }
    }

    private void scan(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                if (!text.contains("net/minecraftforge/fml/common/Mod")) continue;
                String name = root.relativize(p).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> c;
                try { c = Class.forName(name, false, loader); } catch (ClassNotFoundException | LinkageError e) { continue; }
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null) modClasses.putIfAbsent(mod.value(), c);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class) && !subscribers.contains(c)) subscribers.add(c);
            }
        }
    }

    private void visit(String id, List<String> order, Set<String> path) {
        // A dependency cycle is cut silently at the repeated id, and an id without a @Mod class is
        // skipped; Forge reports a cycle as a loading error.
        if (order.contains(id) || !modClasses.containsKey(id) || !path.add(id)) return;
        for (String dep : dependencies.getOrDefault(id, List.of())) visit(dep, order, path);
        order.add(id);
    }

    private void construct(String id) {
        IEventBus bus = new EventBus();
        modBuses.put(id, bus);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(bus);
        FMLJavaModLoadingContext.setCurrent(context);
        try {
            Class<?> c = modClasses.get(id);
            Constructor<?> ctor;
            try {
                ctor = c.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                ctor.setAccessible(true);
                ctor.newInstance(context);
            } catch (NoSuchMethodException e) {
                ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                ctor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + id, e.getCause() != null ? e.getCause() : e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
    }

    /** A subscriber without a modid belongs to the mod whose @Mod class shares the longest package prefix with it. */
    private String modOfPackage(Class<?> c) {
        String best = null;
        int bestLen = -1;
        for (Map.Entry<String, Class<?>> e : modClasses.entrySet()) {
            String pkg = e.getValue().getPackageName();
            if ((c.getName().startsWith(pkg + ".")) && pkg.length() > bestLen) { best = e.getKey(); bestLen = pkg.length(); }
        }
        return best;
    }
}
