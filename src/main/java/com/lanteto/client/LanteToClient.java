/*
 * Loads saved options when the client starts, then registers a key binding (semicolon by default,
 * in the lanteto settings category), an end-of-tick handler and the chat commands. Each client
 * tick, the handler polls that key and opens EloSettingsScreen, passing the current field_1755
 * value.
 */
package com.lanteto.client;

import com.lanteto.client.command.EloCommands;
import com.lanteto.client.config.LanteToConfigStore;
import com.lanteto.client.ui.EloSettingsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class LanteToClient implements ClientModInitializer {

	private static final class_304.class_11900 ELO_CATEGORY =
			class_304.class_11900.method_74698(class_2960.method_60655("lanteto", "settings"));

	/**
	 * Assigned once in onInitializeClient; onEndTick depends on that having run before the first
	 * tick.
	 */
	private static class_304 settingsKey;

	@Override
	public void onInitializeClient() {
		LanteToConfigStore.load();

		settingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.lanteto.settings",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_SEMICOLON,
				ELO_CATEGORY
		));

		ClientTickEvents.END_CLIENT_TICK.register(LanteToClient::onEndTick);

		EloCommands.register();

	}

	private static void onEndTick(class_310 mc) {
		// The instanceof check stops repeated presses from stacking a second settings screen over
		// one that is already open.
		if (settingsKey.method_1436()) {
			if (!(mc.field_1755 instanceof EloSettingsScreen)) {
				mc.method_1507(new EloSettingsScreen(mc.field_1755));
			}
		}
	}
}
