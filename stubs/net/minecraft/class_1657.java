package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerEntity: its profile; a chat message is printed as "[CHAT] text". */
public class class_1657 extends class_1297 {
	private final GameProfile profile;

	public class_1657(GameProfile profile) {
		super(profile.id(), class_2561.method_43470(profile.name()));
		this.profile = profile;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println("[CHAT] " + message.getString());
	}
}
