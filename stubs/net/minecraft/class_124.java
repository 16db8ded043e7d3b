package net.minecraft;

/** Stand-in for Minecraft's Formatting: RED, GRAY, YELLOW, GOLD, WHITE and DARK_GRAY. */
public enum class_124 {
	field_1061,
	field_1080,
	field_1054,
	field_1065,
	field_1068,
	field_1063
}
