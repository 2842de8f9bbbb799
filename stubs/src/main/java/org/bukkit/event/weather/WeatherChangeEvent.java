// Stand-in (stubs/) for Bukkit's WeatherChangeEvent: a natural change of a world's rain.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {
}
