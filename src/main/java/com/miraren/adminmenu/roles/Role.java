/*
 * Defines four fixed roles, each holding four colour-coded strings: a chat prefix, a name-tag
 * prefix, a name colour and a message colour. The strings already use section-sign codes, and each
 * is read through a plain getter.
 */
package com.miraren.adminmenu.roles;

public enum Role {
    ADMIN("§c[Admin] ", "§c", "§4", "§7"),
    MOD("§e[Mod] ", "§e", "§e", "§f"),
    STAFF("§b[Staff] ", "§b", "§b", "§f"),
    /**
     * RoleManager falls back to PLAYER for anyone who is not op and has no stored role.
     */
    PLAYER("§a[Oyuncu] ", "§a", "§a", "§7");

    private final String chatPrefix;
    private final String nameTagPrefix;
    private final String nameColor;
    private final String messageColor;

    /**
     * The constants above pass their arguments in this same order.
     */
    Role(String chatPrefix, String nameTagPrefix, String nameColor, String messageColor) {
        this.chatPrefix = chatPrefix;
        this.nameTagPrefix = nameTagPrefix;
        this.nameColor = nameColor;
        this.messageColor = messageColor;
    }

    public String getChatPrefix() {
        return chatPrefix;
    }

    public String getNameTagPrefix() {
        return nameTagPrefix;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getMessageColor() {
        return messageColor;
    }
}
