package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: widths in the default font, a space 4 pixels and other glyphs 6. */
public class class_327 {
	public int method_1727(String text) {
		return text.chars().map(c -> c == ' ' ? 4 : 6).sum();
	}
}
