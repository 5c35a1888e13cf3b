package me.clip.placeholderapi;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

/**
 * Stand-in for the PlaceholderAPI plug-in's entry point: fills %player_name% with the player's name.
 */
public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		// Only %player_name% is filled, unlike PlaceholderAPI's expansions.
		return text.replace("%player_name%", player.getName());
	}

	public static List<String> setPlaceholders(Player player, List<String> text) {
		return text.stream().map(line -> setPlaceholders(player, line)).collect(Collectors.toList());
	}
}
