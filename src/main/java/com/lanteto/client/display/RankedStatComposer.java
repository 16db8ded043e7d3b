/*
 * Chooses one rating and rank pair from a payload according to the selected ladder, then builds a
 * nametag suffix from the ladder prefix and the styled rank text. Padding at least six pixels wide
 * separates it from the name. When resolveLine finds nothing displayable, no suffix is produced.
 * With the LEFT position the padding follows the stats; otherwise it precedes them.
 */
package com.lanteto.client.display;

import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.flow.PerLadderStats;
import com.lanteto.client.flow.RankedPayload;

import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_5250;

/** Builds nametag suffix: [icon] rank elo, separated from the name by padding on the left or right. */
@Environment(EnvType.CLIENT)
public final class RankedStatComposer {
    /**
     * This is the minimum gap, measured in the units that font.method_1727 reports for a single
     * space.
     */
    private static final int GAP_PIXELS = 6;

    private RankedStatComposer() {}

    public static Optional<class_5250> composeNametagSuffix(
            class_327 font, class_2561 vanillaName, RankedPayload payload, LanteToOptions opt) {
        Optional<StatLine> line = resolveLine(payload, opt);
        if (line.isEmpty()) {
            return Optional.empty();
        }
        class_5250 stats = class_2561.method_43473()
                .method_10852(LadderVisual.iconPrefix(opt.ladderKey, opt))
                .method_10852(FlowRankStyle.styledRankAndElo(line.get().apiRank(), line.get().elo(), opt));
        // The floor of 1 prevents division by zero in the ceiling division below.
        int spaceW = Math.max(1, font.method_1727(" "));
        if (opt.eloPosition == LanteToOptions.EloPosition.LEFT) {
            // The space count is GAP_PIXELS divided by the space width, rounded up. A space width
            // of 4 gives (6+3)/4 = 2 spaces, or 8 units, while a width of 6 gives 11/6 = 1 space.
            int gapSpaces = Math.max(1, (GAP_PIXELS + spaceW - 1) / spaceW);
            String pad = " ".repeat(gapSpaces);
            return Optional.of(stats.method_10852(class_2561.method_43470(pad)));
        }
        int gapSpaces = Math.max(1, (GAP_PIXELS + spaceW - 1) / spaceW);
        String pad = " ".repeat(gapSpaces);
        return Optional.of(class_2561.method_43470(pad).method_10852(stats));
    }

    /**
     * Holds the rating and the raw API rank, which FlowRankStyle styles.
     */
    @Environment(EnvType.CLIENT)
    public record StatLine(int elo, String apiRank) {}

    /**
     * GLOBAL takes the rating from globalElo but the rank from the highest-rated ladder. HIGHEST
     * takes both values from that ladder. Any other key is looked up exactly in perLadder. A null,
     * blank, or "UNRATED" rank yields nothing, but other words such as "PLACEMENT" still produce a
     * line.
     */
    public static Optional<StatLine> resolveLine(RankedPayload payload, LanteToOptions opt) {
        if (payload == null) {
            return Optional.empty();
        }
        String key = opt.ladderKey;
        if ("GLOBAL".equals(key)) {
            int elo = payload.globalElo;
            PerLadderStats ref = bestRated(payload.perLadder);
            if (ref == null) {
                return Optional.empty();
            }
            String rank = ref.currentRank;
            if (rank == null || rank.isBlank() || rank.equalsIgnoreCase("UNRATED")) {
                return Optional.empty();
            }
            return Optional.of(new StatLine(elo, rank));
        }
        if ("HIGHEST".equals(key)) {
            PerLadderStats best = bestRated(payload.perLadder);
            if (best == null
                    || best.currentRank == null
                    || best.currentRank.isBlank()
                    || best.currentRank.equalsIgnoreCase("UNRATED")) {
                return Optional.empty();
            }
            return Optional.of(new StatLine(best.totalRating, best.currentRank));
        }
        Map<String, PerLadderStats> map = payload.perLadder;
        if (map == null) {
            return Optional.empty();
        }
        PerLadderStats pl = map.get(key);
        if (pl == null) {
            return Optional.empty();
        }
        if (pl.currentRank == null || pl.currentRank.isBlank() || pl.currentRank.equalsIgnoreCase("UNRATED")) {
            return Optional.empty();
        }
        return Optional.of(new StatLine(pl.totalRating, pl.currentRank));
    }

    /**
     * The comparison is strictly greater, so ties keep the first ladder in map iteration order.
     * For ratings 1200, 1500, 1500, the first 1500 seen wins. A null or empty map returns null.
     */
    private static PerLadderStats bestRated(Map<String, PerLadderStats> perLadder) {
        if (perLadder == null || perLadder.isEmpty()) {
            return null;
        }
        PerLadderStats best = null;
        for (PerLadderStats s : perLadder.values()) {
            if (best == null || s.totalRating > best.totalRating) {
                best = s;
            }
        }
        return best;
    }
}
