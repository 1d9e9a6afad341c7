package net.minecraft;

/** Stand-in for Minecraft's DeathScreen. */
public class class_418 extends class_437 {
	private final class_2561 field_2450;
	private final boolean field_18974;
	private final class_746 field_63893;

	public class_418(class_2561 message, boolean hardcore, class_746 player) {
		super(class_2561.method_43471(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
		this.field_2450 = message;
		this.field_18974 = hardcore;
		this.field_63893 = player;
	}

	/**
	 * The empty body adds no buttons, unlike Minecraft's DeathScreen.
	 */
	@Override
	protected void method_25426() {
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	private void method_47940() {
		this.method_22364();
	}

	private void method_22364() {
		System.out.println(class_156.method_658() + " ms: left the world");
		this.field_22787.method_1507(new class_437(class_2561.method_43470("Title Screen")));
	}
}
