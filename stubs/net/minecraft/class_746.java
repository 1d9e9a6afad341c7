package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity; the stand-in server respawns it at once. */
public class class_746 {
	public void method_7331() {
		System.out.println(class_156.method_658() + " ms: respawn requested, the player respawns");
	}
}
