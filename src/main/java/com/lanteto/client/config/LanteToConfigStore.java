/*
 * Holds the current options in one volatile static field and persists them as pretty-printed JSON
 * in lanteto.json under the Fabric config directory. load, save and replace synchronize on one
 * lock, while get reads the field without locking. load falls back to defaults when the file is
 * missing, unreadable, malformed or parses to null, and save swallows IO errors. replace only
 * swaps the in-memory object, so persisting it needs a separate save.
 */
package com.lanteto.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class LanteToConfigStore {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Object LOCK = new Object();

	/**
	 * volatile so that get() sees the latest object stored by load or replace, from any thread,
	 * without taking LOCK.
	 */
	private static volatile LanteToOptions options = new LanteToOptions();

	private LanteToConfigStore() {
	}

	public static LanteToOptions get() {
		return options;
	}

	public static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("lanteto.json");
	}

	public static void load() {
		synchronized (LOCK) {
			Path path = file();
			if (!Files.isRegularFile(path)) {
				options = new LanteToOptions();
				return;
			}
			try {
				String json = Files.readString(path, StandardCharsets.UTF_8);
				LanteToOptions parsed = GSON.fromJson(json, LanteToOptions.class);
				options = parsed != null ? parsed : new LanteToOptions();
			} catch (Exception ignored) {
				options = new LanteToOptions();
			}
		}
	}

	public static void save() {
		synchronized (LOCK) {
			Path path = file();
			try {
				Files.createDirectories(path.getParent());
				Files.writeString(path, GSON.toJson(options), StandardCharsets.UTF_8);
			} catch (IOException ignored) {
			}
		}
	}

	public static void replace(LanteToOptions next) {
		synchronized (LOCK) {
			options = next;
		}
	}
}
