package net.minecraft;

/** Stand-in for Minecraft's Text: a literal, or a translatable that shows its key. */
public final class class_2561 {
	private final String string;

	private class_2561(String string) {
		this.string = string;
	}

	public static class_2561 method_43473() {
		return new class_2561("");
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key);
	}

	@Override
	public String toString() {
		return this.string;
	}
}
