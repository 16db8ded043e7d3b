/*
 * Registers client-side chat commands: /lanteto and /lanteto settings open EloSettingsScreen, and
 * /tier [player] prints ranked stats. /tier takes the argument or the player's own profile name
 * and first tries to map it to a UUID locally. If that fails, it asks MojangUuidLookup
 * asynchronously. Once a UUID is known, fetchAndPrint calls FlowPvpRankedClient.fetchRanked and
 * formats the result with TierReportBuilder. Each asynchronous result is handed to mc.execute,
 * which re-reads field_1724 and drops the message if it has become null.
 */
package com.lanteto.client.command;

import com.lanteto.client.flow.FlowPvpRankedClient;
import com.lanteto.client.flow.MojangUuidLookup;
import com.lanteto.client.ui.EloSettingsScreen;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

@Environment(EnvType.CLIENT)
public final class EloCommands {

	private EloCommands() {}

	/**
	 * Registers /lanteto and /lanteto settings, which open the settings screen, and /tier
	 * [player], which looks up ranked stats.
	 */
	public static void register() {
		// Commands are added inside the registration callback, and each call to register() adds
		// one more listener to that event.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			dispatcher.register(ClientCommandManager.literal("lanteto")
					.executes(ctx -> {
						openSettings();
						return 1;
					})
					.then(ClientCommandManager.literal("settings").executes(ctx -> {
						openSettings();
						return 1;
					}))
			);

			// With no argument, lookupTier receives null and falls back to the player's own name;
			// the player argument is a single word token.
			dispatcher.register(ClientCommandManager.literal("tier")
					.executes(ctx -> lookupTier(ctx.getSource(), null))
					.then(ClientCommandManager.argument("player", StringArgumentType.word())
							.executes(ctx -> lookupTier(ctx.getSource(), StringArgumentType.getString(ctx, "player")))
					)
			);
		});
	}

	private static void openSettings() {
		class_310 mc = class_310.method_1551();
		// The screen is set in a task queued with execute, so field_1755 is read when that task
		// runs, not when the command runs.
		mc.execute(() -> mc.method_1507(new EloSettingsScreen(mc.field_1755)));
	}

	/**
	 * Returns 0 when field_1724 is null or the name is empty, and 1 otherwise, including while a
	 * lookup is still pending, because the answer arrives later as a chat message.
	 */
	private static int lookupTier(FabricClientCommandSource source, String nameArg) {
		class_310 mc = class_310.method_1551();
		class_1657 self = mc.field_1724;
		if (self == null) {
			return 0;
		}

		String lookupName = nameArg != null ? nameArg.trim() : self.method_7334().name();
		if (lookupName.isEmpty()) {
			self.method_7353(
					class_2561.method_43470("Usage: /tier [player]").method_27692(class_124.field_1061),
					false
			);
			return 0;
		}

		// Null here means neither the player's own profile nor any connection entry matched, so a
		// network lookup follows.
		UUID uuid = resolveUuid(mc, lookupName);
		if (uuid == null) {
			MojangUuidLookup.lookupUuid(lookupName).thenAccept(opt -> {
				mc.execute(() -> {
					class_1657 p = mc.field_1724;
					// The player may have left by the time the lookup finishes; in that case the
					// result is discarded without a message.
					if (p == null) {
						return;
					}
					opt.ifPresentOrElse(
							id -> fetchAndPrint(mc, id, lookupName),
							() -> p.method_7353(
									class_2561.method_43470("Could not resolve \"" + lookupName + "\".").method_27692(class_124.field_1061),
									false
							)
					);
				});
			});
			self.method_7353(
					class_2561.method_43470("Resolving \"" + lookupName + "\"\u2026").method_27692(class_124.field_1080),
					false
			);
			return 1;
		}

		fetchAndPrint(mc, uuid, lookupName);
		return 1;
	}

	private static void fetchAndPrint(class_310 mc, UUID uuid, String label) {
		// label is used only in messages; the fetch itself uses the UUID.
		FlowPvpRankedClient.fetchRanked(uuid).thenAccept(payloadOpt -> mc.execute(() -> {
			class_1657 p = mc.field_1724;
			if (p == null) {
				return;
			}
			if (payloadOpt.isEmpty() || payloadOpt.get() == null) {
				p.method_7353(
						class_2561.method_43470("No FlowPvP ranked profile for \"" + label + "\".").method_27692(class_124.field_1054),
						false
				);
				return;
			}
			p.method_7353(TierReportBuilder.build(payloadOpt.get()), false);
		}));
	}

	/**
	 * Checks in order: the player's own name (case-insensitive), then the connection's exact
	 * method_2874 lookup, then a case-insensitive scan of the method_45732 entries; the first hit
	 * wins. Returns null when there is no connection or no match.
	 */
	private static UUID resolveUuid(class_310 mc, String name) {
		class_1657 self = mc.field_1724;
		if (self != null && name.equalsIgnoreCase(self.method_7334().name())) {
			return self.method_5667();
		}
		class_634 conn = mc.method_1562();
		if (conn != null) {
			class_640 exact = conn.method_2874(name);
			if (exact != null) {
				return exact.method_2966().id();
			}
			for (class_640 info : conn.method_45732()) {
				if (name.equalsIgnoreCase(info.method_2966().name())) {
					return info.method_2966().id();
				}
			}
		}
		return null;
	}
}
