package com.miraren.adminmenu.utils;

import com.miraren.adminmenu.AdminMenu;

import org.bukkit.ChatColor;

/**
 * Tüm plugin mesajlarını config dosyasından yönetir.
 * Config dosyasındaki messages bölümünden mesajları çeker.
 */
public class MessageManager {

    /**
     * Config dosyasından mesajı alır ve renk kodlarını çevirir
     */
    public static String getRaw(String key, String defaultMessage) {
        String message = AdminMenu.getInstance().getConfig()
                .getString("messages." + key, defaultMessage);
        if (message == null) {
            message = defaultMessage;
        }
        // Converts & color codes in config text into § codes.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Config dosyasından mesajı alır (sadece get metodu)
     */
    public static String get(String key, String defaultMessage) {
        return getRaw(key, defaultMessage);
    }

    /**
     * Placeholder değiştirme ile mesaj alır
     * Kullanım: MessageManager.get("mesaj", "varsayılan", "%oyuncu%", oyuncuAdi, "%online%", "5")
     */
    public static String get(String key, String defaultMessage, String... replacements) {
        // Replacements come in pairs: placeholder, then value.
        String message = getRaw(key, defaultMessage);
        
        if (replacements != null && replacements.length >= 2) {
            // A trailing unpaired argument is ignored, e.g. with 3 arguments only the first pair
            // is used.
            for (int i = 0; i < replacements.length - 1; i += 2) {
                String placeholder = replacements[i];
                String value = replacements[i + 1];
                // A pair with a null side is skipped and its placeholder stays in the text.
                if (placeholder != null && value != null) {
                    // Values go in after color translation, so & inside a value is not turned into
                    // a color.
                    message = message.replace(placeholder, value);
                }
            }
        }
        
        return message;
    }
}
