// Stand-in for Forge's mod launcher (ModLauncher + Mixin service): applies mixin configs as classes load.
package standin;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.security.*;
import java.util.*;
import java.util.jar.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.*;

/** Launch stand-in (Forge's mod launcher): a Java agent hosting Mixin on a plain JVM: premain, mixin service, class/bytecode provider and global property service in one. */
public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    static final ClassLoader CL = ClassLoader.getSystemClassLoader();
    static final List<String> SKIP = List.of("org/spongepowered/", "org/objectweb/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "jdk/");
    final Map<IPropertyKey, Object> props = new HashMap<>();
    record Key(String name) implements IPropertyKey {}

    /** Boots Mixin (side CLIENT) with the configs named in {@code args} and in the MixinConfigs attribute of the class path's manifests,
     *  then mixes every class the system class loader defines from now on (none of them may have been loaded before). */
    public static void premain(String args, Instrumentation inst) throws IOException {
        PrintStream out = System.out;
        System.setOut(System.err); // keeps Surefire's channel clean
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // after init(), before the first transform
        String names = args == null ? "" : args;
        for (URL u : Collections.list(CL.getResources("META-INF/MANIFEST.MF")))
            try (InputStream in = u.openStream()) { names += "," + Objects.requireNonNullElse(new Manifest(in).getMainAttributes().getValue("MixinConfigs"), ""); }
        for (String n : names.split(",")) if (!n.isBlank()) Mixins.addConfiguration(n.trim());
        IMixinTransformer transformer = ((MixinAgent) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        System.setOut(out);
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader l, String n, Class<?> c, ProtectionDomain d, byte[] b) {
                if (l != CL || SKIP.stream().anyMatch(n::startsWith)) return null;
                try { return transformer.transformClassBytes(n.replace('/', '.'), n.replace('/', '.'), b); }
                catch (Throwable t) { t.printStackTrace(); return new byte[1]; } // fail loudly, not with the raw class
            }
        });
    }

    // IMixinService
    @Override public String getName() { return "MixinAgent"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String n) { return CL.getResourceAsStream(n); }
    @Override protected ILogger createLogger(String n) { return new LoggerAdapterConsole(n); } // default logger drops everything
    @Override public void wire(Phase p, IConsumer<Phase> c) { c.accept(Phase.DEFAULT); } // no game start to wait for

    // IClassProvider (plugin classes come from the plain class path)
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String n) throws ClassNotFoundException { return Class.forName(n, true, CL); }
    @Override public Class<?> findClass(String n, boolean i) throws ClassNotFoundException { return Class.forName(n, i, CL); }
    @Override public Class<?> findAgentClass(String n, boolean i) throws ClassNotFoundException { return Class.forName(n, i, CL); }

    // IClassBytecodeProvider (untransformed bytes)
    @Override public ClassNode getClassNode(String n) throws ClassNotFoundException { return getClassNode(n, true); }
    @Override public ClassNode getClassNode(String n, boolean t) throws ClassNotFoundException { return getClassNode(n, t, ClassReader.EXPAND_FRAMES); }
    @Override public ClassNode getClassNode(String n, boolean t, int flags) throws ClassNotFoundException {
        try (InputStream in = CL.getResourceAsStream(n.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(n);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    // IGlobalPropertyService
    @Override public IPropertyKey resolveKey(String n) { return new Key(n); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey k) { return (T) props.get(k); }
    @Override public void setProperty(IPropertyKey k, Object v) { props.put(k, v); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey k, T d) { return (T) props.getOrDefault(k, d); }
    @Override public String getPropertyString(IPropertyKey k, String d) { Object v = props.get(k); return v == null ? d : v.toString(); }
}
