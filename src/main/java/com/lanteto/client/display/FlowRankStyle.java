/*
 * Turns an API rank string and a rating into colored display text, and offers helpers that test
 * and humanize rank strings. The color comes from the tier part of the rank, which is everything
 * before the last underscore. The text is either the rating alone or the humanized rank followed
 * by the rating, depending on the display mode. Humanizing treats the last underscore-separated
 * token as a division label and title-cases the rest.
 */
package com.lanteto.client.display;

import com.lanteto.client.config.LanteToOptions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/** Maps API {@code currentRank} to styled text. */
@Environment(EnvType.CLIENT)
public final class FlowRankStyle {
    private FlowRankStyle() {}

    public static class_5250 styledRankAndElo(String apiRank, int elo, LanteToOptions opt) {
        int rgb = rgbForRank(apiRank);
        // The style starts from the base style, sets the tier color, and passes false to five
        // further style settings, so only the color carries over to the text.
        class_2583 style = class_2583.field_24360.method_27703(class_5251.method_27717(rgb))
                .method_10982(false)
                .method_10978(false)
                .method_30938(false)
                .method_36140(false)
                .method_36141(false);
        String text;
        // ELO_ONLY shows just the number. Any other mode prefixes the humanized rank, so "GOLD_II"
        // with 1450 becomes "Gold II 1450".
        if (opt.displayMode == LanteToOptions.DisplayMode.ELO_ONLY) {
            text = String.valueOf(elo);
        } else {
            text = humanizeRank(apiRank) + " " + elo;
        }
        return class_2561.method_43470(text).method_27696(style);
    }

    /**
     * Null or blank input counts as not ranked. Otherwise the rank is trimmed and compared
     * case-insensitively against three non-ranked words, and anything else, including unknown
     * tiers, counts as ranked.
     */
    public static boolean isRanked(String apiRank) {
        if (apiRank == null || apiRank.isBlank()) {
            return false;
        }
        String upper = apiRank.trim().toUpperCase();
        return !upper.equals("UNRATED") && !upper.equals("PLACEMENT") && !upper.equals("UNRANKED");
    }

    public static String humanizeRank(String apiRank) {
        if (apiRank == null || apiRank.isBlank()) {
            return "Unrated";
        }
        String r = apiRank.trim();
        // Splitting happens only when the underscore is neither first nor last. "GRAND_MASTER_I"
        // gives tier "GRAND_MASTER" and division "I", producing "Grand Master I". "_GOLD" skips
        // the split and becomes " Gold".
        int last = r.lastIndexOf('_');
        if (last > 0 && last < r.length() - 1) {
            String tier = r.substring(0, last);
            String div = r.substring(last + 1);
            return titleCase(tier.replace('_', ' ')) + " " + divisionLabel(div);
        }
        return titleCase(r.replace('_', ' '));
    }

    /**
     * Unknown tiers fall to a neutral gray. A null rank maps to the same gray as placement through
     * the "UNRATED" key.
     */
    private static int rgbForRank(String apiRank) {
        String key = rankKey(apiRank);
        return switch (key) {
            case "IRON" -> 0x8C8C8C;
            case "BRONZE" -> 0xB87333;
            case "SILVER" -> 0xC0C0C0;
            case "GOLD" -> 0xE0C040;
            case "PLATINUM" -> 0x4FD1C5;
            case "DIAMOND" -> 0x4FC3FF;
            case "MASTER" -> 0xE879F9;
            case "GRANDMASTER", "LEGEND" -> 0xFFD700;
            case "CHAMPION" -> 0xFF5A5A;
            case "UNRATED", "PLACEMENT" -> 0x888888;
            default -> 0xAAAAAA;
        };
    }

    /**
     * Unlike humanizeRank, this does not trim, and a trailing underscore still splits, so "GOLD_"
     * gives "GOLD". With no underscore, or only a leading one, the whole string is uppercased.
     */
    private static String rankKey(String apiRank) {
        if (apiRank == null) {
            return "UNRATED";
        }
        int last = apiRank.lastIndexOf('_');
        if (last <= 0) {
            return apiRank.toUpperCase();
        }
        return apiRank.substring(0, last).toUpperCase();
    }

    private static String divisionLabel(String div) {
        return switch (div.toUpperCase()) {
            case "I" -> "I";
            case "II" -> "II";
            case "III" -> "III";
            case "IV" -> "IV";
            case "V" -> "V";
            default -> div;
        };
    }

    /**
     * Only a space re-arms capitalization, and a pending capital waits for the next letter. For
     * example, "3rd place" becomes "3Rd Place", because the digit leaves capitalization pending
     * until the 'r'.
     */
    private static String titleCase(String s) {
        String lower = s.toLowerCase();
        StringBuilder b = new StringBuilder();
        boolean cap = true;
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (cap && Character.isLetter(c)) {
                b.append(Character.toUpperCase(c));
                cap = false;
            } else {
                b.append(c);
                if (c == ' ') {
                    cap = true;
                }
            }
        }
        return b.toString();
    }
}
