// Stand-in (stubs/) for Bukkit's EventPriority: the plug-in's priorities; NORMAL handlers run before HIGH ones.
package org.bukkit.event;

public enum EventPriority { NORMAL, HIGH }
