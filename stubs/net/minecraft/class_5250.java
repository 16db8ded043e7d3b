package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's MutableText: literal or translated content, then the appended texts. */
public class class_5250 implements class_2561 {
	/** The loaded language files: translation key to text. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();
	public class_124 formatting;
	public class_2583 style = class_2583.field_24360;

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public class_5250 method_27696(class_2583 style) {
		this.style = style;
		return this;
	}

	/** A missing key shows the key; %s takes the arguments, a text one by its plain string. */
	@Override
	public String getString() {
		StringBuilder b = new StringBuilder(literal != null ? literal
				: String.format(LANGUAGE.getOrDefault(key, key),
						Arrays.stream(args).map(a -> a instanceof class_2561 text ? text.getString() : a).toArray()));
		siblings.forEach(s -> b.append(s.getString()));
		return b.toString();
	}
}
