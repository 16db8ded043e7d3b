package com.lanteto.client.flow;

import com.google.gson.Gson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Asynchronous client of the FlowPvP ranked API. The base URL can be changed with the system
 * property {@code lanteto.flowApi}.
 */
@Environment(EnvType.CLIENT)
public final class FlowPvpRankedClient {
    static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();

    private FlowPvpRankedClient() {}

    /**
     * A 404, an unreadable body or a network failure completes with empty, never exceptionally,
     * so callers only have to handle "no profile".
     */
    public static CompletableFuture<Optional<RankedPayload>> fetchRanked(UUID uuid) {
        String base = System.getProperty("lanteto.flowApi", "https://api.flowpvp.gg");
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/ranked/player/" + uuid)).GET().build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(r -> r.statusCode() == 200
                        ? Optional.ofNullable(GSON.fromJson(r.body(), RankedPayload.class))
                        : Optional.<RankedPayload>empty())
                .exceptionally(e -> Optional.empty());
    }
}
