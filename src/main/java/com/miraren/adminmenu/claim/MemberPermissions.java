/*
 * Holds one claim member's four on/off grants, which the claim listener reads and the setters can
 * change; a new instance built without arguments allows building, opening chests and interacting,
 * but not PvP.
 */
package com.miraren.adminmenu.claim;

public class MemberPermissions {
    private boolean canBuild = true;
    private boolean canOpenChests = true;
    private boolean canInteract = true;
    private boolean canPvp = false;

    /**
     * Keeps the field defaults above.
     */
    public MemberPermissions() {}

    public MemberPermissions(boolean canBuild, boolean canOpenChests, boolean canInteract, boolean canPvp) {
        this.canBuild = canBuild;
        this.canOpenChests = canOpenChests;
        this.canInteract = canInteract;
        this.canPvp = canPvp;
    }

    public boolean canBuild() { return canBuild; }
    public void setCanBuild(boolean b) { this.canBuild = b; }

    public boolean canOpenChests() { return canOpenChests; }
    public void setCanOpenChests(boolean b) { this.canOpenChests = b; }

    public boolean canInteract() { return canInteract; }
    public void setCanInteract(boolean b) { this.canInteract = b; }

    public boolean canPvp() { return canPvp; }
    public void setCanPvp(boolean b) { this.canPvp = b; }
}
