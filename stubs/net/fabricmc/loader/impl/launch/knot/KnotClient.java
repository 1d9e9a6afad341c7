package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Stand-in for Fabric Loader's launcher: boots the real Mixin with the configs that fabric.mod.json
 * names, then runs the client entrypoints and the stand-in game through the mixin transformer.
 */
public final class KnotClient {
	private static final ClassLoader PARENT = KnotClient.class.getClassLoader();
	// The JDK, Mixin, its libraries, the loader's API and JUnit are shared with the parent.
	private static final Pattern SHARED = Pattern.compile("(javax?|jdk|sun|com\\.google|net\\.fabricmc|org\\.(spongepowered|objectweb|slf4j|junit|opentest4j|apiguardian))\\..*");
	private static IMixinTransformerFactory transformerFactory;
	private static ClassLoader gameLoader;

	public static void main(String[] args) throws Exception {
		boot().loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Boots once per JVM, since Mixin keeps static state; returns the game class loader. */
	public static synchronized ClassLoader boot() throws Exception {
		if (gameLoader != null) {
			return gameLoader;
		}
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		// Reads the single fabric.mod.json on the classpath, unlike Fabric Loader, which discovers
		// every mod on the classpath and in the mods folder.
		JsonObject mod = new JsonParser().parse(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		// Configs apply only from Phase.DEFAULT, and gotoPhase is package-private.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = transformerFactory.createTransformer();
		gameLoader = new ClassLoader(PARENT) {
			@Override
			protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				Class<?> loaded = this.findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				byte[] bytes = SHARED.matcher(name).matches() ? null : readClass(name);
				if (bytes == null) {
					return super.loadClass(name, resolve);
				}
				bytes = transformer.transformClassBytes(name, name, bytes);
				return this.defineClass(name, bytes, 0, bytes.length);
			}
		};
		// Client entrypoints run here, before the game's main, unlike Fabric Loader, which starts
		// them from within the game client's own startup.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) gameLoader.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		return gameLoader;
	}

	private static byte[] readClass(String name) {
		try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	/** Mixin's service and global properties, registered in META-INF/services. */
	public static final class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		private final Map<IPropertyKey, Object> properties = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		@Override
		public String getName() {
			return "Knot";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) {
				transformerFactory = factory;
			}
			super.offer(internal);
		}

		// Without it, Mixin's apply errors are silent.
		@Override
		protected ILogger createLogger(String name) {
			return new LoggerAdapterConsole(name);
		}

		@Override
		public IClassProvider getClassProvider() {
			return null;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(this.getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return PARENT.getResourceAsStream(name);
		}

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException {
			return this.getClassNode(name, true, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			return this.getClassNode(name, runTransformers, 0);
		}

		/**
		 * runTransformers is ignored and the raw class file is always parsed, unlike Fabric's
		 * Mixin service, which passes the flag on to get transformed bytes.
		 */
		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
			byte[] bytes = readClass(name);
			if (bytes == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(bytes).accept(node, readerFlags);
			return node;
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) this.properties.get(key);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			this.properties.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) this.properties.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = this.getProperty(key);
			return value == null ? defaultValue : value.toString();
		}
	}
}
