package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation: an id such as skilltreemkp:transfem; minecraft is the namespace when none is given. */
public record ResourceLocation(String namespace, String path) {
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
