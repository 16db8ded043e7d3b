package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's AbstractClientPlayerEntity: a player in the client's world. */
public class class_742 extends class_1657 {
	public class_742(GameProfile profile) {
		super(profile);
	}
}
