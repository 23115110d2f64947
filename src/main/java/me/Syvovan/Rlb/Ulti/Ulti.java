/*
 * Sends messages prefixed with the locale "tag" and turns &-style color codes into section-sign
 * codes.
 */
package me.Syvovan.Rlb.Ulti;

import me.Syvovan.Rlb.Main;

import org.bukkit.command.CommandSender;

public class Ulti
{


	public static void error(CommandSender p, String msg){
		p.sendMessage(colorize(Main.locales.getString("tag") + msg));

	}

	public static void ok(CommandSender p, String msg){
		p.sendMessage(colorize(Main.locales.getString("tag") + msg));

	}

	/**
	 * Colorize string
	 * @param str which colorize
	 * @return colorize string
	 */
	public static String colorize(String str) {
		// "&aHi" becomes "§aHi"; only lowercase a–f and digits match, so "&A" is left as is.
		return str.replaceAll("&([a-f0-9])", "\u00A7$1");
	}

}
