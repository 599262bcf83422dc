/*
 * Keeps one client-side on/off flag that starts from the saved config, flips on each fresh press
 * of a registered key and is saved and announced in chat after every flip. onInitializeClient
 * loads the flag, registers the key (default I) under its own category and hooks the end of every
 * client tick. onEndClientTick then compares the key state with the previous tick and calls the
 * config save and the message builder. Other code reads the flag through isEnabled.
 */
package dev.cysato.itemrendertoggle;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

public final class ItemRenderToggleClient implements ClientModInitializer {
    public static final String MOD_ID = "itemrendertoggle";

    /**
     * Volatile, so any thread calling isEnabled sees the latest value written by the tick handler.
     */
    private static volatile boolean enabled;
    private static KeyMapping toggleKey;
    /**
     * Key state from the previous tick, so that holding the key toggles once and not on every
     * tick.
     */
    private static boolean toggleKeyWasDown;

    @Override
    public void onInitializeClient() {
        enabled = ItemRenderToggleConfig.loadEnabled();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "general"));
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.itemrendertoggle.toggle",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_I,
                category));

        ClientTickEvents.END_CLIENT_TICK.register(ItemRenderToggleClient::onEndClientTick);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void onEndClientTick(Minecraft minecraft) {
        // Ticks that arrive before onInitializeClient has registered the key do nothing.
        if (toggleKey == null) {
            return;
        }

        boolean down = toggleKey.isDown();
        // Rising edge only: if the key is held for five ticks, down is true on all five, but only
        // the first sees toggleKeyWasDown false, so the flag flips once.
        if (down && !toggleKeyWasDown) {
            enabled = !enabled;
            // Saving swallows its own errors, so the new value stays in effect for this session
            // even if the write fails.
            ItemRenderToggleConfig.saveEnabled(enabled);
            // With no player, as outside a world, the flip is still applied and saved, only
            // without the chat message.
            if (minecraft.player != null) {
                minecraft.player.sendSystemMessage(createToggleMessage(enabled));
            }
        }
        // Updated on every tick, not just on a flip, so releasing the key re-arms the edge check.
        toggleKeyWasDown = down;
    }

    /**
     * Builds the bracketed styled prefix, then appends bold green ON or bold red OFF according to
     * isOn.
     */
    private static Component createToggleMessage(boolean isOn) {
        // 聊天提示格式（[Item Toggle] ON 或 OFF）
        MutableComponent message = Component.literal("[")
                .withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.literal("Item")
                        .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
                .append(Component.literal("")
                        .withStyle(ChatFormatting.GRAY))
                .append(Component.literal(" Toggle")
                        .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD))
                .append(Component.literal("] ")
                        .withStyle(ChatFormatting.DARK_GRAY));

        if (isOn) {
            message.append(Component.literal("ON")
                            .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD))
                    .append(Component.literal("")
                            .withStyle(ChatFormatting.GRAY));
        } else {
            message.append(Component.literal("OFF")
                            .withStyle(ChatFormatting.RED, ChatFormatting.BOLD))
                    .append(Component.literal("")
                            .withStyle(ChatFormatting.GRAY));
        }

        return message;
    }
}
