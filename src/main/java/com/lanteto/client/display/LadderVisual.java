/*
 * Builds a dark-gray bracketed ladder abbreviation, such as "[Sw] ", to prefix rank text. It
 * returns empty text when icons are turned off in the options.
 */
package com.lanteto.client.display;

import com.lanteto.client.config.LanteToOptions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

@Environment(EnvType.CLIENT)
public final class LadderVisual {
    private LadderVisual() {}

    /**
     * The empty result lets callers append the prefix unconditionally.
     */
    public static class_5250 iconPrefix(String ladderKey, LanteToOptions opt) {
        if (!opt.showIcons) {
            return class_2561.method_43473();
        }
        String abbrev = abbrev(ladderKey);
        class_2583 style = class_2583.field_24360.method_27703(class_5251.method_27717(0x555555))
                .method_10982(false)
                .method_10978(false)
                .method_30938(false)
                .method_36140(false)
                .method_36141(false);
        return class_2561.method_43470("[" + abbrev + "] ").method_27696(style);
    }

    /**
     * Keys are matched exactly and case-sensitively. Unknown keys of four characters or fewer pass
     * through unchanged, and longer ones are cut to two characters, so "sword" gives "sw" and
     * "BEDWARS" gives "BE".
     */
    private static String abbrev(String ladderKey) {
        if (ladderKey == null) {
            return "?";
        }
        return switch (ladderKey) {
            case "GLOBAL" -> "G";
            case "HIGHEST" -> "Hi";
            case "SWORD" -> "Sw";
            case "AXE" -> "Ax";
            case "UHC" -> "UHC";
            case "VANILLA" -> "Va";
            case "MACE" -> "Mc";
            case "DIAMOND_POT" -> "DP";
            case "NETHERITE_OP" -> "NO";
            case "SMP" -> "SM";
            case "DIAMOND_SMP" -> "DS";
            default -> ladderKey.length() <= 4 ? ladderKey : ladderKey.substring(0, 2);
        };
    }
}
