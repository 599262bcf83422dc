// Stand-in for the Minecraft client: loads the mod through fabric.mod.json and runs a client tick a
// typed line; "leave" and "join" take the player out of the world and back, with every key up.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public final class Main {
    public static void main(String[] args) throws Exception {
        String modJson;
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"")
                .matcher(modJson);
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor()
                .newInstance()).onInitializeClient();

        Minecraft client = new Minecraft();
        client.player = new LocalPlayer();
        BufferedReader input = new BufferedReader(
                new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            boolean leave = line.equals("leave");
            if (leave || line.equals("join")) {
                // Leaving or joining a world opens a screen, which releases every key for a tick.
                client.player = leave ? null : new LocalPlayer();
                line = "";
            }
            tick(client, line);
        }
    }

    /** One client tick: each key mapping is down when the line holds the letter of its key code. */
    public static void tick(Minecraft client, String line) {
        for (KeyMapping keyMapping : KeyMappingHelper.KEY_MAPPINGS) {
            keyMapping.setDown(line.toUpperCase().indexOf(keyMapping.keyCode) >= 0);
        }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
    }
}
