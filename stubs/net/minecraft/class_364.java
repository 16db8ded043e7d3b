package net.minecraft;

/** Stand-in for Minecraft's Element: a child of a screen. */
public interface class_364 {
}
