// Stand-in for Paper's API: the stand-in server never fires it.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
}
