// Stand-in for Paper's API: the stand-in server never fires it.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerChatEvent extends Event {
}
