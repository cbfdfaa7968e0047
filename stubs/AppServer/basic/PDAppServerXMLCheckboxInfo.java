// Stand-in for the missing host application server: the descriptor of a checkbox.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLCheckboxInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLCheckboxInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value, String sessionId)
    {
        super(mask, datasource, name, value);
    }
}
