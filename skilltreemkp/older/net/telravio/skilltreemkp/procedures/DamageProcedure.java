/*
 * Turns damage a player deals into skill tree points. On each hurt event, when the attacker is a
 * server player whose skilltreemkp:transfem advancement passes the m_8193_() check, the hit is
 * added to their DAMAGE_DEALT attribute, every whole multiple of their RAMPUP attribute is moved
 * into POINTS and taken off DAMAGE_DEALT, and RAMPUP may grow by the configured step. Whole points
 * are then granted through the skilltree command and removed from POINTS, so the three attributes
 * act as per-player counters carried from hit to hit. With Debug on, each change is echoed to the
 * player in chat.
 */
package net.telravio.skilltreemkp.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.telravio.skilltreemkp.configuration.ConfigConfiguration;
import net.telravio.skilltreemkp.init.SkilltreemkpModAttributes;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DamageProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			// The attacker is taken from the event source's m_7639_(); when that is null, execute
			// returns with no change, so a hurt with no such entity earns nothing.
			execute(event, event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Lets other code run the same logic without an event; the private overload receives null in
	 * its place.
	 */
	public static void execute(Entity entity, Entity sourceentity, double amount) {
		execute(null, entity, sourceentity, amount);
	}

	/**
	 * amount is this hit's damage as a double; it is rounded, not truncated, before being
	 * credited.
	 */
	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null)
			return;
			// debug is read from config once per call, inside the advancement check, and every
			// debug message below uses this value.
			boolean debug = false;

			// Check if source has the advancement
	    if (sourceentity instanceof ServerPlayer _plr1){
	    	// Everything below sits inside this check: an attacker that is not a ServerPlayer, or
	    	// whose advancement progress fails m_8193_(), leaves every attribute unchanged.
	    	if (_plr1.m_9236_() instanceof ServerLevel
	    			&& _plr1.m_8960_().m_135996_(_plr1.f_8924_.m_129889_().m_136041_(new ResourceLocation("skilltreemkp:transfem"))).m_8193_()) {
					// DAMAGE_DEALT then grows by the smaller of the rounded damage and the rounded
					// target m_21223_() value, times the target's MULTIPLIER attribute; a target
					// without that attribute gives 0, so nothing is added. Example: amount 7.6 and
					// m_21223_() 5.2 round to 8 and 5, so with a multiplier of 2 DAMAGE_DEALT
					// rises by 10. The write is skipped for an attacker without DAMAGE_DEALT.
					debug = ConfigConfiguration.DEBUG.get();
					// Add damage to sourceentity's Damage Dealt
	    		if (sourceentity instanceof LivingEntity _entGetArmor1 && _entGetArmor1.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
					_entGetArmor1.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22100_((sourceentity instanceof LivingEntity _entGetArmor2 && _entGetArmor2.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
							? _entGetArmor2.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
							: 0)
							+ ((Math.round(amount) <= Math
									.round((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1))
											? Math.round(amount)
											: Math.round((entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21223_()
													: -1)))
									* (entity instanceof LivingEntity _entGetArmor12 && _entGetArmor12.m_21204_().m_22171_(SkilltreemkpModAttributes.MULTIPLIER.get())
											? _entGetArmor12.m_21051_(SkilltreemkpModAttributes.MULTIPLIER.get()).m_22115_()
											: 0)));
					// The debug text recomputes the same added amount and reads DAMAGE_DEALT after
					// the write, so it shows the new total.
					if (debug) {
						// Messages go only to a Player whose level's m_5776_() is false; each
						// debug message below uses the same guard.
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("added " + (Math.round(amount) <= Math
									.round((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21223_() : -1))
											? Math.round(amount)
											: Math.round((entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21223_()
													: -1)))
									* (entity instanceof LivingEntity _entGetArmor13 && _entGetArmor13.m_21204_().m_22171_(SkilltreemkpModAttributes.MULTIPLIER.get())
											? _entGetArmor13.m_21051_(SkilltreemkpModAttributes.MULTIPLIER.get()).m_22115_()
											: 0)
									+ " to attribute \"DamageDealt\", value is now "
									+ (sourceentity instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
											? _livEnt2.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
											: 0)), false);
					}

	
						// Check if Damage Dealt is equal to or bigger than Rampup
	    		if ((sourceentity instanceof LivingEntity _entGetArmor2 && _entGetArmor2.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
							? _entGetArmor2.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
							: 0) >= (sourceentity instanceof LivingEntity _entGetArmor3 && _entGetArmor3.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
									? _entGetArmor3.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
									: 0)) {
							// Add points for every full Rampup of Damage Dealt
		    		if (sourceentity instanceof LivingEntity _entGetArmor6 && _entGetArmor6.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
								_entGetArmor6.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22100_((sourceentity instanceof LivingEntity _entGetArmor7 && _entGetArmor7.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
										? _entGetArmor7.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
										: 0)
												+ (Math.floor((sourceentity instanceof LivingEntity _entGetArmor8 && _entGetArmor8.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
														? _entGetArmor8.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
														: 0)
														/ (sourceentity instanceof LivingEntity _entGetArmor9 && _entGetArmor9.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
																? _entGetArmor9.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
																: 0))
														* ConfigConfiguration.POINTS.get()));
		    		// In the payout above, with DAMAGE_DEALT at or above RAMPUP, POINTS gains
		    		// floor(DAMAGE_DEALT / RAMPUP) times the Points config. Example: 250 dealt
		    		// with RAMPUP 100 and Points 1 gives floor(2.5) = 2 points. This message
		    		// recomputes that count and shows POINTS after the write.
		    		if (debug) {
								if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(
											"added " + (Math.floor((sourceentity instanceof LivingEntity _entGetArmor8 && _entGetArmor8.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
													? _entGetArmor8.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
													: 0)
													/ (sourceentity instanceof LivingEntity _entGetArmor9 && _entGetArmor9.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
															? _entGetArmor9.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
															: 0))
													* ConfigConfiguration.POINTS.get())
													+ " to attribute \"points\", value is now "
													+ (sourceentity instanceof LivingEntity _livEnt5 && _livEnt5.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
															? _livEnt5.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
															: 0)),
											false);
							}
		
							// Take the whole Rampups paid above off Damage Dealt; the rest stays
			    		if (sourceentity instanceof LivingEntity _entGetArmor10 && _entGetArmor10.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
									_entGetArmor10.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22100_((sourceentity instanceof LivingEntity _entGetArmor11 && _entGetArmor11.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
											? _entGetArmor11.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
											: 0)
													- ((sourceentity instanceof LivingEntity _entGetArmor9 && _entGetArmor9.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
															? _entGetArmor9.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
															: 0)
															* Math.floor((sourceentity instanceof LivingEntity _entGetArmor8 && _entGetArmor8.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
																	? _entGetArmor8.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
																	: 0)
															/ (sourceentity instanceof LivingEntity _entGetArmor9 && _entGetArmor9.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
																	? _entGetArmor9.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
																	: 0))));
	
								// If ramp up is enabled and below the max, increase ramp up
							if (ConfigConfiguration.RAMPUP.get() == true) {
			    				// By this point DAMAGE_DEALT has already lost RAMPUP times that
			    				// same count, computed with RAMPUP before it grows below, so in
			    				// the example 250 - 100 * 2 leaves 50 toward the next payout.
			    				// RAMPUP grows at most once per payout, however many multiples
			    				// were paid.
			    				if ((sourceentity instanceof LivingEntity _entGetArmor18 && _entGetArmor18.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
													? _entGetArmor18.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
													: 0) < ConfigConfiguration.RAMPUPMAX.get()) {
				    			// The limit is checked before adding, so the value can pass the
				    			// maximum by one step: 9995 plus 10 gives 10005, and after that it
				    			// stops growing.
				    			if (sourceentity instanceof LivingEntity _livEnt11 && _livEnt11.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
													_livEnt11.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22100_(
															(sourceentity instanceof LivingEntity _entGetArmor20 && _entGetArmor20.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
																			? _entGetArmor20.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
																			: 0) + ConfigConfiguration.RAMPUPDMG.get());
									// The message reads RAMPUP after the write, so it shows the
									// raised threshold.
									if (debug) {
										if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Component.m_237113_(
															"added " + ConfigConfiguration.RAMPUPDMG.get() + " to attribute \"rampup\", value is now "
																	+ (sourceentity instanceof LivingEntity _livEnt13 && _livEnt13.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get())
																			? _livEnt13.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
																			: 0)),
															false);
									}
								}
							}
		    		}

	
				// Check if points is at least 1
	    		if ((sourceentity instanceof LivingEntity _entGetArmor13 && _entGetArmor13.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
							? _entGetArmor13.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
							: 0) >= 1) {
						// Give the whole points through the skilltree command
						// The command only runs when the level's m_5776_() is false and m_20194_()
						// returns a server. The stack uses permission level 4 and the attacker as
						// its entity, so @s resolves to that player.
						if (!sourceentity.m_9236_().m_5776_() && sourceentity.m_20194_() != null) {
							// The command gets floor(POINTS) formatted by DecimalFormat("##") with
							// no fraction digits, so POINTS 2.5 sends "skilltree points add @s 2".
							// This check sits outside the payout branch, so points left over from
							// earlier hits are handed out here as well. POINTS then loses
							// floor(POINTS), keeping 0.5 in the example, and that step runs
							// whether or not the command ran.
							sourceentity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, sourceentity.m_20182_(), sourceentity.m_20155_(), (sourceentity.m_9236_() instanceof ServerLevel _servLevel? _servLevel : null), 4,
									sourceentity.m_7755_().getString(), sourceentity.m_5446_(), sourceentity.m_9236_().m_7654_(), sourceentity), "skilltree points add @s " + new DecimalFormat("##").format(
									Math.floor(sourceentity instanceof LivingEntity _entGetArmor14 && _entGetArmor14.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
											? _entGetArmor14.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
											: 0)));
						}

						// Remove the whole points that were given
	    			if (sourceentity instanceof LivingEntity _entGetArmor15 && _entGetArmor15.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
								_entGetArmor15.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22100_((sourceentity instanceof LivingEntity _entGetArmor16 && _entGetArmor16.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
										? _entGetArmor16.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
										: 0)
												- Math.floor(sourceentity instanceof LivingEntity _entGetArmor17 && _entGetArmor17.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())
														? _entGetArmor17.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
														: 0));
		    		}
				}
			}
	  }
}
