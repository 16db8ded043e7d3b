package com.lanteto.client.flow;

import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Helpers for handling server-provided nametag content.
 */
@Environment(EnvType.CLIENT)
public final class ServerContext {
    private static final Pattern FLOW_ELO_PREFIX = Pattern.compile("^\\d+\\s+");

    private ServerContext() {}

    /**
     * Strips a leading token of digits+space from the nametag when Flow embeds ELO there.
     */
    public static class_2561 stripFlowEloPrefix(class_2561 nametag) {
        String plain = nametag.getString();
        if (plain == null || plain.isEmpty()) {
            return nametag;
        }
        // "1523 Name" becomes "Name"; "Name 1523" and "1523Name" are left unchanged.
        if (!FLOW_ELO_PREFIX.matcher(plain).find()) {
            return nametag;
        }
        String stripped = FLOW_ELO_PREFIX.matcher(plain).replaceFirst("");
        // Rebuilt from the plain string, so styling on the original nametag is dropped.
        return class_2561.method_43470(stripped);
    }
}
