package net.minecraft;

/** Stand-in for Minecraft's client: an 854x480 window and its current screen. */
public class class_310 {
	private static class_310 instance;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/**
	 * Unlike Minecraft's setScreen, this one never calls removed() on the replaced screen.
	 */
	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		System.out.println(class_156.method_658() + " ms: screen " + (screen == null ? "none"
			: screen.getClass().getSimpleName() + " \"" + screen.field_22785 + "\", pauses the game: " + screen.method_25421()));
		if (screen != null) {
			screen.field_22787 = this;
			screen.field_22789 = 854;
			screen.field_22790 = 480;
			screen.field_22793 = this.field_1772;
			screen.children.clear();
			screen.method_25426();
		}
	}
}
