package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts the presses of its key code. */
public class class_304 {
	public final int code;
	public int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
	}

	/** True once per counted press. */
	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	/** Stand-in for KeyBinding.Category. */
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
