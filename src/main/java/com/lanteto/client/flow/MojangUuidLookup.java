package com.lanteto.client.flow;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Resolves a player name to its UUID through Mojang's profile API. The base URL can be changed
 * with the system property {@code lanteto.mojangApi}.
 */
@Environment(EnvType.CLIENT)
public final class MojangUuidLookup {
    private MojangUuidLookup() {}

    /**
     * Only a 200 answer gives a UUID; 204, 404, an unreadable body or a failure gives empty.
     */
    public static CompletableFuture<Optional<UUID>> lookupUuid(String name) {
        String base = System.getProperty("lanteto.mojangApi", "https://api.mojang.com");
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/users/profiles/minecraft/" + name)).GET().build();
        return FlowPvpRankedClient.HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(r -> r.statusCode() == 200
                        ? Optional.of(undashed(JsonParser.parseString(r.body()).getAsJsonObject().get("id").getAsString()))
                        : Optional.<UUID>empty())
                .exceptionally(e -> Optional.empty());
    }

    /** Mojang gives the id as 32 hex digits without dashes. */
    private static UUID undashed(String id) {
        return new UUID(Long.parseUnsignedLong(id.substring(0, 16), 16), Long.parseUnsignedLong(id.substring(16), 16));
    }
}
