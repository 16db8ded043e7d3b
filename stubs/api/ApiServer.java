package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

/**
 * Stand-in for Mojang's profile API and the FlowPvP ranked API, which can't be reached here: one
 * HTTP server on 127.0.0.1 that answers from a players file (stubs/players.json). A player has an
 * "id" (32 hex digits), a "name" and, when ranked, the "ranked" payload.
 * Usage: ApiServer PLAYERS_FILE PORT
 */
public final class ApiServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
		System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(Path playersFile, int port) throws IOException {
		JsonArray players = JsonParser.parseString(Files.readString(playersFile)).getAsJsonArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Mojang matches the name whatever its case.
		server.createContext("/users/profiles/minecraft/", ex -> reply(ex, players, (p, name) -> {
			if (!p.get("name").getAsString().equalsIgnoreCase(name)) {
				return null;
			}
			JsonObject profile = new JsonObject();
			profile.add("id", p.get("id"));
			profile.add("name", p.get("name"));
			return profile;
		}));
		server.createContext("/ranked/player/", ex -> reply(ex, players,
				(p, uuid) -> p.get("id").getAsString().equals(uuid.replace("-", "")) ? p.get("ranked") : null));
		server.start();
		return server;
	}

	/** The first player's answer for the last segment of the path, else 404. */
	private static void reply(HttpExchange ex, JsonArray players, BiFunction<JsonObject, String, JsonElement> answer)
			throws IOException {
		String path = ex.getRequestURI().getPath();
		String key = path.substring(path.lastIndexOf('/') + 1);
		JsonElement body = null;
		for (int i = 0; i < players.size() && body == null; i++) {
			body = answer.apply(players.get(i).getAsJsonObject(), key);
		}
		byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
