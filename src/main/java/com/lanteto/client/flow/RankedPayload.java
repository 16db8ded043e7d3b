/*
 * Holds a player's ranked data as bound by Gson. perLadder maps ladder keys to stats and starts as
 * an immutable empty map when the key is absent. Readers still null-check it, since an explicit
 * JSON null replaces the default.
 */
package com.lanteto.client.flow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Matches Flow PvPRanked ranked payload JSON shape.
 */
@Environment(EnvType.CLIENT)
public final class RankedPayload {
    @SerializedName("lastKnownName")
    public String lastKnownName;

    @SerializedName("perLadder")
    public Map<String, PerLadderStats> perLadder = Collections.emptyMap();

    @SerializedName("globalElo")
    public int globalElo;

    @SerializedName("globalPosition")
    public int globalPosition;

    @SerializedName("lastUpdated")
    public long lastUpdated;
}
