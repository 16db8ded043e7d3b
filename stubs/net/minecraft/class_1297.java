package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity: its UUID and the name its nametag shows. */
public class class_1297 {
	private final UUID uuid;
	public class_2561 name;

	public class_1297(UUID uuid, class_2561 name) {
		this.uuid = uuid;
		this.name = name;
	}

	public UUID method_5667() {
		return uuid;
	}
}
