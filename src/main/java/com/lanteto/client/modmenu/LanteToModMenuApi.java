/*
 * Registers EloSettingsScreen as the config screen factory; the constructor reference receives the
 * parent screen that the settings screen later returns to.
 */
package com.lanteto.client.modmenu;

import com.lanteto.client.ui.EloSettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class LanteToModMenuApi implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return EloSettingsScreen::new;
	}
}
