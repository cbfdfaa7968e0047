// Stand-in for the missing host application server: the descriptor of a label.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLLabelInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLLabelInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value, String sessionId)
    {
        super(mask, datasource, name, value);
    }
}
