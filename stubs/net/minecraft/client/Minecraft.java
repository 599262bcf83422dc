// Stand-in for Minecraft's client: only the player, null outside a world.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;
}
