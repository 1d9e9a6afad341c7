package net.minecraft;

/** Stand-in for Minecraft's KeyInput. */
public class class_11908 {
}
