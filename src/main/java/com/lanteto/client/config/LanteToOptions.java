/*
 * A plain mutable settings object that LanteToConfigStore reads and writes with Gson: a master
 * switch, the chosen ladder key, icon visibility, Elo position and display mode, each with a
 * default. LADDER_CYCLE fixes the order in which the ladder key steps forward and back. copy makes
 * an independent snapshot of the five fields, and setDefaults restores the initializer values in
 * place.
 */
package com.lanteto.client.config;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class LanteToOptions {

	public static final String GLOBAL = "GLOBAL";
	public static final String HIGHEST = "HIGHEST";

	/**
	 * Order matters: stepping forward wraps from DIAMOND_SMP to GLOBAL, and stepping back wraps
	 * from GLOBAL to DIAMOND_SMP.
	 */
	public static final List<String> LADDER_CYCLE = List.of(
			GLOBAL,
			HIGHEST,
			"SWORD",
			"AXE",
			"UHC",
			"VANILLA",
			"MACE",
			"DIAMOND_POT",
			"NETHERITE_OP",
			"SMP",
			"DIAMOND_SMP"
	);

	@Environment(EnvType.CLIENT)
	public enum EloPosition {
		RIGHT,
		LEFT;

		public EloPosition toggle() {
			return this == RIGHT ? LEFT : RIGHT;
		}

		public String label() {
			return this == RIGHT ? "Right" : "Left";
		}
	}

	@Environment(EnvType.CLIENT)
	public enum DisplayMode {
		RANK_AND_ELO,
		ELO_ONLY;

		public DisplayMode toggle() {
			return this == RANK_AND_ELO ? ELO_ONLY : RANK_AND_ELO;
		}

		public String label() {
			return this == RANK_AND_ELO ? "Rank + Elo" : "Elo only";
		}
	}

	/**
	 * Keep these initializers in step with setDefaults; Gson builds objects through the
	 * no-argument constructor, so fields absent from the file keep these values.
	 */
	public boolean enabled = true;
	public String ladderKey = GLOBAL;
	public boolean showIcons = true;
	public EloPosition eloPosition = EloPosition.RIGHT;
	public DisplayMode displayMode = DisplayMode.RANK_AND_ELO;

	/**
	 * Copies field by field; String and the enums are immutable, so the copy shares no mutable
	 * state. Any new field must be added here.
	 */
	public LanteToOptions copy() {
		LanteToOptions o = new LanteToOptions();
		o.enabled = this.enabled;
		o.ladderKey = this.ladderKey;
		o.showIcons = this.showIcons;
		o.eloPosition = this.eloPosition;
		o.displayMode = this.displayMode;
		return o;
	}

	public void setDefaults() {
		this.enabled = true;
		this.ladderKey = GLOBAL;
		this.showIcons = true;
		this.eloPosition = EloPosition.RIGHT;
		this.displayMode = DisplayMode.RANK_AND_ELO;
	}

	/**
	 * An unknown key, such as one edited by hand into the config, displays as the raw key.
	 */
	public String ladderLabel() {
		return switch (ladderKey) {
			case GLOBAL -> "Global Elo";
			case HIGHEST -> "Highest ladder";
			case "SWORD" -> "Sword";
			case "AXE" -> "Axe";
			case "UHC" -> "UHC";
			case "VANILLA" -> "Vanilla";
			case "MACE" -> "Mace";
			case "DIAMOND_POT" -> "Diamond Pot";
			case "NETHERITE_OP" -> "Netherite OP";
			case "SMP" -> "SMP";
			case "DIAMOND_SMP" -> "Diamond SMP";
			default -> ladderKey;
		};
	}

	/**
	 * A key not in LADDER_CYCLE is treated as index 0, so next gives HIGHEST. From SMP (index 9),
	 * next gives DIAMOND_SMP (10), and from there (10 + 1) % 11 = 0 wraps to GLOBAL.
	 */
	public void cycleLadderNext() {
		int i = LADDER_CYCLE.indexOf(ladderKey);
		if (i < 0) {
			i = 0;
		}
		ladderKey = LADDER_CYCLE.get((i + 1) % LADDER_CYCLE.size());
	}

	public void cycleLadderPrev() {
		int i = LADDER_CYCLE.indexOf(ladderKey);
		if (i < 0) {
			i = 0;
		}
		// Adding the size before the modulo keeps the index non-negative: from GLOBAL, (0 - 1 +
		// 11) % 11 = 10, which is DIAMOND_SMP.
		ladderKey = LADDER_CYCLE.get((i - 1 + LADDER_CYCLE.size()) % LADDER_CYCLE.size());
	}
}
