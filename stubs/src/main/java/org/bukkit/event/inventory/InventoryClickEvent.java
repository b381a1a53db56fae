// Stand-in for Paper's API: the stand-in server never fires it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
}
