package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player. */
public class Player extends LivingEntity {
    public Player(Level level, String name) {
        super(EntityType.f_20532_, level, name, 20);
    }

    /** A chat line to this player, printed on the server's console. */
    public void m_5661_(Component message, boolean actionBar) {
        m_20194_().out.println("[chat to " + m_7755_().getString() + "] " + message.getString());
    }
}
