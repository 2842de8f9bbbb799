// Stand-in (stubs/) for Bukkit's Team: a prefix shown before its entries' names.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This team holds only entries and a prefix, unlike Bukkit's Team, which also has a suffix, a
 * colour and options.
 */
public class Team {
    private final Scoreboard board;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() { return name; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public Set<String> getEntries() { return entries; }
    public boolean hasEntry(String entry) { return entries.contains(entry); }

    public void addEntry(String entry) {
        for (Team t : board.teams.values()) t.entries.remove(entry);
        entries.add(entry);
    }
}
