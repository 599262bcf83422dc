/*
 * Drives the mod's client entry point through the stub client: each test points the game folder at
 * a temporary directory, runs ticks with chosen keys held, then checks the toggle state, the saved
 * properties file and the chat messages sent to the player.
 */
package dev.cysato.itemrendertoggle;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItemRenderToggleClientTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();
    private final List<Component> chat = new ArrayList<>();
    private final Minecraft client = new Minecraft();

    private void start() {
        // The FabricLoader stub reads this property, so the config folder becomes <temp>/config.
        System.setProperty("gameDir", gameDir.getRoot().toString());
        new ItemRenderToggleClient().onInitializeClient();
        client.player = new LocalPlayer() {
            @Override
            public void sendSystemMessage(Component message) {
                chat.add(message);
            }
        };
        // A first tick with every key up runs the registered listeners before any press.
        Main.tick(client, "");
    }

    private Path config() {
        return gameDir.getRoot().toPath().resolve("config/item-render-toggle.properties");
    }

    private void assertSaved(String line) throws Exception {
        // Lines starting with # are ignored, and exactly one setting line must remain.
        assertEquals(List.of(line),
                Files.readAllLines(config()).stream().filter(l -> !l.startsWith("#")).toList());
        // A save must not leave its .tmp file beside the config.
        assertFalse(Files.exists(config().resolveSibling("item-render-toggle.properties.tmp")));
    }

    private void assertLastMessage(String state, ChatFormatting color) {
        MutableComponent message = (MutableComponent) chat.get(chat.size() - 1);
        assertEquals("[Item Toggle] " + state, message.getString());
        // The fifth appended part holds the state word, styled with its colour and then bold.
        MutableComponent statePart = (MutableComponent) message.siblings.get(4);
        assertEquals(List.of(color, ChatFormatting.BOLD), statePart.styles);
    }

    @Test
    public void pressTogglesOncePerPressSavesAndTellsThePlayer() throws Exception {
        start();
        assertFalse(ItemRenderToggleClient.isEnabled());
        Main.tick(client, "I");
        Main.tick(client, "I");
        assertTrue(ItemRenderToggleClient.isEnabled());
        assertSaved("enabled=true");
        assertEquals(1, chat.size());
        assertLastMessage("ON", ChatFormatting.GREEN);

        Main.tick(client, "");
        Main.tick(client, "I");
        assertFalse(ItemRenderToggleClient.isEnabled());
        assertLastMessage("OFF", ChatFormatting.RED);

        // Without a player, the press still toggles and saves, but no chat message is sent.
        client.player = null;
        Main.tick(client, "");
        Main.tick(client, "I");
        assertTrue(ItemRenderToggleClient.isEnabled());
        assertSaved("enabled=true");
        assertEquals(2, chat.size());
    }

    @Test
    public void savedSettingRules() throws Exception {
        Files.createDirectories(config().getParent());
        // Upper-case TRUE counts as true, and the extra key is dropped on the next save.
        Files.writeString(config(), "enabled=TRUE\nother=1\n");
        start();
        assertTrue(ItemRenderToggleClient.isEnabled());
        Main.tick(client, "I");
        assertSaved("enabled=false");

        Files.writeString(config(), "enabled=true\n\\uXYZW=1\n");
        start();
        assertFalse(ItemRenderToggleClient.isEnabled());

        Files.delete(config());
        Files.delete(config().getParent());
        // A plain file where the config folder should be makes saving fail, yet the press still
        // turns the setting on.
        Files.createFile(config().getParent());
        Main.tick(client, "I");
        assertTrue(ItemRenderToggleClient.isEnabled());
    }
}
