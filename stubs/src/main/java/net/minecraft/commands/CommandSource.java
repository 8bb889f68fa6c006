package net.minecraft.commands;

/** Stand-in for Minecraft's CommandSource; f_80164_ reports nothing. */
public interface CommandSource {
    CommandSource f_80164_ = new CommandSource() {
    };
}
