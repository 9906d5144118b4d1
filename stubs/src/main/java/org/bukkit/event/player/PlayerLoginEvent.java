// Stands in for the Bukkit API's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	
	/**
	 * Lacks Bukkit's KICK_FULL, KICK_BANNED and KICK_WHITELIST results.
	 */
	public enum Result { ALLOWED, KICK_OTHER }
	
	private final Player player;
	private Result result = Result.ALLOWED;
	private String kickMessage;
	
	public PlayerLoginEvent(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public void allow() {
		result = Result.ALLOWED;
	}
	
	public void disallow(Result result, String message) {
		this.result = result;
		kickMessage = message;
	}
	
	public Result getResult() {
		return result;
	}
	
	public String getKickMessage() {
		return kickMessage;
	}

}
