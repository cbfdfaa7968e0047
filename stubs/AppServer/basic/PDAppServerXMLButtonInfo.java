// Stand-in for the missing host application server: the descriptor of a button.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLButtonInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLButtonInfo(PDMaskEquivalent mask, String name, String sessionId)
    {
        super(mask, null, name, "");
    }
}
