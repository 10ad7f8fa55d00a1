// Stand-in for Minecraft's Screen: the modifier-key checks.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.*;

public abstract class Screen {
    public static boolean m_96639_() { return InputConstants.isKeyDown(InputConstants.KEY_LALT); }
    public static boolean m_96638_() { return InputConstants.isKeyDown(InputConstants.KEY_LSHIFT); }
}
