package net.minecraft.commands;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Commands. The commands that the mod performs belong to other mods, such
 * as the skill tree mod's skilltree, which are not here: each one is kept and printed with its
 * source's name.
 */
public class Commands {
    private final PrintStream out;
    public final List<String> performed = new ArrayList<>();

    public Commands(PrintStream out) {
        this.out = out;
    }

    public void m_230957_(CommandSourceStack source, String command) {
        performed.add(source.textName + ": " + command);
        out.println("[command by " + source.textName + "] " + command);
    }
}
