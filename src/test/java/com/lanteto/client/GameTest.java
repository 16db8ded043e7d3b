/*
 * Starts the game's main class in a child JVM as Herobrine, writes scripted input lines to its
 * stdin and checks what it prints. Both of its API bases point at one local ApiServer that answers
 * from stubs/players.json. That server starts once for the whole class, and its port becomes the
 * shared url that every play run passes on. Each test gets its own empty @TempDir game directory,
 * so config files never carry over between tests. The last test instead loads the mod in this JVM
 * through FabricLoaderImpl and calls the nametag renderer directly.
 */
package com.lanteto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.ApiServer;
import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_742;
import net.minecraft.class_897;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs through the stand-in game's start, as Herobrine (no ranked profile), against the API stand-in. */
class GameTest {
	/**
	 * Steve's id in stubs/players.json, written with dashes; ApiServer removes the dashes before
	 * it compares ids.
	 */
	private static final String STEVE = "5f1c2a7e-9b3d-4e8f-a6c0-d2b4e6f8a1c3";
	private static HttpServer api;
	private static String url;

	@TempDir
	Path gameDir;

	@BeforeAll
	static void startApi() throws Exception {
		// Port 0 lets the OS pick a free port, which is read back on the next line.
		api = ApiServer.start(Path.of("stubs/players.json"), 0);
		url = "http://127.0.0.1:" + api.getAddress().getPort();
		// Set in this JVM as well, so any ranked fetch made in-process reaches the local server;
		// the child game gets its own -D flags.
		System.setProperty("lanteto.flowApi", url);
	}

	@AfterAll
	static void stopApi() {
		api.stop(0);
	}

	/**
	 * Runs the game with the current JDK and classpath, writes the lines joined by newlines, and
	 * returns stdout merged with stderr. The call blocks until the game closes its output.
	 */
	private String play(String... lines) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dlanteto.mojangApi=" + url, "-Dlanteto.flowApi=" + url, "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
				"--username", "Herobrine", "--uuid", "0d4b6c8e-2f1a-4b3c-9e7d-5f6a8b0c1d2e", "--gameDir", gameDir.toString())
				.redirectErrorStream(true).start();
		// try-with-resources closes stdin right after writing, so the game reaches end of input.
		try (OutputStream in = game.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		return new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	void startRegistersCommandsAndKeyAndReadsTheConfig() throws Exception {
		Files.createDirectories(gameDir.resolve("config"));
		// enabled false must be read at start, which shows up below as Enabled: OFF.
		Files.writeString(gameDir.resolve("config/lanteto.json"), "{\"enabled\": false}");
		String out = play("/lanteto", "screen", "click 8", "press 59", "screen", "/tier");
		// Splitting on the marker gives 3 parts when it appears exactly twice, once for each
		// settings dump.
		assertEquals(3, out.split("Enabled: OFF").length, out);
		assertFalse(out.contains("Error"), out);
		// A truncated JSON file: the next run must fall back to defaults, where Enabled shows ON.
		Files.writeString(gameDir.resolve("config/lanteto.json"), "{\"enabled\": fa");
		assertTrue(play("press 59", "screen").contains("[1] Enabled: ON"));
	}

	@Test
	void tierResolvesLocallyThenThroughMojang() throws Exception {
		// aLEX matches the joined Alex whatever the case, so no lookup is printed; steve has not
		// joined and goes through Mojang; /tier with no name reports Herobrine; the wait lines
		// leave time for the async replies.
		String out = play("join Alex a3d9e1f0-4b7c-4d2e-8f1a-6b5c9d0e7f21", "/tier aLEX", "wait 40", "/tier steve", "wait 40",
				"/tier Nobody", "/tier", "wait 40");
		assertTrue(out.contains("[CHAT] FlowPvP \u2014 Alex\nGlobal Elo: 1380 (#118)\n \u25b8 Mace: Platinum II 1380 #55\n"), out);
		assertFalse(out.contains("Resolving \"aLEX\""), out);
		assertTrue(out.contains("[CHAT] Resolving \"steve\"\u2026"), out);
		assertTrue(out.contains("[CHAT] FlowPvP \u2014 Steve\n"), out);
		assertTrue(out.contains("[CHAT] Could not resolve \"Nobody\"."), out);
		assertTrue(out.contains("[CHAT] No FlowPvP ranked profile for \"Herobrine\"."), out);
	}

	@Test
	void settingsScreenEditsAWorkingCopyAndDoneSavesIt() throws Exception {
		String out = play("join Steve " + STEVE, "nametags", "wait 40", "press 59", "press 59",
				"click 1", "click 2", "click 3", "click 4", "click 5", "screen", "click 7", "screen",
				"nametags", "click 6", "nametags", "click 2", "click 5", "click 8", "screen",
				"/lanteto settings", "modmenu", "click 8", "screen", "click 8", "screen");
		// The rows after clicks 1 to 5; each one differs from the row checked next.
		assertTrue(out.contains("[1] Enabled: OFF\n  [2] Ladder: Highest ladder\n  [3] Display: Elo only\n"
				+ "  [4] Icons: OFF\n  [5] Elo position: Left\n"), out);
		assertTrue(out.contains("[1] Enabled: ON\n  [2] Ladder: Global Elo\n  [3] Display: Rank + Elo\n"
				+ "  [4] Icons: ON\n  [5] Elo position: Right\n"), out);
		assertTrue(out.contains("[CHAT] LanteTo: Elo cache cleared."), out);
		// Keeps only Steve nametag lines, ladder rows and No screen, so the list fixes the order
		// in which the ladder row and Steve's nametag change.
		assertEquals(List.of("Steve", "  [2] Ladder: Highest ladder", "  [2] Ladder: Global Elo", "Steve  [G] Diamond III 1523",
				"Steve", "No screen", "  [2] Ladder: Highest ladder", "No screen"),
				out.lines().filter(l -> l.startsWith("Steve") || l.startsWith("  [2]") || l.equals("No screen")).toList());
		String saved = Files.readString(gameDir.resolve("config/lanteto.json"));
		// The file holds HIGHEST and LEFT, so the values saved are the edited ones, not the
		// defaults.
		assertTrue(saved.contains("\"ladderKey\": \"HIGHEST\"") && saved.contains("\"eloPosition\": \"LEFT\""), saved);
	}

	@Test
	void nametagsAndTabListShowRankedElo() throws Exception {
		// The trailing words give Steve the display name 1523 Steve, with a leading Elo that the
		// mod must strip.
		String out = play("join Steve " + STEVE + " 1523 Steve", "nametags", "wait 40", "nametags", "tab",
				"/lanteto", "click 5", "click 8", "nametags", "/lanteto", "click 1", "click 8", "nametags");
		// Before the fetch, both names are plain. Afterwards the nametag adds two spaces and [G]
		// Diamond III 1523, and the tab list uses one space. Click 5 moves the label to the left,
		// and click 1 turns the mod off, which brings back the raw 1523 Steve.
		assertEquals(List.of("Herobrine", "Steve", "Herobrine", "Steve  [G] Diamond III 1523", "Herobrine", "Steve [G] Diamond III 1523",
				"Herobrine", "[G] Diamond III 1523  Steve", "Herobrine", "1523 Steve"),
				out.lines().filter(l -> !l.startsWith("Joined")).toList());
	}

	@Test
	void otherEntitiesKeepTheirNametag() throws Exception {
		// Registers the mod's injections in this JVM before the renderer is called directly.
		FabricLoaderImpl.INSTANCE.load(gameDir);
		class_897 renderer = new class_897(new class_327());
		class_742 steve = new class_742(new GameProfile(UUID.fromString(STEVE), "Steve"));
		steve.name = class_2561.method_43470("1523 Steve");
		class_10017 player = new class_10017();
		class_10017 zombie = new class_10017();
		renderer.method_62354(steve, player, 0f);
		// A non-player entity with the same kind of name must keep it unchanged.
		renderer.method_62354(new class_1297(UUID.randomUUID(), class_2561.method_43470("1523 Zombie")), zombie, 0f);
		assertEquals("Steve", player.field_53337.getString());
		assertEquals("1523 Zombie", zombie.field_53337.getString());
	}
}
