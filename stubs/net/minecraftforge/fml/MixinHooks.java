// Stand-in for Forge 47 + Mixin: instead of weaving bytecode, a target method asks here for the @Inject(at = @At("HEAD")) handlers
// aimed at it by the mixin classes listed in <modid>.mixins.json of each loaded mod, and runs them. Mixin annotations are
// class-retention, so they are read from the class files with ASM.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinHooks {
    private record Handler(String target, List<String> methods, Method handler) {}

    private static List<Handler> handlers;

    /** Runs each matching HEAD handler with (args..., cir), stopping once one cancels (sets a return value). */
    public static void runHeadInjections(Class<?> target, String method, CallbackInfoReturnable<?> cir, Object... args) {
        for (Handler h : handlers()) {
            if (!h.target.equals(target.getName()) || !h.methods.contains(method)) continue;
            Object[] full = Arrays.copyOf(args, args.length + 1);
            full[args.length] = cir;
            try {
                // Handlers are invoked with no receiver, so only static handler methods can run;
                // Mixin runs instance handlers on the target object.
                h.handler.invoke(null, full);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (cir.isCancelled()) return;
        }
    }

    private static synchronized List<Handler> handlers() {
        if (handlers != null) return handlers;
        List<Handler> found = new ArrayList<>();
        ClassLoader loader = MixinHooks.class.getClassLoader();
        try {
            for (String modid : ModLoader.get().modIds()) {
                try (InputStream in = loader.getResourceAsStream(modid + ".mixins.json")) {
                    if (in == null) continue;
                    JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Only the mixins and client lists are read, so a config's server list is
                    // never applied, unlike Mixin.
                    for (String key : new String[] {"mixins", "client"})
                        if (config.has(key)) for (JsonElement e : config.getAsJsonArray(key)) read(config.get("package").getAsString() + "." + e.getAsString(), loader, found);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        return handlers = found;
    }

    private static void read(String name, ClassLoader loader, List<Handler> out) throws IOException, ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) { new ClassReader(in).accept(node, ClassReader.SKIP_CODE); }
        AnnotationNode mixin = find(node.invisibleAnnotations, node.visibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        if (mixin == null) return;
        List<String> targets = new ArrayList<>();
        for (Object t : value(mixin, "value")) targets.add(((Type) t).getClassName());
        for (Object t : value(mixin, "targets")) targets.add(((String) t).replace('/', '.'));
        Class<?> cls = Class.forName(name, true, loader);
        for (MethodNode m : node.methods) {
            AnnotationNode inject = find(m.invisibleAnnotations, m.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            if (inject == null || value(inject, "at").stream().noneMatch(at -> "HEAD".equals(value((AnnotationNode) at, "value").get(0)))) continue;
            List<String> methods = new ArrayList<>();
            // Only the name before '(' is kept, so every overload with that name matches; Mixin
            // selects by the descriptor when one is given.
            for (Object s : value(inject, "method")) methods.add(((String) s).split("\\(")[0]);
            for (Method r : cls.getDeclaredMethods()) {
                if (!r.getName().equals(m.name) || !Type.getMethodDescriptor(r).equals(m.desc)) continue;
                r.setAccessible(true);
                for (String t : targets) out.add(new Handler(t, methods, r));
            }
        }
    }

    private static AnnotationNode find(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        for (List<AnnotationNode> list : Arrays.asList(invisible, visible))
            if (list != null) for (AnnotationNode a : list) if (a.desc.equals(desc)) return a;
        return null;
    }

    /** An annotation attribute as a list (empty when absent). */
    private static List<?> value(AnnotationNode a, String key) {
        if (a.values != null) for (int i = 0; i < a.values.size(); i += 2)
            if (a.values.get(i).equals(key)) return a.values.get(i + 1) instanceof List<?> l ? l : List.of(a.values.get(i + 1));
        return List.of();
    }
}
