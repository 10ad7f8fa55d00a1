// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { BLUE, RED, GOLD, GRAY, ITALIC }
