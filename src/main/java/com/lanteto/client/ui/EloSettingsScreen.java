/*
 * Settings screen that edits a copy of the stored options and writes it back only when
 * method_25419 runs. Five toggle buttons change fields of the working copy and refresh their own
 * labels from it. A reset button restores defaults on the copy and refreshes all five labels. The
 * done button closes through method_25419, which replaces the stored options, saves them and
 * reopens the parent. Clearing the cache acts at once on EloCache, independent of the copy.
 */
package com.lanteto.client.ui;

import com.lanteto.client.config.LanteToConfigStore;
import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.flow.EloCache;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class EloSettingsScreen extends class_437 {
	/**
	 * This is the screen reopened by method_25419.
	 */
	private final class_437 parent;
	private LanteToOptions working;

	/**
	 * Kept as fields so the reset handler can refresh every toggle label after setDefaults.
	 */
	private class_4185 enabledBtn;
	private class_4185 ladderBtn;
	private class_4185 iconsBtn;
	private class_4185 positionBtn;
	private class_4185 displayModeBtn;

	public EloSettingsScreen(class_437 parent) {
		super(class_2561.method_43471("lanteto.settings.title"));
		this.parent = parent;
		// Buttons change this object; it reaches LanteToConfigStore through replace and save in
		// method_25419.
		this.working = LanteToConfigStore.get().copy();
	}

	/**
	 * The toggles are 200 wide and centered, stacked 24 apart from y 46, so they sit at 46, 70,
	 * 94, 118 and 142. A 28 gap puts clear-cache at 170.
	 */
	@Override
	protected void method_25426() {
		int x = this.field_22789 / 2 - 100;
		int y = 46;

		// Each toggle changes the working copy first and then rebuilds its label from that copy,
		// so the shown state always follows the copy.
		this.enabledBtn = class_4185.method_46430(this.enabledLabel(), button -> {
			this.working.enabled = !this.working.enabled;
			button.method_25355(this.enabledLabel());
		}).method_46434(x, y, 200, 20).method_46431();
		this.method_37063(this.enabledBtn);
		y += 24;

		this.ladderBtn = class_4185.method_46430(this.ladderLabel(), button -> {
			this.working.cycleLadderNext();
			button.method_25355(this.ladderLabel());
		}).method_46434(x, y, 200, 20).method_46431();
		this.method_37063(this.ladderBtn);
		y += 24;

		this.displayModeBtn = class_4185.method_46430(this.displayModeLabel(), button -> {
			this.working.displayMode = this.working.displayMode.toggle();
			button.method_25355(this.displayModeLabel());
		}).method_46434(x, y, 200, 20).method_46431();
		this.method_37063(this.displayModeBtn);
		y += 24;

		this.iconsBtn = class_4185.method_46430(this.iconsLabel(), button -> {
			this.working.showIcons = !this.working.showIcons;
			button.method_25355(this.iconsLabel());
		}).method_46434(x, y, 200, 20).method_46431();
		this.method_37063(this.iconsBtn);
		y += 24;

		this.positionBtn = class_4185.method_46430(this.positionLabel(), button -> {
			this.working.eloPosition = this.working.eloPosition.toggle();
			button.method_25355(this.positionLabel());
		}).method_46434(x, y, 200, 20).method_46431();
		this.method_37063(this.positionBtn);
		y += 28;

		// This clears the shared cache right away and is not undone by leaving the screen; the
		// chat message is only sent when mc.field_1724 is non-null.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("lanteto.settings.clear_cache"), button -> {
			EloCache.clearAll();
			class_310 mc = class_310.method_1551();
			if (mc.field_1724 != null) {
				mc.field_1724.method_7353(class_2561.method_43471("lanteto.settings.cache_cleared"), false);
			}
		}).method_46434(x, y, 200, 20).method_46431());

		// Defaults go into the working copy only; nothing is stored until method_25419, so the
		// labels must be refreshed here by hand.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("lanteto.settings.reset"), button -> {
			this.working.setDefaults();
			this.enabledBtn.method_25355(this.enabledLabel());
			this.ladderBtn.method_25355(this.ladderLabel());
			this.displayModeBtn.method_25355(this.displayModeLabel());
			this.iconsBtn.method_25355(this.iconsLabel());
			this.positionBtn.method_25355(this.positionLabel());
		}).method_46434(this.field_22789 / 2 - 155, this.field_22790 - 28, 150, 20).method_46431());
		// Done sits right of reset, both 28 above the bottom edge.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
				.method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, 150, 20).method_46431());
	}

	private class_2561 enabledLabel() {
		return class_2561.method_43471(this.working.enabled ? "lanteto.settings.enabled_on" : "lanteto.settings.enabled_off");
	}

	private class_2561 ladderLabel() {
		return class_2561.method_43469("lanteto.settings.gamemode", this.working.ladderLabel());
	}

	private class_2561 displayModeLabel() {
		return class_2561.method_43469("lanteto.settings.display_mode", this.working.displayMode.label());
	}

	private class_2561 iconsLabel() {
		return class_2561.method_43471(this.working.showIcons ? "lanteto.settings.icons_on" : "lanteto.settings.icons_off");
	}

	private class_2561 positionLabel() {
		return class_2561.method_43469("lanteto.settings.position", this.working.eloPosition.label());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		// The title is drawn at y 18 in white, and the hint 48 above the bottom edge in grey.
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFF);
		guiGraphics.method_27534(this.field_22793, class_2561.method_43471("lanteto.settings.hint"), this.field_22789 / 2,
				this.field_22790 - 48, 0xA0A0A0);
	}

	/**
	 * Replace comes before save, so what is saved is the edited copy; every call, including from
	 * the done button, persists the current choices.
	 */
	@Override
	public void method_25419() {
		LanteToConfigStore.replace(this.working);
		LanteToConfigStore.save();
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
