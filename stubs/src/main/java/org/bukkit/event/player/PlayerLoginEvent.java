// Stand-in for Paper's API.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    /**
     * Only two of Paper's login results exist here; the real enum has more.
     */
    public enum Result {
        ALLOWED,
        KICK_WHITELIST
    }

    private Result result = Result.ALLOWED;
    private Component kickMessage;

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public Result getResult() {
        return result;
    }

    public Component kickMessage() {
        return kickMessage;
    }

    public void disallow(Result result, Component message) {
        this.result = result;
        this.kickMessage = message;
    }
}
