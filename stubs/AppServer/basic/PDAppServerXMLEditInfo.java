// Stand-in for the missing host application server: the descriptor of an edit field.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLEditInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLEditInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value, String sessionId)
    {
        super(mask, datasource, name, value);
    }
}
