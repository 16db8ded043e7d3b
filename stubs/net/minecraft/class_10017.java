package net.minecraft;

/** Stand-in for Minecraft's EntityRenderState: the name drawn above the entity, null for none. */
public class class_10017 {
	public class_2561 field_53337;
}
