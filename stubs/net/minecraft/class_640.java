package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerListEntry: a profile and the display name the server gave, or null. */
public class class_640 {
	private final GameProfile profile;
	public class_2561 displayName;

	public class_640(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile method_2966() {
		return profile;
	}
}
