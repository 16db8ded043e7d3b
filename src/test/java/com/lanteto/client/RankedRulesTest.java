/*
 * Checks the ranking rules without starting a game: how a ladder key selects Elo and rank, how
 * rank codes become words, how ladder cycling wraps, how the tier report is ordered, and how a
 * leading Elo is stripped from a name. Steve's payload is read straight from the players file, so
 * these tests and ApiServer share one fixture.
 */
package com.lanteto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanteto.client.command.TierReportBuilder;
import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.display.FlowRankStyle;
import com.lanteto.client.display.RankedStatComposer;
import com.lanteto.client.display.RankedStatComposer.StatLine;
import com.lanteto.client.flow.RankedPayload;
import com.lanteto.client.flow.ServerContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class RankedRulesTest {
	/** Steve of stubs/players.json: SWORD 1610 DIAMOND_III #7, AXE 1205 GOLD_I #0, UHC 1000 UNRATED. */
	private static RankedPayload steve() throws Exception {
		// Takes the ranked object of the first array entry, which must stay Steve for these
		// assertions.
		return new Gson().fromJson(JsonParser.parseString(Files.readString(Path.of("stubs/players.json")))
				.getAsJsonArray().get(0).getAsJsonObject().get("ranked"), RankedPayload.class);
	}

	private static Optional<StatLine> line(RankedPayload payload, String ladder) {
		LanteToOptions options = new LanteToOptions();
		options.ladderKey = ladder;
		return RankedStatComposer.resolveLine(payload, options);
	}

	@Test
	void statLineFollowsTheChosenLadder() throws Exception {
		RankedPayload steve = steve();
		// GLOBAL pairs Steve's global 1523 with Diamond III; HIGHEST picks SWORD 1610 over AXE
		// 1205 and UHC 1000.
		assertEquals(Optional.of(new StatLine(1523, "DIAMOND_III")), line(steve, "GLOBAL"));
		assertEquals(Optional.of(new StatLine(1610, "DIAMOND_III")), line(steve, "HIGHEST"));
		assertEquals(Optional.of(new StatLine(1205, "GOLD_I")), line(steve, "AXE"));
		// UHC is unrated, so it gives no line; an empty payload gives none either.
		assertEquals(Optional.empty(), line(steve, "UHC"));
		assertEquals(Optional.empty(), line(new RankedPayload(), "GLOBAL"));
	}

	@Test
	void ranksAreHumanized() {
		assertEquals("Diamond III", FlowRankStyle.humanizeRank("DIAMOND_III"));
		// A blank rank counts as Unrated.
		assertEquals("Unrated", FlowRankStyle.humanizeRank(" "));
		assertEquals("Champion", FlowRankStyle.humanizeRank("CHAMPION"));
	}

	@Test
	void ladderCycleWrapsBothWays() {
		LanteToOptions options = new LanteToOptions();
		// Stepping back from the default GLOBAL wraps to DIAMOND_SMP, and stepping forward returns
		// to GLOBAL.
		options.cycleLadderPrev();
		assertEquals("DIAMOND_SMP", options.ladderKey);
		options.cycleLadderNext();
		assertEquals("GLOBAL", options.ladderKey);
		options.ladderKey = "RANKED";
		options.cycleLadderNext();
		assertEquals("HIGHEST", options.ladderKey);
	}

	@Test
	void tierReportSortsLaddersAndLeavesOutPositionZero() throws Exception {
		// Ladders print alphabetically as Axe, Sword, UHC; AXE's position #0 is left out, while
		// SWORD's #7 is shown.
		assertEquals("FlowPvP \u2014 Steve\nGlobal Elo: 1523 (#42)\n \u25b8 Axe: Gold I 1205\n"
				+ " \u25b8 Sword: Diamond III 1610 #7\n \u25b8 UHC: Unrated 1000\n", TierReportBuilder.build(steve()).getString());
		// An empty payload falls back to the name Player, Elo 0 with no position, and a fixed
		// no-stats line.
		assertEquals("FlowPvP \u2014 Player\nGlobal Elo: 0\nNo per-ladder stats returned.",
				TierReportBuilder.build(new RankedPayload()).getString());
	}

	@Test
	void onlyALeadingEloIsStripped() {
		assertEquals("Name", ServerContext.stripFlowEloPrefix(class_2561.method_43470("1523 Name")).getString());
		class_2561 trailing = class_2561.method_43470("Name 1523");
		// A name without a leading Elo must come back as the very same object.
		assertSame(trailing, ServerContext.stripFlowEloPrefix(trailing));
	}
}
