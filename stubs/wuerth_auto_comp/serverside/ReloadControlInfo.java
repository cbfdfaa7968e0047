// Stand-in for the missing host application server: the descriptor of a reload control.
package wuerth_auto_comp.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public class ReloadControlInfo
{
    final PDMaskEquivalent mask;
    final String name;

    public ReloadControlInfo(PDMaskEquivalent mask, String name, String sessionId)
    {
        this.mask = mask;
        this.name = name;
    }
}
