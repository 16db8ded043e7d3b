package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath, creates and calls the
 * "main" then the "client" entrypoints, keeps the others, and applies the mixins that each mod's
 * mixin configs list. Mixins are not woven into their targets: the stand-in game calls
 * {@link #inject} where a target method ends, and the TAIL or RETURN handlers for it run on an
 * instance of the mixin class, with its @Shadow fields read from the target first.
 */
public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

	public final List<String> modIds = new ArrayList<>();
	private final Map<String, List<Object>> entrypoints = new HashMap<>();
	private final List<Injector> injectors = new ArrayList<>();
	private Path gameDir;

	private record Injector(Class<?> target, String method, String at, Inject inject, Method handler, Object mixin, List<Field> shadows) {}

	public void load(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url);
			modIds.add(mod.get("id").getAsString());
			for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
				for (JsonElement name : entry.getValue().getAsJsonArray()) {
					Object instance = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
					entrypoints.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(instance);
				}
			}
			for (JsonElement configName : mod.getAsJsonArray("mixins")) {
				JsonObject config = read(loader.getResource(configName.getAsString()));
				for (JsonElement mixin : config.getAsJsonArray("client")) {
					addMixin(loader, config.get("package").getAsString() + "." + mixin.getAsString());
				}
			}
		}
		getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	private static JsonObject read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/**
	 * A mixin class is abstract, so a copy without that flag is defined and instantiated; its
	 * target comes from @Mixin, which is kept in the class file only.
	 */
	private void addMixin(ClassLoader loader, String name) throws Exception {
		ClassNode node = new ClassNode();
		try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, 0);
		}
		node.access &= ~Opcodes.ACC_ABSTRACT;
		ClassWriter writer = new ClassWriter(0);
		node.accept(writer);
		byte[] bytes = writer.toByteArray();
		Class<?> copy = new ClassLoader(loader) {
			Class<?> define() {
				return defineClass(name, bytes, 0, bytes.length);
			}
		}.define();
		Object mixin = copy.getDeclaredConstructor().newInstance();
		List<Field> shadows = Arrays.stream(copy.getDeclaredFields()).filter(f -> f.isAnnotationPresent(Shadow.class)).toList();
		shadows.forEach(f -> f.setAccessible(true));
		AnnotationNode annotation = node.invisibleAnnotations.stream()
				.filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
		Type target = (Type) ((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0);
		for (Method handler : copy.getDeclaredMethods()) {
			Inject inject = handler.getAnnotation(Inject.class);
			if (inject == null) {
				continue;
			}
			handler.setAccessible(true);
			for (String method : inject.method()) {
				injectors.add(new Injector(Class.forName(target.getClassName()), method, inject.at()[0].value(), inject, handler, mixin, shadows));
			}
		}
	}

	/**
	 * Runs the handlers injected at this point of the target method and gives the method's
	 * result, which a cancellable handler may have replaced through its CallbackInfoReturnable.
	 */
	public <R> R inject(Object target, String method, String at, R result, Object... args) {
		try {
			for (Injector injector : injectors) {
				if (!injector.target.isInstance(target) || !injector.method.equals(method) || !injector.at.equals(at)) {
					continue;
				}
				for (Field shadow : injector.shadows) {
					shadow.set(injector.mixin, field(target.getClass(), shadow.getName()).get(target));
				}
				CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, injector.inject.cancellable(), result);
				Object[] full = Arrays.copyOf(args, args.length + 1);
				full[args.length] = injector.handler.getParameterTypes()[args.length] == CallbackInfo.class
						? new CallbackInfo(method, injector.inject.cancellable()) : callback;
				injector.handler.invoke(injector.mixin, full);
				result = callback.getReturnValue();
			}
			return result;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			if (type.getSuperclass() == null) {
				throw e;
			}
			return field(type.getSuperclass(), name);
		}
	}

	@Override
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
	}
}
