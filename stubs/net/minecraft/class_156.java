package net.minecraft;

/** Stand-in for Minecraft's Util: the game clock in ms, which the stand-in game advances. */
public final class class_156 {
	public static long time;

	public static long method_658() {
		return time;
	}
}
