/*
 * Holds one ladder's stats as bound by Gson's @SerializedName keys. totalRating drives the
 * best-ladder choice and the shown rating, and currentRank is the raw rank string. Absent keys
 * leave zero or null.
 */
package com.lanteto.client.flow;

import com.google.gson.annotations.SerializedName;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Matches Flow PvPRanked {@code PerLadderStats} JSON shape.
 */
@Environment(EnvType.CLIENT)
public final class PerLadderStats {
    @SerializedName("totalRating")
    public int totalRating;

    @SerializedName("wins")
    public int wins;

    @SerializedName("losses")
    public int losses;

    /** API rank name. */
    @SerializedName("currentRank")
    public String currentRank;

    @SerializedName("position")
    public int position;
}
