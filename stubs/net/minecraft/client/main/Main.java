/*
 * Minecraft's own start opens a window and runs the real game; here nothing is drawn or sent over
 * a network, and every effect is printed to standard output.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_10017;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_897;

/**
 * Stand-in for the Minecraft client's start: a text-mode game. It loads the mods, joins a world as
 * --username, fires the client command registration, then ticks 20 times a second on this thread:
 * queued tasks, one input line, the end-tick event. The input lines are listed in the README.
 */
public final class Main {
	private static final List<class_1657> players = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		Map<String, String> options = new HashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			options.put(args[i], args[i + 1]);
		}
		String name = options.getOrDefault("--username", "Player");
		UUID uuid = options.containsKey("--uuid") ? UUID.fromString(options.get("--uuid"))
				: UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));

		class_310 mc = new class_310();
		FabricLoaderImpl.INSTANCE.load(Path.of(options.getOrDefault("--gameDir", ".")));
		List<String> namespaces = new ArrayList<>(FabricLoaderImpl.INSTANCE.modIds);
		namespaces.add("minecraft");
		for (String namespace : namespaces) {
			// Only en_us files on the class path are read; Minecraft loads them through its
			// resource manager, with the chosen language laid over en_us.
			InputStream in = Main.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
			if (in != null) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
					class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString());
				}
			}
		}

		mc.field_1724 = new class_746(new GameProfile(uuid, name));
		join(mc, mc.field_1724, null);
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// Passes null for the registry access, where Fabric API passes a real
		// CommandRegistryAccess.
		ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null));
		FabricClientCommandSource source = new FabricClientCommandSource() {};
		class_897 renderer = new class_897(mc.field_1772);
		class_355 tabList = new class_355();

		BlockingQueue<String> input = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(input::add);
			input.add("quit");
		});
		reader.setDaemon(true);
		reader.start();
		System.out.println("Joined the world as " + name);

		for (int waiting = 0; ; waiting = Math.max(0, waiting - 1)) {
			long tickEnd = System.currentTimeMillis() + 50;
			mc.runTasks();
			String line = waiting > 0 ? null : input.poll();
			if (line != null) {
				String[] w = line.trim().split(" ", 4);
				try {
					switch (w[0]) {
						case "quit" -> {
							return;
						}
						case "press" -> KeyBindingHelper.BINDINGS.stream()
								.filter(k -> k.code == Integer.parseInt(w[1])).forEach(k -> k.timesPressed++);
						case "join" -> join(mc, new class_742(new GameProfile(UUID.fromString(w[2]), w[1])), w.length > 3 ? w[3] : null);
						case "nametags" -> players.forEach(p -> {
							class_10017 state = new class_10017();
							renderer.method_62354(p, state, 0f);
							System.out.println(state.field_53337 == null ? "(no nametag)" : state.field_53337.getString());
						});
						case "tab" -> mc.method_1562().method_45732().forEach(e -> System.out.println(tabList.method_1918(e).getString()));
						case "screen" -> printScreen(mc.field_1755);
						case "click" -> ((class_4185) mc.field_1755.children.get(Integer.parseInt(w[1]) - 1)).method_25306();
						case "modmenu" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
								.forEach(api -> mc.method_1507(api.getModConfigScreenFactory().create(mc.field_1755)));
						case "wait" -> waiting = Integer.parseInt(w[1]);
						default -> {
							if (!line.startsWith("/")) {
								throw new IllegalArgumentException("Unknown input: " + line);
							}
							dispatcher.execute(line.substring(1), source);
						}
					}
				} catch (RuntimeException e) {
					System.out.println("Error: " + e.getMessage());
				}
			}
			ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(mc));
			Thread.sleep(Math.max(0, tickEnd - System.currentTimeMillis()));
		}
	}

	/** A player enters the world and the tab list; a tab text is the name the server gives both. */
	private static void join(class_310 mc, class_1657 player, String tabText) {
		class_640 entry = new class_640(player.method_7334());
		if (tabText != null) {
			entry.displayName = player.name = class_2561.method_43470(tabText);
		}
		mc.method_1562().entries.put(player.method_7334().name(), entry);
		players.add(player);
	}

	private static void printScreen(class_437 screen) {
		if (screen == null) {
			System.out.println("No screen");
			return;
		}
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0f);
		System.out.println("Screen: " + screen.method_25440().getString());
		context.texts.forEach(t -> System.out.println("  " + t));
		for (int i = 0; i < screen.children.size(); i++) {
			System.out.println("  [" + (i + 1) + "] " + ((class_4185) screen.children.get(i)).method_25369().getString());
		}
	}
}
