/*
 * Builds one multi-line chat text from a RankedPayload: a title with the last known name, the
 * global Elo and its position, then one line per ladder. Ladders are sorted by key. Each line
 * shows a label, the rank and rating styled by FlowRankStyle, and the position when it is
 * positive.
 */
package com.lanteto.client.command;

import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.display.FlowRankStyle;
import com.lanteto.client.flow.PerLadderStats;
import com.lanteto.client.flow.RankedPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public final class TierReportBuilder {

	private TierReportBuilder() {}

	public static class_5250 build(RankedPayload payload) {
		String titleName = payload.lastKnownName != null ? payload.lastKnownName : "Player";
		class_5250 root = class_2561.method_43470("FlowPvP \u2014 " + titleName + "\n").method_27692(class_124.field_1065);
		root.method_10852(class_2561.method_43470("Global Elo: ").method_27692(class_124.field_1080))
				.method_10852(class_2561.method_43470(String.valueOf(payload.globalElo)).method_27692(class_124.field_1068));
		// A position of 0 or below counts as absent: globalPosition 12 adds " (#12)", while 0 adds
		// nothing.
		if (payload.globalPosition > 0) {
			root.method_10852(class_2561.method_43470(" (#" + payload.globalPosition + ")").method_27692(class_124.field_1063));
		}
		root.method_10852(class_2561.method_43470("\n"));

		Map<String, PerLadderStats> map = payload.perLadder;
		if (map == null || map.isEmpty()) {
			root.method_10852(class_2561.method_43470("No per-ladder stats returned.").method_27692(class_124.field_1063));
			return root;
		}

		// Copied into a list and sorted by key, so the output order does not depend on the map's
		// iteration order; for example AXE, then SWORD, then UHC.
		List<Map.Entry<String, PerLadderStats>> entries = new ArrayList<>(map.entrySet());
		entries.sort(Comparator.comparing(Map.Entry::getKey));
		for (Map.Entry<String, PerLadderStats> e : entries) {
			String ladder = e.getKey();
			PerLadderStats s = e.getValue();
			String rank = s.currentRank != null ? s.currentRank : "UNRATED";
			// A fresh LanteToOptions is passed instead of LanteToConfigStore.get(), so the report
			// always uses default display settings, whatever the user has saved.
			root.method_10852(class_2561.method_43470(" \u25b8 ").method_27692(class_124.field_1063))
					.method_10852(class_2561.method_43470(ladderLabel(ladder) + ": ").method_27692(class_124.field_1068))
					.method_10852(FlowRankStyle.styledRankAndElo(rank, s.totalRating, new LanteToOptions()));
			if (s.position > 0) {
				root.method_10852(class_2561.method_43470(" #" + s.position).method_27692(class_124.field_1063));
			}
			root.method_10852(class_2561.method_43470("\n"));
		}
		return root;
	}

	/**
	 * Keep in step with LanteToOptions.ladderLabel. Unknown keys pass through unchanged, so new
	 * ladders still show.
	 */
	private static String ladderLabel(String key) {
		// There are no GLOBAL or HIGHEST cases; those keys fall to default and print as the raw
		// key.
		return switch (key) {
			case "SWORD" -> "Sword";
			case "AXE" -> "Axe";
			case "UHC" -> "UHC";
			case "VANILLA" -> "Vanilla";
			case "MACE" -> "Mace";
			case "DIAMOND_POT" -> "Diamond Pot";
			case "NETHERITE_OP" -> "Netherite OP";
			case "SMP" -> "SMP";
			case "DIAMOND_SMP" -> "Diamond SMP";
			default -> key;
		};
	}
}
