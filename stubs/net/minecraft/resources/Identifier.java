// Stand-in for Minecraft's Identifier: namespace:path.
package net.minecraft.resources;

public final class Identifier {
    private final String id;

    private Identifier(String id) {
        this.id = id;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No character check here, unlike Minecraft, which throws on an invalid namespace or path.
        return new Identifier(namespace + ":" + path);
    }
}
