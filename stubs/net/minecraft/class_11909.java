package net.minecraft;

/** Stand-in for Minecraft's Click. */
public class class_11909 {
}
